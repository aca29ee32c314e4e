// Stand-in for com.adcolony.sdk.AdColonyAdView (AdColony ad SDK): a filled banner. Here a plain
// empty view of the banner's size.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdColonyAdView extends View {
    AdColonyAdView(Context context, AdColonyAdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
    }

    /** Takes the banner off screen for good. */
    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
