// Stand-in for com.ironsource.mediationsdk.model.Placement (ironSource ad SDK): the placement a
// rewarded video was shown in.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
