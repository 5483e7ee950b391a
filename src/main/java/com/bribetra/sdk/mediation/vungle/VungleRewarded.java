/*
 * Adapts the Vungle publisher SDK to the mediation rewarded contract, mirroring the interstitial
 * adapter. init starts the SDK with the network's app id and registers an EventListener. That
 * listener sends playable and unavailable states to the load callback, and start, reward, click
 * and close to the rewarded listener. Callback and listener must be set before init, or events
 * that arrive meanwhile are lost. show plays an incentivized ad in the configured orientation.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.mediation.MediationAdInfo;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationLoadCallback;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationOptions;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public final class VungleRewarded implements RewardedAdapter {

    private VungleNetwork network = null;
    /**
     * Package-visible so VungleNetwork.getRewarded can set it before returning this adapter.
     */
    Activity activity = null;
    private VunglePub vunglePub = null;
    MediationLoadCallback callback = null;
    RewardedListener listener = null;
    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            // The reward is granted only for a successful view and is reported first; a successful
            // view with a click gives the listener rewarded, clicked, then closed.
            if (wasSuccessfulView && VungleRewarded.this.listener != null) {
                VungleRewarded.this.listener.onAdRewarded();
            }
            if (VungleRewarded.this.listener != null) {
                if (wasCallToActionClicked) {
                    VungleRewarded.this.listener.onAdClicked(VungleRewarded.this);
                }
                VungleRewarded.this.listener.onAdClosed(VungleRewarded.this);
            }
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            // A change to not playable is ignored; only becoming playable counts as loaded.
            if (isAdPlayable && VungleRewarded.this.callback != null) {
                VungleRewarded.this.callback.onAdLoaded();
            }
        }

        @Override
        public void onAdStart() {
            if (VungleRewarded.this.listener != null) {
                VungleRewarded.this.listener.onAdShown();
            }
        }

        @Override
        public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }

        @Override
        public void onAdUnavailable(String reason) {
            if (VungleRewarded.this.callback != null) {
                // Any unavailability maps to NO_MORE_INVENTORY carrying the SDK's reason text.
                MediationError error = new MediationError(VungleRewarded.this, MediationError.Type.NO_MORE_INVENTORY, reason);
                VungleRewarded.this.callback.onAdLoadFailed(error);
            }
        }
    };

    public VungleRewarded(VungleNetwork network) {
        this.network = network;
        vunglePub = VunglePub.getInstance();
    }

    @Override
    public void load() throws MediationLoadException {
        // Loading is driven by the playable events from init; this only runs the validator, which
        // may throw MediationLoadException.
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
    public void setOptions(MediationOptions options) {

    }

    @Override
    public void init() {
        VungleSettings settings = (VungleSettings) this.network.getConfig();
        vunglePub.init(this.activity, settings.appId);
        vunglePub.addEventListeners(this.eventListener);
        // If the SDK already has a playable ad at init, the listener is called directly so the
        // load callback is still told.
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
        // Removes the listener that init added; a later init adds it back.
        vunglePub.removeEventListeners(this.eventListener);
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setListener(RewardedListener listener_) {
        this.listener = listener_;
    }

    @Override
    public void setConfig(JSONObject jsonObject) {

    }

    @Override
    public void show() {

        // On va lire les settings.
        VungleSettings settings = (VungleSettings) this.network.getConfig();

        // On lance.
        AdConfig config = new AdConfig();
        // Marks the play as rewarded; unlike the interstitial, no sound setting is applied, so the
        // AdConfig default stands.
        config.setIncentivized(true);
        config.setOrientation(settings.orientation.vungleOrientation);
        vunglePub.playAd(config);

    }
}
