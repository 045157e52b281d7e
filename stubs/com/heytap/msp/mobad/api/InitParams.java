// Stand-in for the heytap mobad SDK's InitParams, which can't be had here: it carries no settings.
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
