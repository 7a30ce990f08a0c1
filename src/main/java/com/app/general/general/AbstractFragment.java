/*
 * Fragment base whose six shared services, from JSON and image loading to the bus and database
 * helper, are set from the application's rare injector during onCreate.
 */
package com.app.general.general;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import com.app.general.General;
import com.app.general.db.DBHelper;
import com.app.general.utils.MasterGson;
import com.app.general.utils.PostFromAnyThreadBus;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * Fragment whose fields are injected in onCreate.
 */
public abstract class AbstractFragment extends Fragment {
    @Inject
    protected Gson mGson;
    @Inject
    protected Picasso mPicasso;
    @Inject
    protected InputMethodManager imm;
    @Inject
    protected MasterGson masterGson;
    @Inject
    protected PostFromAnyThreadBus mBus;
    @Inject
    protected DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate, so code reached from Fragment.onCreate itself
        // still sees null fields.
        General.getInstance().getRareInjector().inject(this);
    }
}
