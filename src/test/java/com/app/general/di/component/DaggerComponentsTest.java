/*
 * Checks the Dagger wiring. A component built around an activity hands back that same activity.
 * The app's network component returns one shared object per scoped provider, and that sharing
 * holds only within one component instance.
 */
package com.app.general.di.component;

import com.app.general.General;
import com.app.general.di.module.AcitiviyModule;
import com.app.general.general.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DaggerComponentsTest {

    @Test
    public void activityComponentProvidesItsActivity() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // assertSame needs the provided activity to be the very object given to the module, not an
        // equal copy.
        assertSame(activity, DaggerActivityComponent.builder().acitiviyModule(new AcitiviyModule(activity)).build().provideActivity());
    }

    @Test
    public void networkComponentSharesOneInstancePerScopedProvider() {
        NetworkComponent app = General.getInstance().getInjector();
        assertSame(app.provideMasterGson(), app.provideMasterGson());
        assertSame(app.provideMeDataBase(), app.provideMeDataBase());
        assertSame(app.provideBus(), app.provideBus());
        assertSame(app.prvideMePicasso(), app.prvideMePicasso());

        // A component created from scratch has its own scope, so its database differs from the
        // app's: scoped objects are shared per component, not across the process.
        NetworkComponent other = DaggerNetworkComponent.create();
        assertNotSame(app.provideMeDataBase(), other.provideMeDataBase());
    }
}
