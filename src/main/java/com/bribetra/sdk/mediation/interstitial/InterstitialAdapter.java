/*
 * Full-screen adapter that also reports show, click and close events to an InterstitialListener.
 */
package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.MediationAdapter;

public interface InterstitialAdapter extends MediationAdapter {
    void setListener(InterstitialListener listener_);
}
