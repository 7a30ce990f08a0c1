/*
 * Declares three inject methods, taking a BaseActivity, an AbstractFragment or an AbstractDialog,
 * and ten getters that each return one object, such as the bus, Gson, Picasso or DBHelper. These
 * signatures match methods that DaggerNetworkComponent implements for NetworkComponent, except for
 * its inject for NetworkChangeReceiver.
 */
package com.app.general.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.app.general.db.DBHelper;
import com.app.general.general.AbstractDialog;
import com.app.general.general.AbstractFragment;
import com.app.general.general.BaseActivity;
import com.app.general.materialhelper.MarshMallowHelper;
import com.app.general.materialhelper.MaterialUtils;
import com.app.general.utils.MasterGson;
import com.app.general.utils.PostFromAnyThreadBus;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public interface RareComponent {
    void inject(BaseActivity baseActivity);

    void inject(AbstractFragment abstractFragment);

    void inject(AbstractDialog abstractDialog);

    InputMethodManager provideInputManager();

    PostFromAnyThreadBus provideBus();

    Context provideContext();

    Gson provideGson();

    Picasso prvideMePicasso();

    MasterGson provideMasterGson();

    MarshMallowHelper provideMarshMallowHelper();

    MaterialUtils provideMeMaterialUtils();

    NotificationManager provideMeNotificationManageer();

    DBHelper provideMeDataBase();
}
