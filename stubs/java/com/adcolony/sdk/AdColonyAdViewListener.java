// Stand-in for com.adcolony.sdk.AdColonyAdViewListener (AdColony ad SDK): the answer to
// AdColony.requestAdView.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView adColonyAdView);
}
