/*
 * Stand-in for com.androidsx.rateme, which no registry serves here: a small working replacement
 * holding only the members that RevolutionBar calls.
 */
package com.androidsx.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Counts launches and remembers when the first one was, to tell when the rate prompt is due.
 */
public class RateMeDialogTimer {
    private static final String PREFERENCE_FILENAME = "rateme_timer";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String FIRST_LAUNCH = "first_launch";

    /** Records one launch; the first one also records its time. */
    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putInt(LAUNCH_COUNT, prefs.getInt(LAUNCH_COUNT, 0) + 1);
        if (!prefs.contains(FIRST_LAUNCH)) {
            editor.putLong(FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.commit();
    }

    /** True once there were at least minLaunches launches and minDays days since the first. */
    public static boolean shouldShowRateDialog(Context context, int minLaunches, int minDays) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        return prefs.getInt(LAUNCH_COUNT, 0) >= minLaunches
                && now - prefs.getLong(FIRST_LAUNCH, now) >= TimeUnit.DAYS.toMillis(minDays);
    }
}
