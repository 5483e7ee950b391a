package com.bribetra.sdk.mediation;

/**
 * Told by an adapter whether its ad loaded.
 */
public interface MediationLoadCallback {
    void onAdLoaded();

    /**
     * The error names the adapter, the type and a message.
     */
    void onAdLoadFailed(MediationError error);
}
