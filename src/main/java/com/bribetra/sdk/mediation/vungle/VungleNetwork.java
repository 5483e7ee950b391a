/*
 * Builds the Vungle mediation network from a JSON settings object and hands out one shared
 * interstitial adapter and one shared rewarded adapter. Both adapters are created in init and read
 * their settings back through this object. Banner and native requests get null. init must run
 * before getInterstitial or getRewarded, since both adapters are null until then.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.MediationInitException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.NativeAdAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.model.banner.BannerSize;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public final class VungleNetwork implements MediationNetwork {

    private VunglePub vunglePub = null;
    private VungleInterstitial interstitial = null;
    private VungleRewarded rewarded = null;

    public VungleNetwork() {
        // Touching the class literal makes construction fail with NoClassDefFoundError when the
        // Vungle library is absent, instead of failing later.
        VunglePub.class.getSimpleName(); // Force chargement exception si pas là
    }


    @Override
    public BannerAdapter getAdView(Activity activity, BannerSize adSize, boolean adaptativeBanner) {
        return null;
    }

    @Override
    public NativeAdAdapter getNativeView(Context context, int nativeTag) {
        return null;
    }

    @Override
    public String getSdkVersion(Context context) {
        return "VungleDroid/4.0.3";
    }

    @Override
    public void onActivity(Activity activity) {}

    /**
     * Package-visible because VungleInterstitial.show reads it directly; isInitialized reports
     * whether it is non-null.
     */
    VungleSettings config = null;

    @Override
    public void init(Activity activity, JSONObject settings) throws MediationInitException {
        this.config = new VungleSettings(settings);

        // Création des vues
        this.interstitial = new VungleInterstitial(this);
        this.rewarded = new VungleRewarded(this);

        // Récup de l'objet
        this.vunglePub = VunglePub.getInstance();
    }

    @Override
    public boolean isInitialized() {
        return this.config != null;
    }

    @Override
    public MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public InterstitialAdapter getInterstitial(Activity activity_) {
        // Each call sets the activity on the same adapter instance, so a later call replaces the
        // activity of an adapter already handed out.
        this.interstitial.activity = activity_;
        return this.interstitial;
    }

    @Override
    public String getName() {
        return "Vungle";
    }

    @Override
    public boolean hasRequiredPermissions() {
        return false;
    }

    @Override
    public RewardedAdapter getRewarded(Activity activity_) {
        this.rewarded.activity = activity_;
        return this.rewarded;
    }
}
