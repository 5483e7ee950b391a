/*
 * Plain stand-in for the ad network's SDK 4.0.3 (com.vungle.publisher), an ad service that no
 * registry serves; it lets the adapter run here.
 */
package com.vungle.publisher;

/**
 * How VunglePub.playAd plays an ad.
 */
public class AdConfig {
    boolean incentivized;
    Orientation orientation = Orientation.autoRotate;
    boolean soundEnabled = true;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}
