// Part of the stand-in for the TopOn ad SDK (the ad service is not rebuilt and no registry serves
// its SDK): only the members this project calls. Ads are plain placeholders served on this device.
package com.anythink.core.api;

/**
 * What the stand-in tells of a shown ad: its placement id. There is no mediated network behind
 * it, so the network firm id is always NO_NETWORK_FIRM.
 */
public class ATAdInfo {
    public static final int NO_NETWORK_FIRM = 0;

    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return NO_NETWORK_FIRM;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + NO_NETWORK_FIRM + ", networkPlacementId=" + placementId + "}";
    }
}
