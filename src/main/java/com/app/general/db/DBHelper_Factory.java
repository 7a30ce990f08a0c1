/*
 * Builds DBHelper instances: get creates a helper from the Context that contextProvider supplies,
 * then passes it through membersInjector before returning it.
 */
package com.app.general.db;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBHelper_Factory implements Factory<DBHelper> {
  private final MembersInjector<DBHelper> membersInjector;
  private final Provider<Context> contextProvider;

  public DBHelper_Factory(
      MembersInjector<DBHelper> membersInjector, Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {
    // Each call yields a new helper; sharing one instance depends on the caller wrapping this
    // factory in a caching provider.
    DBHelper instance = new DBHelper(contextProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DBHelper> create(
      MembersInjector<DBHelper> membersInjector, Provider<Context> contextProvider) {
    return new DBHelper_Factory(membersInjector, contextProvider);
  }
}
