// Stand-in for the heytap mobad SDK's RewardVideoAdParams, which can't be had here. The stand-in
// answers at once, so it has no use for a fetch timeout.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
