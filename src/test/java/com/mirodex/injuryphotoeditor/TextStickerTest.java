/*
 * Robolectric tests of the add-text dialog: each opens the editor on a test photo, fills in text,
 * font or colour, confirms or cancels, and checks the dialog and the text sticker it leaves. The
 * colour picker replaces the text dialog with a new instance, so the helpers fetch the newest
 * dialog after idling the main looper.
 */
package com.mirodex.injuryphotoeditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.mirodex.injuryphotoeditor.activities.EditingActivity;
import com.mirodex.injuryphotoeditor.stickerview.StickerTextView;
import com.mirodex.injuryphotoeditor.utils.AddTextDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {
    /**
     * The text colour every new dialog and text sticker starts with; tests compare against it to
     * tell whether the colour picker changed anything.
     */
    private static final int START_COLOUR = 0xff4488cc;

    private static AddTextDialog openTextDialog(EditingActivity activity) {
        activity.findViewById(R.id.text_layout).performClick();
        return latestTextDialog();
    }

    /** Opens the text dialog, types text and picks the font at that spinner position. */
    private static AddTextDialog typeWithFont(EditingActivity activity, String text, int font) {
        AddTextDialog dialog = openTextDialog(activity);
        textBox(dialog).setText(text);
        ((Spinner) dialog.findViewById(R.id.font)).setSelection(font);
        // Lets the spinner's pending selection reach the dialog before the caller checks the
        // previewed font.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private static AddTextDialog latestTextDialog() {
        // Idling first lets a dialog shown through posted work appear; the cast fails if the
        // newest dialog is the colour picker or any other kind.
        shadowOf(getMainLooper()).idle();
        AddTextDialog dialog = (AddTextDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static EditText textBox(Dialog dialog) {
        return dialog.findViewById(R.id.edit_new_text_dialog);
    }

    private static String family(Typeface typeface) {
        // Robolectric's shadow keeps the font description a Typeface was made from; for asset
        // fonts its family name is the asset path, such as fonts/Arial.ttf.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    private static TextView stickerText(EditingActivity activity, int index) {
        ViewGroup stickers = activity.findViewById(R.id.sticker_framelayout);
        return (TextView) ((StickerTextView) stickers.getChildAt(index)).getChildAt(0);
    }

    @Test
    public void typedTextAndPickedFontAddATextSticker() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        AddTextDialog dialog = typeWithFont(activity, "Ouch", 23);
        assertEquals("fonts/Arial.ttf", family(textBox(dialog).getTypeface()));
        dialog.positive.performClick();

        assertFalse(dialog.isShowing());
        TextView text = stickerText(activity, 0);
        assertEquals("Ouch", text.getText().toString());
        assertEquals(START_COLOUR, text.getCurrentTextColor());
        assertEquals("fonts/Arial.ttf", family(text.getTypeface()));
    }

    @Test
    public void withoutAPickedFontTheStickerKeepsTheDefaultTypeface() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        AddTextDialog dialog = openTextDialog(activity);
        textBox(dialog).setText("Bite");
        dialog.positive.performClick();
        // A freshly made TextView shows the default typeface, so the sticker kept it.
        assertEquals(new TextView(activity).getTypeface(), stickerText(activity, 0).getTypeface());
    }

    @Test
    public void blankTextIsRefusedAndCancelAddsNothing() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        AddTextDialog dialog = openTextDialog(activity);
        // Spaces only count as blank: the dialog stays open with an error on the text box instead
        // of adding a sticker.
        textBox(dialog).setText("   ");
        dialog.positive.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter text.", textBox(dialog).getError().toString());

        dialog.negative.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.sticker_framelayout)).getChildCount());
    }

    @Test
    public void textBoxKeepsToTwoLines() throws Exception {
        EditText box = textBox(openTextDialog(TestPhotos.openEditor()));
        // Three lines typed; the box drops everything from the second newline on, leaving two.
        box.setText("cut\nknee\nelbow");
        assertEquals("cut\nknee", box.getText().toString());
    }

    @Test
    public void everyFontIsPreviewedInItsOwnTypeface() throws Exception {
        AddTextDialog dialog = openTextDialog(TestPhotos.openEditor());
        SpinnerAdapter fonts = ((Spinner) dialog.findViewById(R.id.font)).getAdapter();
        ViewGroup parent = dialog.findViewById(R.id.font);
        Set<String> files = new HashSet<>();
        for (int i = 0; i < fonts.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so each row's own typeface
            // is read.
            Typeface typeface = ((TextView) fonts.getDropDownView(i, null, parent)).getTypeface();
            String name = (String) fonts.getItem(i);
            if (name.equals("Sans serif")) {
                assertSame(Typeface.SANS_SERIF, typeface);
            } else if (name.equals("Normal")) {
                assertSame(Typeface.DEFAULT, typeface);
            } else if (i > 0) {
                assertTrue(name, files.add(family(typeface)));
            }
        }
        // 21 distinct asset families besides the built-ins and position 0.
        assertEquals(21, files.size());
    }

    @Test
    public void colourPickerReopensTheDialogWithTextFontAndColour() throws Exception {
        EditingActivity activity = TestPhotos.openEditor();
        AddTextDialog dialog = typeWithFont(activity, "Scar", 12);

        dialog.findViewById(R.id.color).performClick();
        // The colour button opens the picker as a plain AlertDialog, now the newest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the picker brings back a new text dialog, not the old one.
        AddTextDialog cancelled = latestTextDialog();
        assertNotSame(dialog, cancelled);
        assertEquals("Scar", textBox(cancelled).getText().toString());
        assertEquals(START_COLOUR, textBox(cancelled).getCurrentTextColor());

        cancelled.findViewById(R.id.color).performClick();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idle so the picker lays out; before that the hue bar has no height and the touch below
        // would land at y = 0.
        shadowOf(getMainLooper()).idle();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        long now = SystemClock.uptimeMillis();
        // Touching the hue bar at mid-height, x = 1, picks a new colour; the down and up make one
        // tap.
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f, 0));
        hue.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, hue.getHeight() / 2f, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AddTextDialog picked = latestTextDialog();
        int colour = textBox(picked).getCurrentTextColor();
        assertTrue(colour != START_COLOUR);
        assertEquals("fonts/ParryHotter.ttf", family(textBox(picked).getTypeface()));

        picked.positive.performClick();
        TextView text = stickerText(activity, 0);
        assertEquals("Scar", text.getText().toString());
        assertEquals(colour, text.getCurrentTextColor());
        assertEquals("fonts/ParryHotter.ttf", family(text.getTypeface()));
    }
}
