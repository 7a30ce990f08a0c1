/*
 * Static helpers that play a YoYo animation technique on a view for a given duration, with an
 * optional listener for its callbacks.
 */
package com.app.general.utils;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class YOYOClickListener {

    /**
     * animation_time is passed as YoYo's duration, which is in milliseconds.
     */
    public static void animateMe(View target, Techniques technique, int animation_time) {
        YoYo.with(technique).duration(animation_time).playOn(target);
    }

    public static void animateMe(View target, Techniques technique, int animation_time, YOYOAnimationListener animationListener) {
        YoYo.with(technique).duration(animation_time).withListener(animationListener).playOn(target);
    }
}
