package com.app.general.general;

/** A bare BaseActivity for the library's BaseActivity-typed calls. */
public class HostActivity extends BaseActivity {
    @Override
    public void onNetworkConnected() {
    }

    @Override
    public void onNetworkChange(Boolean isConnected) {
    }
}
