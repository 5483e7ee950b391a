/*
 * Guards a load by throwing MediationLoadException when the adapter has no activity or its network
 * is not yet initialized. The adapter and activity are fixed when the validator is built.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.mediation.MediationAdapter;

/**
 * Checks that an adapter can load: it has an activity and its network is set up.
 */
final class VungleLoadValidator {
    private final MediationAdapter adapter;
    private final Activity activity;

    VungleLoadValidator(MediationAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    /**
     * The activity is checked first, so a null activity is reported without asking the network.
     * The adapter itself and its getNetwork result must not be null, because both are dereferenced
     * here.
     */
    void validate() throws MediationLoadException {
        if (this.activity == null) {
            throw new MediationLoadException("Vungle: no activity to load the ad in");
        }
        if (!this.adapter.getNetwork().isInitialized()) {
            throw new MediationLoadException("Vungle: the network is not initialized");
        }
    }
}
