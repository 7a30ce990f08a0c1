package com.app.general.materialhelper;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.app.general.general.BaseActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runtime permission check for the given activity.
 */
@Singleton
public class MarshMallowHelper {

    @Inject
    public MarshMallowHelper() {
    }

    /**
     * True when every permission is granted. Otherwise asks for them under requestCode (the answer
     * reaches the activity's onRequestPermissionsResult) and returns false.
     */
    public boolean isPermissionGranted(BaseActivity activity, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
