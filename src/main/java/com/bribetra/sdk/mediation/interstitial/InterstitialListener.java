package com.bribetra.sdk.mediation.interstitial;

/**
 * Hears what happens to a shown interstitial.
 */
public interface InterstitialListener {
    /**
     * Unlike the click and close calls, this one gets no adapter.
     */
    void onAdShown();

    void onAdClicked(InterstitialAdapter adapter);

    void onAdClosed(InterstitialAdapter adapter);
}
