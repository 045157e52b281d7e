// Stand-in for the heytap mobad SDK's SplashAd, which can't be had here: a field type only.
package com.heytap.msp.mobad.api.ad;

public class SplashAd {
}
