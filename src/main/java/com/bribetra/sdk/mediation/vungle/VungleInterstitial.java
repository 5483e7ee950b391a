/*
 * Adapts the Vungle publisher SDK to the mediation interstitial contract. init starts the SDK with
 * the app id from the owning VungleNetwork's settings and registers one EventListener. That
 * listener sends playable and unavailable states to the load callback, and start, click and end to
 * the interstitial listener. Activity, callback and listener must be set before init, because
 * events that arrive while a field is null are dropped. show plays a non-incentivized ad using the
 * network's orientation and mute settings.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.mediation.MediationAdInfo;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationLoadCallback;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public final class VungleInterstitial implements InterstitialAdapter {

    /**
     * Package-visible so VungleNetwork.getInterstitial can set it directly before handing out this
     * adapter.
     */
    Activity activity = null;
    private VungleNetwork network = null;
    private VunglePub vunglePub = null;
    MediationLoadCallback callback = null;
    InterstitialListener listener = null;
    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // A click is reported before the close, and both are skipped when no listener is set.
            if (VungleInterstitial.this.listener != null) {
                if (wasCallToActionClicked) {
                    VungleInterstitial.this.listener.onAdClicked(VungleInterstitial.this);
                }
                VungleInterstitial.this.listener.onAdClosed(VungleInterstitial.this);
            }
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            // Only a change to playable is forwarded; a change to not playable reports nothing.
            if (isAdPlayable && VungleInterstitial.this.callback != null) {
                VungleInterstitial.this.callback.onAdLoaded();
            }
        }

        @Override
        public void onAdStart() {
            if (VungleInterstitial.this.listener != null) {
                VungleInterstitial.this.listener.onAdShown();
            }
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

        }

        @Override
        public void onAdUnavailable(String reason) {
            if (VungleInterstitial.this.callback != null) {
                // Every unavailability is reported as NO_MORE_INVENTORY, with the SDK's reason
                // string passed through.
                MediationError error = new MediationError(VungleInterstitial.this, MediationError.Type.NO_MORE_INVENTORY, reason);
                VungleInterstitial.this.callback.onAdLoadFailed(error);
            }
        }
    };

    public VungleInterstitial(VungleNetwork network) {
        this.network = network;
        vunglePub = VunglePub.getInstance();
    }

    @Override
    public void load() throws MediationLoadException {
        // No ad request happens here; availability arrives through the playable events registered
        // in init, and this only runs the validator, which may throw MediationLoadException.
        new VungleLoadValidator(this, this.activity).validate();
    }

    @Override
    public boolean isAvailable(int i_) {
        return false;
    }

    @Override
    public MediationAdInfo getAdInfo() {
        return null;
    }

    @Override
    public void setActivity(Activity activity_) {
        this.activity = activity_;
    }

    @Override
    public void setCallback(MediationLoadCallback callback_) {
        this.callback = callback_;
    }

    @Override
    public void init() {
        VungleSettings settings = (VungleSettings) this.network.getConfig();
        vunglePub.init(this.activity, settings.appId);
        vunglePub.addEventListeners(this.eventListener);
        // Replays an ad that is already playable at init as a playable change, so the load
        // callback learns of it without waiting for an SDK event.
        if (vunglePub.isAdPlayable()) {
            this.eventListener.onAdPlayableChanged(true);
        }
    }

    @Override
    public boolean isReady() {
        return vunglePub.isAdPlayable();
    }

    @Override
    public void release() {
        this.activity = null;
        // Unregisters the same listener instance that init added; callback and listener keep their
        // values.
        vunglePub.removeEventListeners(this.eventListener);
    }

    @Override
    public void setOptions(MediationOptions options) {

    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setListener(InterstitialListener listener_) {
        this.listener = listener_;
    }

    @Override
    public void setConfig(JSONObject jsonObject) {

    }

    @Override
    public void show() {

        // On va lire les settings.
        VungleSettings settings = this.network.config;

        // On lance.
        AdConfig config = new AdConfig();
        config.setIncentivized(false);
        config.setOrientation(settings.orientation.vungleOrientation);
        // Sound is enabled exactly when the settings' muted flag is false.
        config.setSoundEnabled(!settings.muted);
        vunglePub.playAd(config);


    }
}
