/*
 * Dagger module that exposes the application object both as Context and as Application, and gets
 * the input method and notification managers from that Context.
 */
package com.app.general.di.module;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.general.General;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application comes from General.getInstance(), so the component must be built after
 * General.onCreate has set it.
 */
@Module
public class AndroidModules {

    @Provides
    @Singleton
    Context provideAppContext() {
        // Both bindings return the same object, so Context and Application injections see one
        // instance.
        return General.getInstance();
    }

    @Provides
    @Singleton
    Application provideApp() {
        return General.getInstance();
    }

    @Provides
    InputMethodManager provideInputMethodManager(Context context) {
        // Unscoped, so each injection calls getSystemService again; the cast relies on the service
        // name returning that type.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
