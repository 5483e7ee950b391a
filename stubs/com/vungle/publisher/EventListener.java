/*
 * Plain stand-in for the ad network's SDK 4.0.3 (com.vungle.publisher), an ad service that no
 * registry serves; it lets the adapter run here.
 */
package com.vungle.publisher;

/**
 * Hears what VunglePub does with its ad.
 */
public interface EventListener {
    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdStart();

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);
}
