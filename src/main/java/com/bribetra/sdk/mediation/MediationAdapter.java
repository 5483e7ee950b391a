/*
 * Contract for one loadable ad. The tests call setCallback, then init, load, show and release, in
 * that order. A load that cannot start throws MediationLoadException, and load outcomes reach the
 * MediationLoadCallback.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;

import org.json.JSONObject;

/**
 * What every ad adapter of a network offers the mediation layer.
 */
public interface MediationAdapter {
    void load() throws MediationLoadException;

    boolean isAvailable(int i_);

    MediationAdInfo getAdInfo();

    void setActivity(Activity activity_);

    void setCallback(MediationLoadCallback callback_);

    void init();

    boolean isReady();

    void release();

    void setOptions(MediationOptions options);

    MediationNetwork getNetwork();

    void setConfig(JSONObject jsonObject);

    void show();
}
