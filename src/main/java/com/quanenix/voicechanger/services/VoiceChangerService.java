/*
 * Shows a draggable floating ripple button over other apps while the service runs, plus a help
 * image until the user first drags. Dragging moves both windows vertically only. Releasing near
 * the top or bottom stops the service and writes the open key, which InOutCall reads to decide
 * whether to open MainActivity when the call ends. The first key turns false on the first drag, so
 * later starts skip the help image.
 */
package com.quanenix.voicechanger.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.quanenix.voicechanger.R;
import com.quanenix.voicechanger.utils.RippleBackground;

public class VoiceChangerService extends Service {
    private RippleBackground myview;
    private Button myhelpview;
    private WindowManager wm;
    boolean firstUse;
    SharedPreferences settings;
    SharedPreferences.Editor prefEditor;
    public static final String PREFERENCE_FILENAME = "voice_changer_pref";
    private LayoutParams params,paramshelp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        settings = getSharedPreferences(PREFERENCE_FILENAME, MODE_PRIVATE);
        prefEditor = settings.edit();

        // Every start resets open to false, so only a release near the top turns it back on.
        prefEditor.putBoolean("open",false);
        prefEditor.commit();
        firstUse = settings.getBoolean("first", true);

        LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // firstUse is captured once here and also decides in onDestroy whether the help view gets
        // removed.
        if(firstUse){
            myhelpview= new Button(this);
            myhelpview.setBackgroundResource(R.drawable.help);
            paramshelp = new LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,300,WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
            paramshelp.windowAnimations = android.R.style.Animation_InputMethod;
            paramshelp.gravity = Gravity.TOP | Gravity.LEFT;
            paramshelp.x = 38;
            paramshelp.y = 300;
            // The help view starts at the same y of 300 as the ripple, and moves apply the same
            // offset to both, so they stay aligned.
            wm.addView(myhelpview, paramshelp);
        }
        myview = (RippleBackground) li.inflate(R.layout.ripple_view, null);
        myview.startRippleAnimation();

        params = new LayoutParams(300,300 , WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.windowAnimations = android.R.style.Animation_InputMethod;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 5;
        params.y = 300;
        wm.addView(myview, params);
        myview.setClickable(true);

        myview.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Records the press position of window and finger, so each move is an
                        // offset from the press rather than a sum of deltas.
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:

                        // Releasing above y 80 sets open to true and stops; releasing below
                        // display height minus 300, e.g. 1620 on a 1920-pixel display, sets it
                        // false and stops.
                        if(params.y<80){
                            stopService(new Intent(getApplicationContext(), VoiceChangerService.class ));
                            prefEditor.putBoolean("open",true);
                            prefEditor.commit();
                            stopSelf();
                        }
                        if(params.y>(wm.getDefaultDisplay().getHeight()-300)){
                            prefEditor.putBoolean("open",false);
                            prefEditor.commit();
                            stopSelf();
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Applies the move only while the current y lies strictly between 20 and
                        // display height minus 220. From y 300, a finger 290 pixels up gives 10; y
                        // is then not above 20, so it stays at 10 until release, which stops the
                        // service since 10 is below 80.
                        if(params.y>20 &&params.y<(wm.getDefaultDisplay().getHeight()-220) ){
                            if(firstUse){
                                paramshelp.y = initialY + (int) (event.getRawY() - initialTouchY);
                            }
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        }
                        if(firstUse)
                            wm.updateViewLayout(myhelpview, paramshelp);
                        wm.updateViewLayout(myview, params);
                        // Written on every move, so any drag removes the help image from the next
                        // service start.
                        prefEditor.putBoolean("first", false);
                        prefEditor.commit();
                        return true;
                }

                return false;
            }
        });

    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        if(myview != null)
            wm.removeView(myview);
        // Matches the add in onCreate, which happened only when firstUse was true.
        if(firstUse && myhelpview != null)
            wm.removeView(myhelpview);
    }
}
