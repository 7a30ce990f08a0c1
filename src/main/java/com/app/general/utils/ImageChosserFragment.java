/*
 * Fragment that starts a camera capture or a gallery pick and passes the result to a listener. The
 * open methods start the activity from either an activity or a fragment, with request code 6704
 * for the camera or 6705 for the pick. onActivityResult matches those codes and, on RESULT_OK,
 * hands the onImageChosseListener given at construction either a Bitmap from the camera's "data"
 * extra or the picked content Uri. saveImageToTemp inserts a bitmap into the media store and
 * returns it as a File when the permission helper reports storage access granted; otherwise it
 * returns null.
 */
package com.app.general.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.app.general.General;
import com.app.general.general.BaseActivity;
import com.app.general.materialhelper.MarshMallowHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageChosserFragment extends Fragment {
    /**
     * These permission names are passed together to the helper in checkPermission.
     */
    public static final String WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * The two codes differ so that onActivityResult can tell a camera result from a gallery
     * result.
     */
    public static final int ACTION_IMAGE_CAPTURE = 6704;
    public static final int ACTION_IMAGE_PICK = 6705;
    public MarshMallowHelper mallowHelper;
    public static final int READ_WRITE_PERMISSION = 5;
    public static final int READ_WRITE_GALLRY_PERMISSION = 6;
    Context mContext;
    private onImageChosseListener imageCallback;

    /**
     * Gets the permission helper from the app-wide injector and keeps the context and the callback
     * for later results.
     */
    public ImageChosserFragment(Context context, onImageChosseListener imageChosseListener) {
        super();
        mallowHelper = General.getInstance().getInjector().provideMarshMallowHelper();
        mContext = context;
        imageCallback = imageChosseListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a cancelled result, is ignored and the listener is not
        // called.
        if (requestCode == ACTION_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The camera intent sets no output Uri, so the image comes back as the bitmap in the
            // "data" extra.
            final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            imageCallback.onCamSelected(bitmap);
        } else if (requestCode == ACTION_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            // For ACTION_GET_CONTENT, the chosen image arrives as the content Uri in the result's
            // data.
            Uri selectedImageUri = data.getData();
            imageCallback.onGallaryItemImageSelected(selectedImageUri);
        }
    }

    public void openCameraForImage(AppCompatActivity activity) {
        activity.startActivityForResult(createCamIntent(), ACTION_IMAGE_CAPTURE);
    }

    public void openGallaryForImage(AppCompatActivity activity) {
        // Wraps the pick intent in a chooser titled "Select Picture" so the user picks which app
        // supplies the image.
        Intent intent =
                Intent.createChooser(createGallaryIntent(), "Select Picture");
        activity.startActivityForResult(intent, ACTION_IMAGE_PICK);
    }

    /**
     * The fragment overloads start the activity from the given fragment, so that fragment's
     * onActivityResult receives the result.
     */
    public void openCameraForImage(Fragment fragment) {
        fragment.startActivityForResult(createCamIntent(), ACTION_IMAGE_CAPTURE);
    }

    public void openGallaryForImage(Fragment fragment) {
        Intent intent =
                Intent.createChooser(createGallaryIntent(), "Select Picture");
        fragment.startActivityForResult(intent, ACTION_IMAGE_PICK);
    }

    private Intent createCamIntent() {
        return new Intent("android.media.action.IMAGE_CAPTURE");
    }

    private Intent createGallaryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }

    /**
     * Returns null without saving when the permission check fails, so callers must handle a null
     * File.
     */
    public File saveImageToTemp(BaseActivity activity, Bitmap bitmap, String title) throws IOException {
        if (checkPermission(activity)) {
            return saveFile(activity, bitmap, title);
        }
        return null;
    }

    private boolean checkPermission(BaseActivity activity) {
        // Passes request code 5 together with both storage permissions; the helper's answer
        // decides whether saving goes ahead.
        return mallowHelper.isPermissionGranted(activity, READ_WRITE_PERMISSION, READ_PERMISSION, WRITE_PERMISSION);
    }

    @NonNull
    private File saveFile(BaseActivity activity, Bitmap bitmap, String title) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage writes the bitmap to the media store and returns its content Uri as a
        // string, which FileUtils then maps to a file system path.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, null);
        String realPath = FileUtils.getPath(activity, Uri.parse(path));
        return new File(realPath);
    }

    public interface onImageChosseListener {

        public void onCamSelected(Bitmap camImagePath);

        public void onGallaryItemImageSelected(Uri path);
    }
}
