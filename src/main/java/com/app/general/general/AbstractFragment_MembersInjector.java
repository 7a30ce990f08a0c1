/*
 * Dagger members injector for AbstractFragment, built from a supertype injector and six providers,
 * one per injected field. injectMembers runs the supertype injector first, then assigns each
 * protected field directly from its provider; that direct access compiles only because this class
 * is in AbstractFragment's package. create only forwards its arguments to the constructor, in the
 * same order.
 */
package com.app.general.general;

import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.app.general.db.DBHelper;
import com.app.general.utils.MasterGson;
import com.app.general.utils.PostFromAnyThreadBus;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AbstractFragment's fields, after the Fragment members.
 */
public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  /**
   * Injects whatever Fragment declares before this class touches its own fields.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Picasso> mPicassoProvider;
  private final Provider<InputMethodManager> immProvider;
  private final Provider<MasterGson> masterGsonProvider;
  private final Provider<PostFromAnyThreadBus> mBusProvider;
  private final Provider<DBHelper> dbHelperProvider;

  public AbstractFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> mGsonProvider, Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider, Provider<DBHelper> dbHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mGsonProvider = mGsonProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.immProvider = immProvider;
    this.masterGsonProvider = masterGsonProvider;
    this.mBusProvider = mBusProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    // A null instance is refused before any provider is touched, so no service gets built for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Fields are set in declaration order; each get may build a new object or return a shared one,
    // depending on how that binding is scoped.
    instance.mGson = mGsonProvider.get();
    instance.mPicasso = mPicassoProvider.get();
    instance.imm = immProvider.get();
    instance.masterGson = masterGsonProvider.get();
    instance.mBus = mBusProvider.get();
    instance.dbHelper = dbHelperProvider.get();
  }

  public static MembersInjector<AbstractFragment> create(MembersInjector<Fragment> supertypeInjector,
      Provider<Gson> mGsonProvider, Provider<Picasso> mPicassoProvider,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider,
      Provider<PostFromAnyThreadBus> mBusProvider, Provider<DBHelper> dbHelperProvider) {
    return new AbstractFragment_MembersInjector(supertypeInjector, mGsonProvider, mPicassoProvider,
        immProvider, masterGsonProvider, mBusProvider, dbHelperProvider);
  }
}
