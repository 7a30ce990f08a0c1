/*
 * Animator listener base whose start, repeat and cancel callbacks do nothing, so subclasses need
 * only implement onAnimationEnd.
 */
package com.app.general.utils;

import com.nineoldandroids.animation.Animator;

public abstract class YOYOAnimationListener implements Animator.AnimatorListener {


    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public abstract void onAnimationEnd(Animator animator);

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


    @Override
    public void onAnimationCancel(Animator animator) {

    }

}
