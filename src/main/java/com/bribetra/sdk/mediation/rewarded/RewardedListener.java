package com.bribetra.sdk.mediation.rewarded;

/**
 * Hears what happens to a shown rewarded ad, the reward included.
 */
public interface RewardedListener {
    void onAdShown();

    void onAdClicked(RewardedAdapter adapter);

    void onAdClosed(RewardedAdapter adapter);

    /**
     * The tests expect this between onAdShown and onAdClosed for a completed view.
     */
    void onAdRewarded();
}
