/*
 * Dagger module that hands the BaseActivity it was built with to an activity-scoped graph, so that
 * scope shares one activity.
 */
package com.app.general.di.module;

import com.app.general.di.scopes.ActivityScope;
import com.app.general.general.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AcitiviyModule {
    private final BaseActivity activity;

    public AcitiviyModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BaseActivity provideActivity() {
        return activity;
    }
}
