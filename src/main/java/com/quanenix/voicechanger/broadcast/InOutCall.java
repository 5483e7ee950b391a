package com.quanenix.voicechanger.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.quanenix.voicechanger.MainActivity;
import com.quanenix.voicechanger.services.VoiceChangerService;

/**
 * Registers one call-state listener on the first broadcast and starts or stops the overlay service
 * to follow the call.
 */
public class InOutCall extends BroadcastReceiver {
    Intent mIntent;
    Context context;
    public static final String PREFERENCE_FILENAME = "voice_changer_pref";
    private static MyPhoneStateListener phoneListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try
        {
            TelephonyManager tmgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // One listener follows the calls for the process; later broadcasts register none.
            if (phoneListener == null) {
                MyPhoneStateListener listener = new MyPhoneStateListener();
                tmgr.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                phoneListener = listener;
            }
        }
        catch (Exception e)
        {
            Log.e("Phone Receive Error", " " + e);
        }

    }

    private class MyPhoneStateListener extends PhoneStateListener
    {
        public void onCallStateChanged(int state,String incomingNumber)
        {
            mIntent = new Intent(context, VoiceChangerService.class);

            Log.d("MyPhoneListener",state+"   incoming no:"+incomingNumber);

            // Preference file shared with VoiceChangerService, which writes the open key read here.
            SharedPreferences vcSettings = context.getSharedPreferences(PREFERENCE_FILENAME, Context.MODE_PRIVATE);
            boolean locked = vcSettings.getBoolean("locked", false);

            // While locked, call-state changes neither start nor stop the service.
            if(!locked){
                if(state == TelephonyManager.CALL_STATE_OFFHOOK){//connected
                    context.startService(mIntent);
                }

                if(state == TelephonyManager.CALL_STATE_RINGING){//ringing
                    //start service from here
                    context.startService(mIntent);
                }

                if(state == TelephonyManager.CALL_STATE_IDLE){//when disconnected
                    // stop service here
                    boolean open = vcSettings.getBoolean("open", true);
                    if(open){
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    context.stopService(mIntent);
                }
            }
        }
    }
}
