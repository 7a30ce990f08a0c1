/*
 * Dagger members injector for BaseActivity, holding a supertype injector for AppCompatActivity and
 * one provider per injected field. injectMembers checks for null, lets the supertype injector run,
 * then writes the six protected fields directly from their providers. It can write them directly
 * only because it shares BaseActivity's package.
 */
package com.app.general.general;

import android.app.NotificationManager;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.app.general.db.DBHelper;
import com.app.general.materialhelper.MaterialUtils;
import com.app.general.utils.MasterGson;
import com.app.general.utils.PostFromAnyThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's fields, after the AppCompatActivity members.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Runs first, so any members AppCompatActivity declares are in place before BaseActivity's own.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<InputMethodManager> immProvider;
  private final Provider<MasterGson> masterGsonProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<DBHelper> dbHelperProvider;
  private final Provider<PostFromAnyThreadBus> mBusProvider;
  private final Provider<MaterialUtils> materialUtilsProvider;

  /**
   * All seven arguments are stored as given, without null checks; a null provider fails only when
   * injectMembers calls it.
   */
  public BaseActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<DBHelper> dbHelperProvider,
      Provider<PostFromAnyThreadBus> mBusProvider, Provider<MaterialUtils> materialUtilsProvider) {
    this.supertypeInjector = supertypeInjector;
    this.immProvider = immProvider;
    this.masterGsonProvider = masterGsonProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.mBusProvider = mBusProvider;
    this.materialUtilsProvider = materialUtilsProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Null is rejected before any provider runs, so no service is built for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.imm = immProvider.get();
    instance.masterGson = masterGsonProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.dbHelper = dbHelperProvider.get();
    // onResume registers the activity on mBus and onPause unregisters it, so this assignment has
    // to happen before the first onResume.
    instance.mBus = mBusProvider.get();
    instance.materialUtils = materialUtilsProvider.get();
  }

  /**
   * Static factory that forwards its seven arguments to the constructor unchanged.
   */
  public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<DBHelper> dbHelperProvider,
      Provider<PostFromAnyThreadBus> mBusProvider, Provider<MaterialUtils> materialUtilsProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, immProvider, masterGsonProvider,
        notificationManagerProvider, dbHelperProvider, mBusProvider, materialUtilsProvider);
  }
}
