/*
 * Wires up the application-wide objects and hands them out. The Builder supplies a NetworkModules
 * and an AndroidModules, initialize turns them into a graph of providers, and the provide and
 * inject methods read from that graph. Ten of the twelve providers are wrapped in ScopedProvider,
 * so each component keeps one Context, Gson, MasterGson, DBHelper, bus, MaterialUtils,
 * Application, OkHttpClient, Picasso and MarshMallowHelper. The input method and notification
 * managers are requested from their module factories on every call. The inject methods fill the
 * members of a BaseActivity, AbstractFragment, AbstractDialog or NetworkChangeReceiver from these
 * same providers.
 */
package com.app.general.di.component;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.general.db.DBHelper;
import com.app.general.db.DBHelper_Factory;
import com.app.general.di.module.AndroidModules;
import com.app.general.di.module.AndroidModules_ProvideAppContextFactory;
import com.app.general.di.module.AndroidModules_ProvideAppFactory;
import com.app.general.di.module.AndroidModules_ProvideInputMethodManagerFactory;
import com.app.general.di.module.AndroidModules_ProvideNotificationManagerFactory;
import com.app.general.di.module.NetworkModules;
import com.app.general.di.module.NetworkModules_ProvideGsonFactory;
import com.app.general.di.module.NetworkModules_ProvideHttpClientFactory;
import com.app.general.di.module.NetworkModules_ProvideOttoBusFactory;
import com.app.general.di.module.NetworkModules_ProvidePicassoFactory;
import com.app.general.general.AbstractDialog;
import com.app.general.general.AbstractDialog_MembersInjector;
import com.app.general.general.AbstractFragment;
import com.app.general.general.AbstractFragment_MembersInjector;
import com.app.general.general.BaseActivity;
import com.app.general.general.BaseActivity_MembersInjector;
import com.app.general.materialhelper.MarshMallowHelper;
import com.app.general.materialhelper.MarshMallowHelper_Factory;
import com.app.general.materialhelper.MaterialUtils;
import com.app.general.materialhelper.MaterialUtils_Factory;
import com.app.general.utils.MasterGson;
import com.app.general.utils.MasterGson_Factory;
import com.app.general.utils.NetworkChangeReceiver;
import com.app.general.utils.NetworkChangeReceiver_MembersInjector;
import com.app.general.utils.PostFromAnyThreadBus;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Every provider and members injector below is assigned once, in initialize, and never
   * reassigned.
   */
  private Provider<Context> provideAppContextProvider;
  private Provider<InputMethodManager> provideInputMethodManagerProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<MasterGson> masterGsonProvider;
  private Provider<NotificationManager> provideNotificationManagerProvider;
  private Provider<DBHelper> dBHelperProvider;
  private Provider<PostFromAnyThreadBus> provideOttoBusProvider;
  private Provider<MaterialUtils> materialUtilsProvider;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private Provider<Application> provideAppProvider;
  private Provider<OkHttpClient> provideHttpClientProvider;
  private Provider<Picasso> providePicassoProvider;
  private MembersInjector<AbstractFragment> abstractFragmentMembersInjector;
  private MembersInjector<AbstractDialog> abstractDialogMembersInjector;
  private Provider<MarshMallowHelper> marshMallowHelperProvider;
  private MembersInjector<NetworkChangeReceiver> networkChangeReceiverMembersInjector;

  private DaggerNetworkComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static NetworkComponent create() {  
    return builder().build();
  }

  /**
   * Order matters here. Each factory captures the provider objects it is given when it is created,
   * so a provider must be assigned before any line that passes it on. For example, moving the
   * context provider below the input method manager line would hand that factory null.
   */
  private void initialize(final Builder builder) {  
    // The application Context is scoped, so the input method manager, the notification manager and
    // DBHelper all derive from one cached Context.
    this.provideAppContextProvider = ScopedProvider.create(AndroidModules_ProvideAppContextFactory.create(builder.androidModules));
    // This provider is not wrapped in ScopedProvider, so every get asks the module again for the
    // InputMethodManager.
    this.provideInputMethodManagerProvider = AndroidModules_ProvideInputMethodManagerFactory.create(builder.androidModules, provideAppContextProvider);
    this.provideGsonProvider = ScopedProvider.create(NetworkModules_ProvideGsonFactory.create(builder.networkModules));
    this.masterGsonProvider = ScopedProvider.create(MasterGson_Factory.create(provideGsonProvider));
    this.provideNotificationManagerProvider = AndroidModules_ProvideNotificationManagerFactory.create(builder.androidModules, provideAppContextProvider);
    // The DBHelper is built with the shared Context and a no-op members injector. ScopedProvider
    // keeps one helper per component, so activities, fragments and provideMeDataBase all use the
    // same database helper.
    this.dBHelperProvider = ScopedProvider.create(DBHelper_Factory.create(MembersInjectors.<DBHelper>noOp(), provideAppContextProvider));
    this.provideOttoBusProvider = ScopedProvider.create(NetworkModules_ProvideOttoBusFactory.create(builder.networkModules));
    this.materialUtilsProvider = ScopedProvider.create(MaterialUtils_Factory.create());
    // BaseActivity receives the input method manager, MasterGson, the notification manager,
    // DBHelper, the bus and MaterialUtils. The leading MembersInjectors.noOp argument adds no
    // injection of its own.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideInputMethodManagerProvider, masterGsonProvider, provideNotificationManagerProvider, dBHelperProvider, provideOttoBusProvider, materialUtilsProvider);
    this.provideAppProvider = ScopedProvider.create(AndroidModules_ProvideAppFactory.create(builder.androidModules));
    // The HTTP client depends on the scoped Application, and Picasso depends on both, so
    // provideAppProvider must be set first.
    this.provideHttpClientProvider = ScopedProvider.create(NetworkModules_ProvideHttpClientFactory.create(builder.networkModules, provideAppProvider));
    this.providePicassoProvider = ScopedProvider.create(NetworkModules_ProvidePicassoFactory.create(builder.networkModules, provideAppProvider, provideHttpClientProvider));
    // AbstractFragment draws on the same scoped Gson, Picasso, MasterGson, bus and DBHelper as the
    // other injectors, plus the input method manager.
    this.abstractFragmentMembersInjector = AbstractFragment_MembersInjector.create(MembersInjectors.noOp(), provideGsonProvider, providePicassoProvider, provideInputMethodManagerProvider, masterGsonProvider, provideOttoBusProvider, dBHelperProvider);
    // AbstractDialog receives only the input method manager and MasterGson.
    this.abstractDialogMembersInjector = AbstractDialog_MembersInjector.create(MembersInjectors.noOp(), provideInputMethodManagerProvider, masterGsonProvider);
    this.marshMallowHelperProvider = ScopedProvider.create(MarshMallowHelper_Factory.create());
    this.networkChangeReceiverMembersInjector = NetworkChangeReceiver_MembersInjector.create(MembersInjectors.noOp(), provideOttoBusProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // Fills the injectable members of an activity that already exists; it does not create one.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(AbstractFragment abstractFragment) {  
    abstractFragmentMembersInjector.injectMembers(abstractFragment);
  }

  @Override
  public void inject(AbstractDialog abstractDialog) {  
    abstractDialogMembersInjector.injectMembers(abstractDialog);
  }

  @Override
  public InputMethodManager provideInputManager() {  
    return provideInputMethodManagerProvider.get();
  }

  @Override
  public PostFromAnyThreadBus provideBus() {  
    return provideOttoBusProvider.get();
  }

  @Override
  public Context provideContext() {  
    return provideAppContextProvider.get();
  }

  @Override
  public Gson provideGson() {  
    return provideGsonProvider.get();
  }

  @Override
  public Picasso prvideMePicasso() {  
    return providePicassoProvider.get();
  }

  @Override
  public MasterGson provideMasterGson() {  
    return masterGsonProvider.get();
  }

  @Override
  public MarshMallowHelper provideMarshMallowHelper() {  
    return marshMallowHelperProvider.get();
  }

  @Override
  public MaterialUtils provideMeMaterialUtils() {  
    return materialUtilsProvider.get();
  }

  @Override
  public NotificationManager provideMeNotificationManageer() {  
    return provideNotificationManagerProvider.get();
  }

  @Override
  public DBHelper provideMeDataBase() {  
    // Returns the one DBHelper cached by dBHelperProvider, the same instance that is injected
    // elsewhere.
    return dBHelperProvider.get();
  }

  @Override
  public void inject(NetworkChangeReceiver networkChangeReceiver) {  
    // NetworkChangeReceiver receives only the shared bus.
    networkChangeReceiverMembersInjector.injectMembers(networkChangeReceiver);
  }

  public static final class Builder {
    private NetworkModules networkModules;
    private AndroidModules androidModules;
  
    private Builder() {  
    }
  
    public NetworkComponent build() {  
      // A missing module is replaced by a default instance, which is what lets create() build a
      // component with no arguments.
      if (networkModules == null) {
        this.networkModules = new NetworkModules();
      }
      if (androidModules == null) {
        this.androidModules = new AndroidModules();
      }
      return new DaggerNetworkComponent(this);
    }
  
    public Builder networkModules(NetworkModules networkModules) {  
      // The setters reject null outright; to use a default module, skip the setter instead.
      if (networkModules == null) {
        throw new NullPointerException("networkModules");
      }
      this.networkModules = networkModules;
      return this;
    }
  
    public Builder androidModules(AndroidModules androidModules) {  
      if (androidModules == null) {
        throw new NullPointerException("androidModules");
      }
      this.androidModules = androidModules;
      return this;
    }
  }
}
