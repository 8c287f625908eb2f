/*
 * Builds solid-colour JPEG test photos in the app's cache directory and starts EditingActivity on
 * one by setting the static MainActivity.imageUri before building the activity. Because that field
 * is shared static state, each openEditor call replaces the photo that any editor built afterwards
 * will open.
 */
package com.mirodex.injuryphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;
import com.mirodex.injuryphotoeditor.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Test photos written as JPEG files, and the editor opened on one the way MainActivity does. */
public final class TestPhotos {
    private TestPhotos() {
    }

    /** A solid JPEG; orientation is its EXIF tag value, or null for none. */
    public static File photo(int width, int height, String orientation) throws IOException {
        // createTempFile makes a unique name, so repeated calls never overwrite an earlier photo.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation is added to the finished file afterwards; saveAttributes rewrites that
        // file in place.
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return file;
    }

    public static EditingActivity openEditor() throws IOException {
        MainActivity.imageUri = Uri.fromFile(photo(40, 20, null));
        // setup() takes the activity through create, start and resume; the idle then runs the work
        // it posted to the main thread.
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }
}
