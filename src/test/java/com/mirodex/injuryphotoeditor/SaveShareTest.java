/*
 * Robolectric tests of saving the edited picture and sharing it. They cover the JPEG written under
 * the external folder that Utility names, the media scan broadcast, the hand-off to ShareActivity,
 * the failure path and the threads involved. NATIVE graphics mode makes bitmap encoding and
 * decoding real, and background tasks run inline unless a test swaps the executor.
 */
package com.mirodex.injuryphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;
import com.mirodex.injuryphotoeditor.activities.MainActivity;
import com.mirodex.injuryphotoeditor.activities.ShareActivity;
import com.mirodex.injuryphotoeditor.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    @Before
    public void runTasksInline() {
        // Runs each AsyncTask's work on the calling thread at once, so a save finishes within
        // performClick and the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Presses Save and returns the Intent that the editor starts. */
    private static Intent save(EditingActivity editor) {
        editor.findViewById(R.id.imgSave).performClick();
        // Idling runs the posted main-thread work before the checks below.
        shadowOf(getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertEquals("Save Image Successfully", ShadowToast.getTextOfLatestToast());
        return shadowOf(editor).getNextStartedActivity();
    }

    /** From the launcher: picks a photo, adds a sticker and saves. */
    private static Intent saveFromStart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnChoosePhoto).performClick();
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(TestPhotos.photo(60, 40, null))));
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, shadow.getNextStartedActivity()).setup().get();
        // A sticker is added so the saved picture carries an edit.
        EditingActivityTest.tapThumbnail(editor, R.id.tattoo_layout, R.id.sticker_recycler_view, 0);
        return save(editor);
    }

    @Test
    public void saveWritesATimestampedJpegAndOpensShare() throws Exception {
        Intent share = saveFromStart();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("image_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name), saved.getParentFile());
        // The name must be eight digits, an underscore and six digits, then .jpg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        // decodeFile returns null for anything that isn't an image, so a positive width proves a
        // readable picture was written.
        assertTrue(BitmapFactory.decodeFile(saved.getPath()).getWidth() > 0);
        // The first broadcast must be the media scan for the saved path, so the picture shows in
        // galleries.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }

    @Test
    public void shareShowsTheSavedPictureAndSendsIt() throws Exception {
        Intent intent = saveFromStart();
        File saved = new File(intent.getStringExtra("image_path"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView shown = share.findViewById(R.id.share_image);
        // ShareActivity must show the same file: the width of the shown bitmap is compared with
        // the file decoded again.
        assertEquals(BitmapFactory.decodeFile(saved.getPath()).getWidth(),
                ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser wraps the real send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveTrimsTheFrameToExactlyThePhoto() throws Exception {
        EditingActivity editor = TestPhotos.openEditor();
        File saved = new File(save(editor).getStringExtra("image_path"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size: it returns no bitmap but fills outWidth and
        // outHeight.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), size);
        // The saved picture must be cropped to the photo's 40 by 20 pixels, whatever size the
        // frame has on screen.
        assertEquals(40, size.outWidth);
        assertEquals(20, size.outHeight);
    }

    @Test
    public void failedWriteKeepsTheEditorOpenAndSaysSo() throws Exception {
        EditingActivity editor = TestPhotos.openEditor();
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // A plain file where the folder should be makes the write fail.
        new File(storage, Utility.Edit_Folder_name).createNewFile();
        // With a file taking the folder's path, the save must fail, keep the editor open, start
        // nothing and say so.
        editor.findViewById(R.id.imgSave).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Save Image Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveCapturesAndOpensShareOnTheMainThread() throws Exception {
        EditingActivity editor = TestPhotos.openEditor();
        Set<Thread> drawnOn = new HashSet<>();
        RelativeLayout frame = editor.findViewById(R.id.mainFrame);
        // A probe view records the thread of every onDraw on the frame.
        frame.addView(new View(editor) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        }, 10, 10);
        shadowOf(getMainLooper()).idle();
        // The write runs on a worker thread, as it does in the app.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // A real worker thread runs the background step, and join makes execute wait for it.
            // The test stays in order while the step still runs off the main thread.
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(ShareActivity.class.getName(), save(editor).getComponent().getClassName());
        // Every draw, including the capture the save makes, must have run on the test's main
        // thread and never on the worker.
        assertEquals(Collections.singleton(Thread.currentThread()), drawnOn);
    }
}
