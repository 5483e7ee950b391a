/*
 * Prints the app's start-up and one phone call under Robolectric. MainActivity is opened through
 * the package's launcher intent, a phone state broadcast is delivered, and the call state is set
 * to ringing. The service started by that is created, and its TYPE_PHONE overlay views are printed
 * with their positions. Going idle then shows which service stopped and whether an activity was
 * started.
 */
package com.quanenix.voicechanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.quanenix.voicechanger.services.VoiceChangerService;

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

/** The app's start under Robolectric: the launcher, then a phone call. Run: mvn -q test -Dtest=AppExample */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs the activity through create, start and resume, so anything done in onCreate
        // has run before the title is printed.
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("launcher opened " + main.getLocalClassName() + ": " + main.getTitle());

        // Broadcasts are delivered on the main looper, so idle() runs the receivers before the
        // call state changes.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing here means the final check sees only activities started after this point.
        shadowApp.clearNextStartedActivities();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // This is null when ringing started no service, in which case the next line throws.
        Intent started = shadowApp.getNextStartedService();
        System.out.println("ringing: started " + started.getComponent().getShortClassName());

        // create() runs only onCreate on a service built from the captured start intent.
        ServiceController<VoiceChangerService> service = Robolectric.buildService(VoiceChangerService.class, started).create();
        // The shadow window manager lists every view added to it. Filtering on TYPE_PHONE keeps
        // only overlay windows.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            if (params.type == WindowManager.LayoutParams.TYPE_PHONE) System.out.println("  overlay view " + view.getClass().getSimpleName() + " at x=" + params.x + " y=" + params.y);
        }

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        System.out.println("call ended: stopped " + shadowApp.getNextStoppedService().getComponent().getShortClassName()
                + ", MainActivity reopened: " + (shadowApp.getNextStartedActivity() != null));
        // destroy ends the service's lifecycle after the printout.
        service.destroy();
    }
}
