/*
 * Robolectric tests that drive EditingActivity through its views. Category buttons toggle which
 * thumbnail list shows, and tapping a thumbnail adds a sticker or sets the effect background.
 * Tapping the sticker frame hides every sticker's controls, back finishes the editor, and ads are
 * set up by network state. Each test opens the editor through TestPhotos.openEditor, and
 * tapThumbnail is shared with SaveShareTest.
 */
package com.mirodex.injuryphotoeditor;

import android.content.Context;
import android.graphics.BitmapShader;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;
import com.mirodex.injuryphotoeditor.stickerview.StickerImageView;
import com.mirodex.injuryphotoeditor.utils.AddTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {
    /**
     * BUTTONS and LISTS pair up by index: the button at i shows the list at i.
     */
    private static final int[] BUTTONS = {R.id.tattoo_layout, R.id.hand_layout, R.id.head_layout,
            R.id.vampire_layout, R.id.zombie_layout, R.id.effect_layout};
    private static final int[] LISTS = {R.id.sticker_recycler_view, R.id.hand_recycler_view,
            R.id.head_recycler_view, R.id.vampire_recycler_view, R.id.zombie_recycler_view,
            R.id.effect_recycler_view};

    /** Opens a category list and taps the thumbnail at position, as a finger would. */
    static void tapThumbnail(EditingActivity activity, int button, int list, int position) {
        activity.findViewById(button).performClick();
        // Idling the main looper lets the shown RecyclerView lay out its children, so getChildAt
        // below finds them.
        shadowOf(getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(list);
        // Child index equals adapter position only while the list sits at its start, as it does
        // right after opening.
        View thumbnail = recycler.getChildAt(position);
        // getX and getY are relative to the RecyclerView, the same frame its touch events use, so
        // the tap lands on the thumbnail's centre.
        float x = thumbnail.getX() + thumbnail.getWidth() / 2f;
        float y = thumbnail.getY() + thumbnail.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at one point 50 ms apart read as a tap, not a drag or a long press.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static int createdFrom(ImageView view) {
        // Robolectric records the resource id a drawable was loaded from, so the test can name the
        // picture without comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachCategoryButtonShowsOnlyItsListAndASecondTapHidesIt() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        // These are the expected item counts, in BUTTONS order.
        int[] sizes = {63, 40, 19, 63, 45, 16};
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            for (int j = 0; j < LISTS.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(LISTS[j]).getVisibility());
            }
            assertEquals(sizes[i], ((RecyclerView) activity.findViewById(LISTS[i])).getAdapter().getItemCount());
        }
        // The last loop pass left the effect list open, so this second tap on its button closes
        // it.
        activity.findViewById(R.id.effect_layout).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.effect_recycler_view).getVisibility());
    }

    @Test
    public void tappedThumbnailsAddTheirStickerAndSetTheEffect() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        tapThumbnail(activity, R.id.hand_layout, R.id.hand_recycler_view, 2);
        RecyclerView hand = activity.findViewById(R.id.hand_recycler_view);
        // Child 0 holding ha1 confirms the list's order, so position 2 is expected to be ha3.
        assertEquals(R.drawable.ha1, createdFrom((ImageView) hand.getChildAt(0)));
        FrameLayout stickers = activity.findViewById(R.id.sticker_framelayout);
        StickerImageView sticker = (StickerImageView) stickers.getChildAt(0);
        // A sticker's content is its first child, because StickerView adds it before the border
        // and handles.
        ImageView content = (ImageView) sticker.getChildAt(0);
        assertEquals(R.drawable.ha3, createdFrom(content));

        tapThumbnail(activity, R.id.effect_layout, R.id.effect_recycler_view, 1);
        View effect = activity.findViewById(R.id.img_effect);
        assertEquals(R.drawable.ef2, shadowOf(effect.getBackground()).getCreatedFromResId());
        // Choosing an effect changes the background only and adds no sticker.
        assertEquals(1, stickers.getChildCount());
    }

    @Test
    public void tapOnTheStickerFrameHidesEveryStickersHandles() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        tapThumbnail(activity, R.id.tattoo_layout, R.id.sticker_recycler_view, 0);
        tapThumbnail(activity, R.id.zombie_layout, R.id.zombie_recycler_view, 1);
        ViewGroup stickers = activity.findViewById(R.id.sticker_framelayout);
        assertEquals(2, stickers.getChildCount());
        stickers.performClick();
        for (int i = 0; i < 2; i++) {
            ViewGroup sticker = (ViewGroup) stickers.getChildAt(i);
            // From index 1 on are the border and the two handles. They must be hidden, while the
            // content at 0 stays visible.
            for (int j = 1; j < sticker.getChildCount(); j++) {
                assertEquals(View.INVISIBLE, sticker.getChildAt(j).getVisibility());
            }
            assertEquals(View.VISIBLE, sticker.getChildAt(0).getVisibility());
        }
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        activity.findViewById(R.id.layoutBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appNextAdsAreSetUpOnlineOnly() throws Exception {
        EditingActivity online = TestPhotos.openEditor();
        // These private fields are read by reflection, so their names must match the activity's or
        // getField fails.
        assertNotNull(ReflectionHelpers.getField(online, "appNextBanner"));
        assertNotNull(ReflectionHelpers.getField(online, "interstitialAppNext"));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the next editor takes its offline path: the banner field stays
        // null but the adView layout is still there.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EditingActivity offline = TestPhotos.openEditor();
        assertNull(ReflectionHelpers.getField(offline, "appNextBanner"));
        assertNotNull(offline.findViewById(R.id.adView));
    }

    @Test
    public void setTextureArrFillsTheTextWithATiledDrawable() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        AddTextDialog.setTextureArr(RuntimeEnvironment.getApplication(), view, R.drawable.v1);
        // Only the paint's shader type is checked: setTextureArr must leave a BitmapShader on the
        // TextView's paint.
        assertTrue(view.getPaint().getShader() instanceof BitmapShader);
    }
}
