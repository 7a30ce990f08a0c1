/*
 * Declares an activity-scoped component, configured by AcitiviyModule, whose one method hands out
 * the BaseActivity that the module supplies.
 */
package com.app.general.di.component;

import com.app.general.di.module.AcitiviyModule;
import com.app.general.di.scopes.ActivityScope;
import com.app.general.general.BaseActivity;

import dagger.Component;

/**
 * Activity Component Class
 *
 * */


@ActivityScope
@Component(
        modules = {
                AcitiviyModule.class,
        }
)
public interface ActivityComponent {
    BaseActivity provideActivity();
}
