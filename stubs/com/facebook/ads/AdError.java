// Stand-in for the ad SDK (com.facebook.ads): no network, no ads.
package com.facebook.ads;

public class AdError {
}
