/*
 * Tests ImageChosserFragment as the link to the camera, the gallery and MediaStore. The first test
 * starts both pickers from an activity and then from the attached fragment. Robolectric feeds the
 * results back so that the listener fields taken and picked receive them. The second test saves a
 * bitmap twice, first without the storage permissions and then with them granted. In the second
 * save a test content provider answers the "media" authority and points at a file in the cache.
 */
package com.app.general.utils;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.app.general.general.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageChosserFragmentTest {
    /**
     * Set by the listener: the camera thumbnail and the gallery Uri, checked after each simulated
     * result.
     */
    private Bitmap taken;
    private Uri picked;
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity
     * and chooser.
     */
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final ImageChosserFragment chooser = new ImageChosserFragment(activity, new ImageChosserFragment.onImageChosseListener() {
        public void onCamSelected(Bitmap camImagePath) {
            taken = camImagePath;
        }

        public void onGallaryItemImageSelected(Uri path) {
            picked = path;
        }
    });

    @Test
    public void startsCameraAndGalleryAndHandsResultsToTheListener() {
        ShadowActivity shadow = shadowOf(activity);
        // Started from the activity, the request codes show which picker was opened.
        chooser.openCameraForImage(activity);
        assertEquals(ImageChosserFragment.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivityForResult().requestCode);
        chooser.openGallaryForImage(activity);
        assertEquals(ImageChosserFragment.ACTION_IMAGE_PICK, shadow.getNextStartedActivityForResult().requestCode);

        // Started from the fragment, the results come back to it.
        activity.getSupportFragmentManager().beginTransaction().add(chooser, "chooser").commitNow();
        chooser.openCameraForImage(chooser);
        // The fragment's start goes through its host activity, so the host's shadow records the
        // intent.
        Intent camera = shadow.getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The camera result carries the thumbnail in the "data" extra, and the chooser passes that
        // same Bitmap to onCamSelected.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertSame(thumbnail, taken);
        chooser.openGallaryForImage(chooser);
        Intent gallery = shadow.getNextStartedActivity();
        // The gallery intent is a chooser that wraps the GET_CONTENT request in EXTRA_INTENT.
        Intent content = gallery.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", content.getAction() + " " + content.getType());
        Uri image = Uri.parse("content://media/external/images/media/9");
        // The picked image's Uri arrives as the result's data and reaches
        // onGallaryItemImageSelected unchanged.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked);
    }

    /** The device's MediaStore: a stored image's row gives its file path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set the file before Robolectric creates the provider. Every query
         * answers with one row that holds this path.
         */
        static File stored;

        public boolean onCreate() { return true; }
        /**
         * insert always yields id 1 under the given Uri, which is the Uri the test registers an
         * output stream for.
         */
        public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public String getType(Uri uri) { return null; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{stored.getPath()});
            return cursor;
        }
    }

    @Test
    public void savesTheImageOnlyWithStoragePermission() throws Exception {
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Without the permissions, saveImageToTemp returns null and requests them with
        // READ_WRITE_PERMISSION as the request code.
        assertNull(chooser.saveImageToTemp(activity, image, "photo"));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ImageChosserFragment.READ_WRITE_PERMISSION, asked.requestCode);
        // The write permission comes second among those requested.
        assertEquals(ImageChosserFragment.WRITE_PERMISSION, asked.requestedPermissions[1]);

        shadowOf(activity.getApplication()).grantPermissions(ImageChosserFragment.READ_PERMISSION, ImageChosserFragment.WRITE_PERMISSION);
        MediaStoreProvider.stored = new File(activity.getCacheDir(), "photo.jpg");
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Bytes written to the inserted image's Uri land in the stored file.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.parse("content://media/external/images/media/1"), new FileOutputStream(MediaStoreProvider.stored));
        File saved = chooser.saveImageToTemp(activity, image, "photo");
        assertEquals(MediaStoreProvider.stored, saved);
        // The returned File is the path the provider reported, and its nonzero length shows the
        // bitmap was written into it.
        assertTrue(saved.length() > 0);
    }
}
