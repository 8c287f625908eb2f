/*
 * A text sticker: the TextView handed to StickerView as content is kept so the setters can style
 * it. setFont turns a font label into a typeface, loaded through Utility for all but two labels.
 */
package com.mirodex.injuryphotoeditor.stickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.mirodex.injuryphotoeditor.utils.Utility;

/** A movable sticker that shows a line of styled text. */
public class StickerTextView extends StickerView {
    private final TextView text;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    /**
     * Passing the TextView through this constructor is what lets the field hold the very view that
     * StickerView lays out.
     */
    private StickerTextView(Context context, TextView text) {
        super(context, text);
        this.text = text;
        text.setGravity(Gravity.CENTER);
        // The single-argument setTextSize takes scaled pixels, so 30 grows with the user's font
        // scale.
        text.setTextSize(30);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setColor(int color) {
        text.setTextColor(color);
    }

    /**
     * Takes a name from AddTextDialog's font list and sets the typeface the dialog shows for it.
     * Any other name, such as the dialog's default "NexaLight", keeps the default typeface.
     */
    public void setFont(String fontName) {
        // fontName must not be null, because a switch on a null String throws
        // NullPointerException. Labels match exactly, case and spaces included, so an unknown
        // label such as "Font Style3" falls to the default and changes nothing.
        Context context = getContext();
        switch (fontName) {
            case "Black Jar": text.setTypeface(Utility.GetBLACKJAR(context)); break;
            case "BLK CHCRY": text.setTypeface(Utility.GetBLKCHCRY(context)); break;
            // These two labels use platform typefaces and need no asset.
            case "Sans serif": text.setTypeface(Typeface.SANS_SERIF); break;
            case "Normal": text.setTypeface(Typeface.DEFAULT); break;
            case "Themi_head": text.setTypeface(Utility.GetThemi_head(context)); break;
            case "ShindlerFont": text.setTypeface(Utility.GetShindlerFont(context)); break;
            // The numbered labels and loaders don't line up by number: "Font Style1" loads through
            // GetFont3. Keep both sides in step when editing the list.
            case "Font Style1": text.setTypeface(Utility.GetFont3(context)); break;
            case "Font Style2": text.setTypeface(Utility.GetFont5(context)); break;
            case "Font Style4": text.setTypeface(Utility.GetFont8(context)); break;
            case "Font Style6": text.setTypeface(Utility.GetFont17(context)); break;
            case "Font Style11": text.setTypeface(Utility.GetFont34(context)); break;
            case "Parry Hotter": text.setTypeface(Utility.GetFontParryHotter(context)); break;
            case "Libertango": text.setTypeface(Utility.GetFontLibertango(context)); break;
            case "Aka Dora": text.setTypeface(Utility.GetFontAkaDora(context)); break;
            case "GREENPIL": text.setTypeface(Utility.GetFontGreenPil(context)); break;
            case "Eutemia": text.setTypeface(Utility.GetFontEutemia(context)); break;
            case "SCRIPTIN": text.setTypeface(Utility.GetFontScriptin(context)); break;
            case "Metal Macabre": text.setTypeface(Utility.GetFontMetalMacabre(context)); break;
            case "Helvetica": text.setTypeface(Utility.GetFontHelvetica(context)); break;
            case "Grinched": text.setTypeface(Utility.GetFontGrinched(context)); break;
            case "Waltograph": text.setTypeface(Utility.GetFontWaltograph(context)); break;
            case "The Godfather": text.setTypeface(Utility.GetFontTheGodfather(context)); break;
            case "Arial": text.setTypeface(Utility.GetFontArial(context)); break;
            default: break;
        }
    }
}
