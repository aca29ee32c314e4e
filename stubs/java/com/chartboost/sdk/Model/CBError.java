// Stand-in for com.chartboost.sdk.Model.CBError (Chartboost ad SDK): holds the impression error
// kinds a failed load reports.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        INTERNAL,
        NO_AD_FOUND
    }
}
