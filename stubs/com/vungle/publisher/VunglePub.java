/*
 * Plain stand-in for the ad network's SDK 4.0.3 (com.vungle.publisher), an ad service that no
 * registry serves; it lets the adapter run here. It serves no real ad: init caches one, playAd
 * plays it to the end and logs how under the tag "VunglePub".
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The one shared SDK instance.
 */
public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new ArrayList<>();
    private boolean adCached;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.i("VunglePub", "init " + appId);
        adCached = true;
    }

    public boolean isAdPlayable() {
        return adCached;
    }

    public void addEventListeners(EventListener... eventListeners) {
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void removeEventListeners(EventListener... eventListeners) {
        listeners.removeAll(Arrays.asList(eventListeners));
    }

    public void playAd(AdConfig config) {
        List<EventListener> hearing = new ArrayList<>(listeners);
        if (!adCached) {
            for (EventListener listener : hearing) {
                listener.onAdUnavailable("No cached or streaming ad available");
            }
            return;
        }
        Log.i("VunglePub", "playAd incentivized=" + config.incentivized + " orientation="
                + config.orientation + " sound=" + config.soundEnabled);
        adCached = false;
        for (EventListener listener : hearing) {
            listener.onAdStart();
        }
        // Unlike the real SDK, this stub never sends onVideoView.
        for (EventListener listener : hearing) {
            listener.onAdEnd(true, false);
        }
        for (EventListener listener : hearing) {
            listener.onAdPlayableChanged(false);
        }
    }
}
