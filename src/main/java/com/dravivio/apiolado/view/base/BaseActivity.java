package com.dravivio.apiolado.view.base;

/**
 * Base of the app's screens: the library's activity with its injected helpers, loader and
 * connectivity callbacks.
 */
public abstract class BaseActivity extends com.app.general.general.BaseActivity {

    /**
     * Screens that react to connectivity override this with @Subscribe; the others ignore it.
     */
    @Override
    public void onNetworkChange(Boolean isConnected) {
    }
}
