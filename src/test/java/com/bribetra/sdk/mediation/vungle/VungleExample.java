/*
 * Walks the same mediation flow as VungleAdapterTest but prints each event instead of asserting
 * it. It initializes one VungleNetwork and prints its name, SDK version and state. It then runs an
 * interstitial and a rewarded adapter through init, load, isReady, show and release, with a single
 * Printer acting as both callback and listener.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationLoadCallback;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mediation layer's part under Robolectric. Run: mvn -q test -Dtest=VungleExample */
@RunWith(RobolectricTestRunner.class)
public class VungleExample {

    /**
     * Each overload prints a fixed line, so the two ad types' click and close events read the same
     * in the output.
     */
    static class Printer implements MediationLoadCallback, InterstitialListener, RewardedListener {
        public void onAdLoaded() { System.out.println("  callback: onAdLoaded"); }
        public void onAdLoadFailed(MediationError error) { System.out.println("  callback: onAdLoadFailed " + error.type + " " + error.message); }
        public void onAdShown() { System.out.println("  listener: onAdShown"); }
        public void onAdClicked(InterstitialAdapter adapter) { System.out.println("  listener: onAdClicked"); }
        public void onAdClosed(InterstitialAdapter adapter) { System.out.println("  listener: onAdClosed"); }
        public void onAdClicked(RewardedAdapter adapter) { System.out.println("  listener: onAdClicked"); }
        public void onAdClosed(RewardedAdapter adapter) { System.out.println("  listener: onAdClosed"); }
        public void onAdRewarded() { System.out.println("  listener: onAdRewarded"); }
    }

    /**
     * The callback and listener are set before this runs, so the events from init and show reach
     * the Printer. Readiness is printed after load and before show consumes the ad.
     */
    static void run(String name, MediationAdapter adapter) throws Exception {
        System.out.println(name + ": init, load, show");
        adapter.init();
        adapter.load();
        System.out.println("  ready: " + adapter.isReady());
        adapter.show();
        adapter.release();
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VungleNetwork network = new VungleNetwork();
        // "AUTO_ROTATE" equals the enum name exactly. The case-insensitive match in VungleSettings
        // would also accept "auto_rotate".
        network.init(activity, new JSONObject("{\"appId\": \"example-app\", \"orientation\": \"AUTO_ROTATE\"}"));
        System.out.println(network.getName() + " " + network.getSdkVersion(activity) + " initialized: " + network.isInitialized());
        Printer printer = new Printer();

        InterstitialAdapter interstitial = network.getInterstitial(activity);
        interstitial.setCallback(printer);
        interstitial.setListener(printer);
        run("interstitial", interstitial);

        RewardedAdapter rewarded = network.getRewarded(activity);
        rewarded.setCallback(printer);
        rewarded.setListener(printer);
        run("rewarded", rewarded);
    }
}
