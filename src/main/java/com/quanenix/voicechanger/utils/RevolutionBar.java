/*
 * Static helpers that ask the user to rate the app through the RateMe library's dialog, either
 * gated by its launch timer from init or shown at once, and that open a publisher search in the
 * market app.
 */
package com.quanenix.voicechanger.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.androidsx.rateme.RateMeDialog;
import com.androidsx.rateme.RateMeDialogTimer;

public class RevolutionBar {

    /**
     * Records this start with the timer before checking it, so the current launch counts toward
     * the 7 and 3 thresholds passed below.
     */
    public static void init(Activity activity) {
        RateMeDialogTimer.onStart(activity);
        if(RateMeDialogTimer.shouldShowRateDialog(activity, 7, 3)){
            showRateBar(activity);
        }
    }

    public static void showRateBar(Activity activity) {
        RateMeDialogTimer.onStart(activity);

        RateMeDialog dialog = new RateMeDialog.Builder(activity.getPackageName())
                .setHeaderBackgroundColor(Color.parseColor("#01d2bd"))
                .setBodyBackgroundColor(Color.parseColor("#ffffff"))
                .setBodyTextColor(Color.parseColor("#01d2bd"))
                .setShowShareButton(true)
                .setRateButtonBackgroundColor(Color.parseColor("#01d2bd"))
                .setRateButtonPressedBackgroundColor(Color.parseColor("#03d2bd"))
                .build();

        // Uses the platform fragment manager, not a support one, under the tag plain-dialog.
        dialog.show(activity.getFragmentManager(), "plain-dialog");
    }

    public static void openStore(Activity activity) {
        // Launches a market: URI; startActivity throws ActivityNotFoundException when no installed
        // app handles that scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://search?q=pub:Example Studio")));
    }
}
