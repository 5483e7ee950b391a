/*
 * Robolectric tests for the Vungle network and its interstitial and rewarded adapters. One
 * Recorder serves as load callback and listener and writes every event into the shared heard list.
 * playTwiceThenRelease drives an adapter through init, load, two shows and release, and checks
 * what was heard after each step. The settings used for a play are checked through the last
 * message logged under the VunglePub tag.
 */
package com.bribetra.sdk.mediation.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationInitException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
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
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {
    /**
     * JUnit builds a new test instance for each test method, so the activity, heard and recorder
     * start fresh in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final Recorder recorder = new Recorder();

    /**
     * Both click overloads record "clicked" and both close overloads record "closed", so the list
     * alone does not tell interstitial from rewarded events. The error field keeps only the latest
     * failure.
     */
    private class Recorder implements MediationLoadCallback, InterstitialListener, RewardedListener {
        MediationError error;

        public void onAdLoaded() { heard.add("loaded"); }
        public void onAdLoadFailed(MediationError error) { this.error = error; heard.add("failed"); }
        public void onAdShown() { heard.add("shown"); }
        public void onAdClicked(InterstitialAdapter adapter) { heard.add("clicked"); }
        public void onAdClosed(InterstitialAdapter adapter) { heard.add("closed"); }
        public void onAdClicked(RewardedAdapter adapter) { heard.add("clicked"); }
        public void onAdClosed(RewardedAdapter adapter) { heard.add("closed"); }
        public void onAdRewarded() { heard.add("rewarded"); }
    }

    /**
     * init throws MediationInitException on rejected settings, which fails the calling test at
     * once.
     */
    private VungleNetwork network(String settings) throws Exception {
        VungleNetwork network = new VungleNetwork();
        network.init(activity, new JSONObject(settings));
        return network;
    }

    /**
     * Takes only the newest entry under the tag, so each test checks the play that happened last.
     */
    private String lastPlayed() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VunglePub");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Expects init alone to report "loaded" and leave the adapter ready. A show then consumes the
     * ad, a second show fails with NO_MORE_INVENTORY, and after release show is silent while load
     * throws.
     */
    private void playTwiceThenRelease(MediationAdapter adapter, List<String> firstShow) throws Exception {
        adapter.setCallback(recorder);
        adapter.init();
        assertEquals(List.of("loaded"), heard);
        assertTrue(adapter.isReady());
        adapter.load();
        // Clearing after load drops anything load itself reported, so only the events of the first
        // show are compared.
        heard.clear();
        adapter.show();
        assertEquals(firstShow, heard);
        assertFalse(adapter.isReady());

        heard.clear();
        adapter.show();
        assertEquals(List.of("failed"), heard);
        assertSame(adapter, recorder.error.adapter);
        assertEquals(MediationError.Type.NO_MORE_INVENTORY, recorder.error.type);
        assertEquals("No cached or streaming ad available", recorder.error.message);

        adapter.release();
        heard.clear();
        adapter.show();
        assertTrue(heard.isEmpty());
        // The method reference serves as assertThrows' runnable; the load must throw because the
        // adapter was released.
        assertThrows(MediationLoadException.class, adapter::load);
    }

    @Test
    public void initNeedsAnAppIdAndHandsOutBoundAdapters() throws Exception {
        VungleNetwork network = network("{\"appId\": \"app-1\"}");
        assertTrue(network.isInitialized());
        // Neither load may throw here, since the network is initialized and the activity is
        // present.
        network.getInterstitial(activity).load();
        network.getRewarded(activity).load();

        VungleNetwork unset = new VungleNetwork();
        // The first settings lack appId and the second give it empty; both are rejected, and the
        // failed attempts leave the same instance uninitialized.
        assertThrows(MediationInitException.class, () -> unset.init(activity, new JSONObject("{\"muted\": true}")));
        assertThrows(MediationInitException.class, () -> unset.init(activity, new JSONObject("{\"appId\": \"\"}")));
        assertFalse(unset.isInitialized());
    }

    @Test
    public void interstitialPlaysWithTheSettingsAndReportsEachOutcome() throws Exception {
        // "match_video" matches MATCH_VIDEO case-insensitively, so the logged orientation is
        // matchVideo; with muted true, the interstitial's play logs sound=false.
        VungleNetwork network = network("{\"appId\": \"app-1\", \"orientation\": \"match_video\", \"muted\": true}");
        InterstitialAdapter interstitial = network.getInterstitial(activity);
        interstitial.setListener(recorder);
        playTwiceThenRelease(interstitial, List.of("shown", "closed"));
        assertEquals("playAd incentivized=false orientation=matchVideo sound=false", lastPlayed());
    }

    @Test
    public void rewardedRewardsACompletedViewBeforeClosing() throws Exception {
        // No orientation key is given, so the default AUTO_ROTATE appears as autoRotate in the
        // logged play.
        VungleNetwork network = network("{\"appId\": \"app-1\", \"muted\": true}");
        RewardedAdapter rewarded = network.getRewarded(activity);
        rewarded.setListener(recorder);
        // A rewarded show must report the reward between shown and closed.
        playTwiceThenRelease(rewarded, List.of("shown", "rewarded", "closed"));
        assertEquals("playAd incentivized=true orientation=autoRotate sound=true", lastPlayed());
    }
}
