/*
 * Holds static helpers used across screens. One switches an activity's window to full screen, a
 * public field names the save folder, and a family of getters each load one typeface from
 * assets/fonts by file name through the shared font method.
 */
package com.mirodex.injuryphotoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shared helpers: the editor's full-screen window, the folder saved pictures go to, and the
 * typefaces offered in AddTextDialog, each loaded from its own file under assets/fonts.
 */
public class Utility {
    /** Folder under external storage that EditingActivity saves its JPEGs into. */
    public static String Edit_Folder_name = "InjuryPhotoEditor";

    /** Must run before setContentView: hides the title and the status bar. */
    public static void activityFullScreen(Activity activity) {
        // requestWindowFeature throws once content has been set, which is why this has to come
        // before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the flag as both value and mask sets only the fullscreen bit and leaves the
        // window's other flags alone.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private static Typeface font(Context context, String file) {
        // A file name that isn't found under fonts/ makes createFromAsset throw a RuntimeException
        // rather than return null.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
    }

    public static Typeface GetBLACKJAR(Context context) {
        return font(context, "BLACKJAR.ttf");
    }

    public static Typeface GetBLKCHCRY(Context context) {
        return font(context, "BLKCHCRY.ttf");
    }

    public static Typeface GetThemi_head(Context context) {
        // Asset lookups are case-sensitive, so this lower-case name must match the file exactly.
        return font(context, "themi_head.ttf");
    }

    public static Typeface GetShindlerFont(Context context) {
        return font(context, "ShindlerFont.ttf");
    }

    public static Typeface GetFont3(Context context) {
        // StickerTextView reaches this loader through the label "Font Style1", and reaches the
        // other numbered loaders through other Font Style labels.
        return font(context, "font3.ttf");
    }

    public static Typeface GetFont5(Context context) {
        return font(context, "font5.ttf");
    }

    public static Typeface GetFont8(Context context) {
        return font(context, "font8.ttf");
    }

    public static Typeface GetFont17(Context context) {
        return font(context, "font17.ttf");
    }

    public static Typeface GetFont34(Context context) {
        return font(context, "font34.ttf");
    }

    public static Typeface GetFontParryHotter(Context context) {
        return font(context, "ParryHotter.ttf");
    }

    public static Typeface GetFontLibertango(Context context) {
        return font(context, "Libertango.ttf");
    }

    public static Typeface GetFontAkaDora(Context context) {
        return font(context, "AkaDora.ttf");
    }

    public static Typeface GetFontGreenPil(Context context) {
        return font(context, "GreenPil.ttf");
    }

    public static Typeface GetFontEutemia(Context context) {
        return font(context, "Eutemia.ttf");
    }

    public static Typeface GetFontScriptin(Context context) {
        return font(context, "Scriptin.ttf");
    }

    public static Typeface GetFontMetalMacabre(Context context) {
        return font(context, "MetalMacabre.ttf");
    }

    public static Typeface GetFontHelvetica(Context context) {
        return font(context, "Helvetica.ttf");
    }

    public static Typeface GetFontGrinched(Context context) {
        return font(context, "Grinched.ttf");
    }

    public static Typeface GetFontWaltograph(Context context) {
        return font(context, "Waltograph.ttf");
    }

    public static Typeface GetFontTheGodfather(Context context) {
        return font(context, "TheGodfather.ttf");
    }

    public static Typeface GetFontArial(Context context) {
        return font(context, "Arial.ttf");
    }
}
