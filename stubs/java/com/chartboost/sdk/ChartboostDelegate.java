// Stand-in for com.chartboost.sdk.ChartboostDelegate (Chartboost ad SDK): the rewarded video
// callbacks ChartboostRewardedVideo overrides; all do nothing here.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public class ChartboostDelegate {
    public void didCacheRewardedVideo(String location) {
    }

    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
    }

    public void willDisplayVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }

    public void didDismissRewardedVideo(String location) {
    }
}
