/*
 * Dagger members injector that writes fields straight into an AbstractDialog: it runs the
 * supertype injector, then sets imm and masterGson from their providers. This works because both
 * fields are protected and this class shares their package.
 */
package com.app.general.general;

import android.support.v4.app.DialogFragment;
import android.view.inputmethod.InputMethodManager;

import com.app.general.utils.MasterGson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AbstractDialog's fields, after the DialogFragment members.
 */
public final class AbstractDialog_MembersInjector implements MembersInjector<AbstractDialog> {
  private final MembersInjector<DialogFragment> supertypeInjector;
  private final Provider<InputMethodManager> immProvider;
  private final Provider<MasterGson> masterGsonProvider;

  public AbstractDialog_MembersInjector(MembersInjector<DialogFragment> supertypeInjector,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider) {
    this.supertypeInjector = supertypeInjector;
    this.immProvider = immProvider;
    this.masterGsonProvider = masterGsonProvider;
  }

  @Override
  public void injectMembers(AbstractDialog instance) {
    // A null instance fails at once with a named message instead of a later NullPointerException
    // on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injection, so an unscoped binding gives each dialog its own
    // instance.
    instance.imm = immProvider.get();
    instance.masterGson = masterGsonProvider.get();
  }

  public static MembersInjector<AbstractDialog> create(MembersInjector<DialogFragment> supertypeInjector,
      Provider<InputMethodManager> immProvider, Provider<MasterGson> masterGsonProvider) {
    return new AbstractDialog_MembersInjector(supertypeInjector, immProvider, masterGsonProvider);
  }
}
