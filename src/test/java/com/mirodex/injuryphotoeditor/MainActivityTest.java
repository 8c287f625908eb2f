/*
 * Robolectric tests of the launcher flow. Each picks a photo, lets MainActivity copy it, starts
 * the editor and checks how the photo is shown. Other tests cover the unreadable-photo path and a
 * cancelled pick. receiveResult delivers a result for a started Intent as the gallery would.
 */
package com.mirodex.injuryphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;
import com.mirodex.injuryphotoeditor.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Picks the photo in a started MainActivity and opens the editor it starts. */
    private static Drawable pickAndOpen(File photo) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnChoosePhoto).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Each getNextStartedActivity call removes the Intent it returns, so the next call sees
        // the editor's Intent.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // RESULT_OK with a file: Uri sends onActivityResult down its copy path.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("file", MainActivity.imageUri.getScheme());
        // The editor is built from the exact Intent MainActivity started.
        EditingActivity editing = Robolectric.buildActivity(EditingActivity.class, editor).setup().get();
        return ((ImageView) editing.findViewById(R.id.pic_edit_image_view)).getDrawable();
    }

    @Test
    public void pickedPhotoWithExifRotationOpensRotated() throws Exception {
        // The orientation tag given with this 40 by 20 photo must make the editor show it turned,
        // so width and height swap.
        Drawable shown = pickAndOpen(TestPhotos.photo(40, 20, "6"));
        assertEquals(20, shown.getIntrinsicWidth());
        assertEquals(40, shown.getIntrinsicHeight());
    }

    @Test
    public void pickedPhotoWithoutOrientationOpensUnrotated() throws Exception {
        Drawable shown = pickAndOpen(TestPhotos.photo(40, 20, null));
        assertEquals(40, shown.getIntrinsicWidth());
        assertEquals(20, shown.getIntrinsicHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePhotoClosesTheEditorWithAMessage() {
        // A photo gone with its folder: neither its pixels nor its EXIF can be read.
        MainActivity.imageUri = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone/photo.jpg"));
        // NATIVE graphics mode runs real decoding, so the missing file fails as it would on a
        // device, and the editor must finish itself with a toast.
        EditingActivity editing = Robolectric.buildActivity(EditingActivity.class).setup().get();
        assertTrue(editing.isFinishing());
        assertEquals("Unable to open the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherOpensMainActivityWhereCancelledPickStartsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher entry, which must be MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // On start it asks for the storage permission that the save needs.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        main.findViewById(R.id.btnChoosePhoto).performClick();
        // A cancelled pick with a null Intent must start nothing, matching the guard in
        // onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
    }
}
