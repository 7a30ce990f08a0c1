/*
 * Implements ActivityComponent. A Builder must receive an AcitiviyModule, build passes it to
 * initialize, and provideActivity returns the BaseActivity obtained through that module's
 * provide-activity factory.
 */
package com.app.general.di.component;

import com.app.general.di.module.AcitiviyModule;
import com.app.general.di.module.AcitiviyModule_ProvideActivityFactory;
import com.app.general.general.BaseActivity;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<BaseActivity> provideActivityProvider;

  private DaggerActivityComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // ScopedProvider caches the first BaseActivity, so every provideActivity call on this
    // component returns that same instance.
    this.provideActivityProvider = ScopedProvider.create(AcitiviyModule_ProvideActivityFactory.create(builder.acitiviyModule));
  }

  @Override
  public BaseActivity provideActivity() {  
    return provideActivityProvider.get();
  }

  public static final class Builder {
    private AcitiviyModule acitiviyModule;
  
    private Builder() {  
    }
  
    public ActivityComponent build() {  
      // No default module is created, so calling build without acitiviyModule throws at once
      // instead of failing later.
      if (acitiviyModule == null) {
        throw new IllegalStateException("acitiviyModule must be set");
      }
      return new DaggerActivityComponent(this);
    }
  
    public Builder acitiviyModule(AcitiviyModule acitiviyModule) {  
      if (acitiviyModule == null) {
        throw new NullPointerException("acitiviyModule");
      }
      this.acitiviyModule = acitiviyModule;
      return this;
    }
  }
}
