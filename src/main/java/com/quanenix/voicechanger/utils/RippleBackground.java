package com.quanenix.voicechanger.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The overlay's ripple view, inflated from R.layout.ripple_view.
 */
public class RippleBackground extends com.skyfishjy.library.RippleBackground {

    /**
     * Layout inflation calls this two-argument constructor; without it inflating the view fails.
     */
    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
