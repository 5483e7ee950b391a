/*
 * Robolectric tests of the voice changer app on a 360x640 dp xxhdpi screen, which is 1080x1920 px.
 * They cover the launcher reaching MainActivity, and call states starting and stopping
 * VoiceChangerService while the "open" and "locked" flags in InOutCall's preference file steer
 * them. They also drag and drop the overlay until the service stops itself, and check the rate
 * prompt's timing, colors and buttons. Tests share state only through those preference files and
 * the shadow application's records of started services and activities.
 */
package com.quanenix.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quanenix.voicechanger.broadcast.InOutCall;
import com.quanenix.voicechanger.services.VoiceChangerService;
import com.quanenix.voicechanger.utils.RevolutionBar;
import com.quanenix.voicechanger.utils.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VoiceChangerAppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests write "open", "locked" and "first" here to steer or observe InOutCall and the overlay
     * service.
     */
    private final SharedPreferences prefs = context.getSharedPreferences(InOutCall.PREFERENCE_FILENAME, Context.MODE_PRIVATE);

    /**
     * Fragment transactions run on the main looper, so idling lets a shown rate dialog be found by
     * tag before returning.
     */
    private Activity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when no fragment with that tag was added.
     */
    private static DialogFragment rateDialog(Activity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("plain-dialog");
    }

    @Test
    public void launcherStartsMainActivity() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        Activity activity = launch();
        assertEquals("Voice Changer", activity.getTitle().toString());
        assertNull(rateDialog(activity));
    }

    @Test
    public void callStatesStartAndStopTheOverlay() {
        ShadowApplication app = shadowOf((android.app.Application) context);
        // Each broadcast is followed by idling the main looper, so its receivers have run before
        // the call states are set.
        for (int i = 0; i < 2; i++) {
            context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);

        // Ringing must start the service. Off-hook must record another start request, which is
        // only checked as non-null.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(VoiceChangerService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertNotNull(app.getNextStartedService());

        // The activity records are cleared first, so a null below means this idle state started
        // nothing.
        app.clearNextStartedActivities();
        prefs.edit().putBoolean("open", false).commit();
        // With "open" false, going idle stops the service and reopens nothing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(VoiceChangerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());

        // With "open" true, going idle starts MainActivity exactly once, and the second read
        // confirms there is no extra start.
        prefs.edit().putBoolean("open", true).commit();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());

        // Earlier service starts are cleared, so the null check below reflects only this ringing.
        app.clearStartedServices();
        // With "locked" true, ringing must not start the service.
        prefs.edit().putBoolean("locked", true).commit();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertNull(app.getNextStartedService());
    }

    /**
     * Sends down then move at x = 10 with no up, so the overlay stays in its dragged state until
     * dropStops lifts it.
     */
    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, toY, 0));
    }

    private List<View> overlayViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(WindowManager.class))).getViews();
    }

    /** Drops the overlay at y and checks that the service stopped itself with "open" as given. */
    private void dropStops(ServiceController<VoiceChangerService> controller, View ripple, float fromY, float y, boolean open) {
        // The drop is the ACTION_UP at the same y where the drag ended.
        drag(ripple, fromY, y);
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // The default is the opposite of open, so the check fails if the service never wrote
        // "open".
        assertEquals(open, prefs.getBoolean("open", !open));
        controller.destroy();
        // After destroy, the window manager must hold no overlay views.
        assertTrue(overlayViews().isEmpty());
    }

    @Test
    public void overlayShowsMovesAndIsDismissedByADrop() {
        ServiceController<VoiceChangerService> controller = Robolectric.buildService(VoiceChangerService.class).create();
        List<View> views = overlayViews();
        // A first start adds two views, the help button and then the ripple, in that order.
        assertEquals(2, views.size());
        Button help = (Button) views.get(0);
        RippleBackground ripple = (RippleBackground) views.get(1);
        assertTrue(ripple.isRippleAnimationRunning());
        assertNotNull(help.getBackground());

        // Dragging the ripple from 300 to 400 must move both views to y = 400. They move as one.
        drag(ripple, 300, 400);
        assertEquals(400, ((WindowManager.LayoutParams) ripple.getLayoutParams()).y);
        assertEquals(400, ((WindowManager.LayoutParams) help.getLayoutParams()).y);
        // The default is true, so this passes only if the drag stored "first" as false.
        assertFalse(prefs.getBoolean("first", true));
        // Dropped near the top at y = 50, the service must stop with "open" stored as true.
        dropStops(controller, ripple, 400, 50, true);

        // The second creation comes after "first" was stored as false, and must show only the
        // ripple.
        controller = Robolectric.buildService(VoiceChangerService.class).create();
        assertEquals(1, overlayViews().size());
        // Dropped at y = 1690, near the bottom of the 1920 px screen, the service must stop with
        // "open" stored as false.
        dropStops(controller, overlayViews().get(0), 300, 1690, false);
    }

    @Test
    public void ratePromptWaitsForSevenLaunchesAndThreeDays() {
        // Seven launches on the first day must not show the prompt, because too little time has
        // passed.
        for (int i = 0; i < 7; i++) {
            assertNull(rateDialog(launch()));
        }
        SharedPreferences timer = context.getSharedPreferences("rateme_timer", Context.MODE_PRIVATE);
        long threeDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
        // This backdates the first launch by three days and sets the count to 5. The test then
        // expects no prompt on the next launch and a prompt on the one after.
        timer.edit().putLong("first_launch", threeDaysAgo).putInt("launch_count", 5).commit();
        assertNull(rateDialog(launch()));
        Activity activity = launch();
        DialogFragment dialog = rateDialog(activity);
        assertNotNull(dialog);

        ViewGroup content = (ViewGroup) dialog.getView();
        // The children are header, body, rate button and share button, in that order. The header
        // background and body text use the same color.
        assertEquals(0xff01d2bd, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertEquals(0xff01d2bd, ((TextView) content.getChildAt(1)).getCurrentTextColor());
        Button rate = (Button) content.getChildAt(2);
        // Once the button is pressed, the StateListDrawable's current child is the pressed-state
        // color.
        rate.setPressed(true);
        assertEquals(0xff03d2bd, ((ColorDrawable) rate.getBackground().getCurrent()).getColor());

        ShadowApplication app = shadowOf((android.app.Application) context);
        // The share button must start a plain send intent whose text ends with this package's
        // store details query.
        content.getChildAt(3).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quanenix.voicechanger"));
        // The rate button must open the market URI for this package.
        rate.performClick();
        assertEquals("market://details?id=com.quanenix.voicechanger",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // openStore is called directly and must also start an activity with a market-scheme URI.
        RevolutionBar.openStore(activity);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
