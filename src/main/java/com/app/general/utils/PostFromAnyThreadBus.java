/*
 * Otto bus that accepts calls from any thread but delivers every post on the main thread. A post
 * from another thread is queued to the main looper through a Handler. unregister swallows the
 * IllegalArgumentException that Otto throws for an object that is not registered.
 */
package com.app.general.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class PostFromAnyThreadBus extends Bus {
    public PostFromAnyThreadBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        // On the main thread the event is delivered at once; from any other thread it is delivered
        // later, after post has returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                public void run() {
                    DebugLog.e("" + event.toString());
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        } else {
            super.post(event);
        }
    }

    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (IllegalArgumentException e) {
            DebugLog.e("" + e);
        }
    }

}
