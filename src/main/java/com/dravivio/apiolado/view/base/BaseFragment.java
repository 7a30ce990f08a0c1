/*
 * Gives fragments shortcuts to their host activity. The toolbar helpers act on the host's support
 * action bar, and hideLoader calls the host BaseActivity. Each helper casts getActivity(), so it
 * works only while the fragment is attached to a host of that type.
 */
package com.dravivio.apiolado.view.base;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.app.general.general.AbstractFragment;

/**
 * Base of the fragments shown in a BaseActivity whose toolbar is its support action bar.
 */
public class BaseFragment extends AbstractFragment {

    /**
     * getSupportActionBar returns null when the host theme has no action bar, and then the hide,
     * show and title calls throw.
     */
    private ActionBar getToolbar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public void hideLoader() {
        ((BaseActivity) getActivity()).hideLoader();
    }

    public void hideToobar() {
        getToolbar().hide();
    }

    public void showToolBar() {
        getToolbar().show();
    }

    public void setCustomTitle(String title) {
        getToolbar().setTitle(title);
    }

    public void setTitleForFragment() {
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
