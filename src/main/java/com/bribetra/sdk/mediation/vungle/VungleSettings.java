/*
 * Parses the JSON given to VungleNetwork.init into an appId, a playback orientation and a mute
 * flag. A missing or empty appId throws MediationInitException, which the test checks with both
 * cases. The other keys fall back to defaults: AUTO_ROTATE and not muted.
 */
package com.bribetra.sdk.mediation.vungle;

import com.bribetra.sdk.exception.mediation.MediationInitException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONObject;

/**
 * The network's settings, read from the JSON that the mediation layer hands to VungleNetwork.init.
 */
public final class VungleSettings implements MediationConfig {

    /**
     * Each constant wraps the matching Vungle SDK orientation value, so later code can pass
     * vungleOrientation straight on.
     */
    public enum Orientation {
        AUTO_ROTATE(com.vungle.publisher.Orientation.autoRotate),
        MATCH_VIDEO(com.vungle.publisher.Orientation.matchVideo);

        public final com.vungle.publisher.Orientation vungleOrientation;

        Orientation(com.vungle.publisher.Orientation vungleOrientation) {
            this.vungleOrientation = vungleOrientation;
        }
    }

    final String appId;
    Orientation orientation = Orientation.AUTO_ROTATE;
    final boolean muted;

    VungleSettings(JSONObject settings) throws MediationInitException {
        this.appId = settings.optString("appId");
        if (this.appId.isEmpty()) {
            throw new MediationInitException("Vungle: appId is missing from the settings");
        }
        // Compares each constant name case-insensitively, so "match_video" selects MATCH_VIDEO. A
        // missing key gives optString's empty string, which matches nothing and keeps AUTO_ROTATE.
        for (Orientation value : Orientation.values()) {
            if (value.name().equalsIgnoreCase(settings.optString("orientation"))) {
                this.orientation = value;
            }
        }
        this.muted = settings.optBoolean("muted", false);
    }
}
