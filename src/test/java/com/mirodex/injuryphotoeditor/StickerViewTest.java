/*
 * Robolectric test that adds one sticker from the first vampire thumbnail, then drives it with
 * synthetic touches and clicks and checks its position, size, handle visibility and removal.
 */
package com.mirodex.injuryphotoeditor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /** Drags a finger across the view from (x, y) by (dx, dy), in screen coordinates. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // Down, move and up share one down time, so the view treats them as one gesture; the up
        // repeats the move's end point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void stickerMovesResizesShowsItsHandlesAndDeletesByTouch() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        EditingActivityTest.tapThumbnail(activity, R.id.vampire_layout, R.id.vampire_recycler_view, 0);
        ViewGroup stickers = activity.findViewById(R.id.sticker_framelayout);
        ViewGroup sticker = (ViewGroup) stickers.getChildAt(0);
        // The container is clicked before the handles are checked hidden, so the drag below is
        // what makes them show.
        stickers.performClick();
        // Handles are found by child position, 2 for delete and 3 for resize, so changing the
        // sticker's child order breaks these lookups.
        View delete = sticker.getChildAt(2);
        View resize = sticker.getChildAt(3);
        assertEquals(View.INVISIBLE, delete.getVisibility());

        float x = sticker.getX();
        float y = sticker.getY();
        drag(sticker, 70, 70, 30, -20);
        assertEquals(x + 30, sticker.getX(), 0.01);
        assertEquals(y - 20, sticker.getY(), 0.01);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, resize.getVisibility());

        int width = sticker.getWidth();
        int height = sticker.getHeight();
        drag(resize, 5, 5, 40, 25);
        assertEquals(width + 40, sticker.getWidth());
        assertEquals(height + 25, sticker.getHeight());
        // A drag of -1000 each way would give a negative size; the width stops at twice the resize
        // handle's width instead, the smallest allowed.
        drag(resize, 5, 5, -1000, -1000);
        assertEquals(resize.getWidth() * 2, sticker.getWidth());

        delete.performClick();
        assertEquals(0, stickers.getChildCount());
    }
}
