/*
 * Describes one ad network. init takes the host activity and a JSON settings object and throws
 * MediationInitException when the settings are rejected. isInitialized is what VungleLoadValidator
 * checks before any load. The get methods hand out banner, native, interstitial and rewarded
 * adapters for a given activity or context, and getConfig exposes the parsed settings as a
 * MediationConfig.
 */
package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.MediationInitException;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.banner.BannerSize;

import org.json.JSONObject;

/**
 * An ad network that the mediation layer loads, sets up with its JSON settings and asks for
 * adapters.
 */
public interface MediationNetwork {
    BannerAdapter getAdView(Activity activity, BannerSize adSize, boolean adaptativeBanner);

    NativeAdAdapter getNativeView(Context context, int nativeTag);

    String getSdkVersion(Context context);

    void onActivity(Activity activity);

    void init(Activity activity, JSONObject settings) throws MediationInitException;

    boolean isInitialized();

    MediationConfig getConfig();

    InterstitialAdapter getInterstitial(Activity activity);

    String getName();

    boolean hasRequiredPermissions();

    RewardedAdapter getRewarded(Activity activity);
}
