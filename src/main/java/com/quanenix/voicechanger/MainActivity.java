package com.quanenix.voicechanger;

import android.app.Activity;
import android.os.Bundle;

import com.quanenix.voicechanger.utils.RevolutionBar;

/**
 * Launcher screen; InOutCall reopens it after a call.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, so each launch of this screen reaches RevolutionBar.
        RevolutionBar.init(this);
    }
}
