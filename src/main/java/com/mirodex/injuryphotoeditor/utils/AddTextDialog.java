/*
 * A dialog for entering a short caption, choosing its typeface from a spinner and opening a color
 * choice, which then reports the result to an EditingActivity.AddText callback. The first
 * constructor presets a color, text and font and moves the spinner to that font. The second starts
 * from defaults and caps the text at two lines. The spinner listener and onClick share the
 * selected_font and _color fields: Done sends text, color, font and texture to setTextView, and
 * tapping the color swatch closes the dialog and passes the current text and font to selectColor.
 * The same name-to-typeface table appears in the listeners, the adapter and setFont, and they must
 * be kept in step.
 */
package com.mirodex.injuryphotoeditor.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirodex.injuryphotoeditor.R;
import com.mirodex.injuryphotoeditor.activities.EditingActivity;

public class AddTextDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Assigned only in the text-only constructor.
     */
    public Context context;
    /**
     * The Done button; onClick compares the clicked view to it by reference.
     */
    public Button positive;
    /**
     * The Cancel button; a click only dismisses the dialog.
     */
    public Button negative;
    EditText edit_new_text;
    /**
     * The color swatch: its background is tinted with the current color, and it acts as a button
     * that hands off to selectColor.
     */
    TextView color;
    /**
     * Color reported to setTextView: the textColor argument in the first constructor, or a fixed
     * default in the second.
     */
    int _color;
    String _text;
    Spinner font;
    /**
     * This default is not in fontArray, so no typeface branch matches it. With the second
     * constructor it stays the selected font until the user picks one, and it is what setTextView
     * receives if they never do.
     */
    String selected_font = "NexaLight";
    String selected_texture;

    /**
     * Index 0 is a placeholder that the selection listeners never store. The other positions are
     * the indices hard-coded in setFont, so inserting or reordering entries means changing those
     * indices too. Adapters and listeners read entries by spinner position.
     */
    String[] fontArray = {"Select font", "Black Jar", "BLK CHCRY", "Sans serif", "Normal", "Themi_head",
            "ShindlerFont", "Font Style1", "Font Style2", "Font Style4", "Font Style6", "Font Style11",
            "Parry Hotter", "Libertango", "Aka Dora", "GREENPIL", "Eutemia", "SCRIPTIN", "Metal Macabre", "Helvetica", "Grinched", "Waltograph", "The Godfather", "Arial"};

    String[] textureArray = {"NONE", "CHEETAH", "GREENCUP", "CONGRUENTOUTLINE", "NEWYEAR", "TREEBARK",
            "OLDMAP", "CONGRUENTPENTAGON", "FLOWER1", "FLOWER2", "PATTERN1", "PATTERN2", "PATTERN3",
            "PATTERN4", "PATTERN5", "PATTERN6"};

    /**
     * Receives the dialog's result: setTextView on Done, or selectColor when the swatch is tapped.
     */
    EditingActivity.AddText _interface;

    /**
     * Builds the dialog preset with a color, initial text and font name. fontName must be non-null
     * because setFont calls equalsIgnoreCase on it. The TargetApi annotation covers the
     * View.setBackground call below, which was added in API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public AddTextDialog(Context context, EditingActivity.AddText _interface, int textColor, String sample_text, String fontName) {
        super(context);
        this._interface = _interface;

        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so a stray tap cannot drop the typed text.
        setCanceledOnTouchOutside(false);
        // A transparent window background lets only the layout's own background show around the
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);
        _color = textColor;
        _text = sample_text;
        // Replaces the NexaLight default, so an unknown name here stays in selected_font and is
        // what setTextView later receives.
        selected_font = fontName;
        edit_new_text = findViewById(R.id.edit_new_text_dialog);
        positive = findViewById(R.id.done_text);
        positive.setOnClickListener(this);
        negative = findViewById(R.id.cancle_text);
        negative.setOnClickListener(this);
        font = findViewById(R.id.font);
        // The adapter renders each font name in its own typeface, both in the closed spinner and
        // in the dropdown.
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.dropdown_item, fontArray, "Sample Text");
        font.setAdapter(adapter);
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the placeholder at position 0 is reported, selected_font keeps its earlier
                // value, and the branches below reapply that font's typeface.
                if (!fontArray[position].equalsIgnoreCase("Select font"))
                    selected_font = fontArray[position];

                // Names in fontArray differ even ignoring case, so at most one branch matches. A
                // name with no branch, such as the NexaLight default, leaves the EditText's
                // typeface unchanged.
                if (selected_font.equalsIgnoreCase("Black Jar")) {
                    edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
                }
                if (selected_font.equalsIgnoreCase("BLK CHCRY")) {
                    edit_new_text.setTypeface(Utility.GetBLKCHCRY(getContext()));
                }
                // Sans serif and Normal use the platform's built-in typefaces. Every other name
                // loads a typeface through Utility.
                if (selected_font.equalsIgnoreCase("Sans serif")) {
                    edit_new_text.setTypeface(Typeface.SANS_SERIF);
                }
                if (selected_font.equalsIgnoreCase("Normal")) {
                    edit_new_text.setTypeface(Typeface.DEFAULT);
                }
                if (selected_font.equalsIgnoreCase("Themi_head")) {
                    edit_new_text.setTypeface(Utility.GetThemi_head(getContext()));
                }
                if (selected_font.equalsIgnoreCase("ShindlerFont")) {
                    edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style1")) {
                    edit_new_text.setTypeface(Utility.GetFont3(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style2")) {
                    edit_new_text.setTypeface(Utility.GetFont5(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style4")) {
                    edit_new_text.setTypeface(Utility.GetFont8(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style6")) {
                    edit_new_text.setTypeface(Utility.GetFont17(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style11")) {
                    edit_new_text.setTypeface(Utility.GetFont34(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Parry Hotter")) {
                    edit_new_text.setTypeface(Utility.GetFontParryHotter(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Libertango")) {
                    edit_new_text.setTypeface(Utility.GetFontLibertango(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Aka Dora")) {
                    edit_new_text.setTypeface(Utility.GetFontAkaDora(getContext()));
                }
                if (selected_font.equalsIgnoreCase("GREENPIL")) {
                    edit_new_text.setTypeface(Utility.GetFontGreenPil(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Eutemia")) {
                    edit_new_text.setTypeface(Utility.GetFontEutemia(getContext()));
                }
                if (selected_font.equalsIgnoreCase("SCRIPTIN")) {
                    edit_new_text.setTypeface(Utility.GetFontScriptin(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Metal Macabre")) {
                    edit_new_text.setTypeface(Utility.GetFontMetalMacabre(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Helvetica")) {
                    edit_new_text.setTypeface(Utility.GetFontHelvetica(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Grinched")) {
                    edit_new_text.setTypeface(Utility.GetFontGrinched(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Waltograph")) {
                    edit_new_text.setTypeface(Utility.GetFontWaltograph(getContext()));
                }
                if (selected_font.equalsIgnoreCase("The Godfather")) {
                    edit_new_text.setTypeface(Utility.GetFontTheGodfather(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Arial")) {
                    edit_new_text.setTypeface(Utility.GetFontArial(getContext()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        color = findViewById(R.id.color);
        color.setOnClickListener(this);
        // Only ShapeDrawable and GradientDrawable backgrounds are tinted. Any other drawable type
        // keeps its original color.
        Drawable background = color.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(textColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(textColor);
        }
        // Sets back the same drawable object that was tinted in place.
        color.setBackground(background);
        edit_new_text.setText(sample_text);
        // Only this constructor colors the typed text itself. The second one tints the swatch but
        // leaves the EditText's color as the layout sets it.
        edit_new_text.setTextColor(textColor);
        // Runs after the spinner's adapter is attached because setFont selects spinner positions
        // by index. It also sets the typeface directly, so the text shows the font even before the
        // listener fires.
        setFont(selected_font);

    }

    /**
     * Builds the dialog with only an initial text. The font stays NexaLight and the spinner stays
     * on the placeholder until the user picks a font. The color starts at a fixed default, and a
     * watcher holds the text to two lines.
     */
    public AddTextDialog(Context context, String sample_text, EditingActivity.AddText _interface) {
        super(context);
        this.context = context;
        this._interface = _interface;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.newtextdialog);

        positive = findViewById(R.id.done_text);
        positive.setOnClickListener(this);
        negative = findViewById(R.id.cancle_text);
        negative.setOnClickListener(this);
        font = findViewById(R.id.font);
        edit_new_text = findViewById(R.id.edit_new_text_dialog);

        // Keep the text to at most two lines by dropping the last character
        edit_new_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // getLayout is null before the EditText is first laid out, and then no limit is
                // applied. A count above 2 means the text is non-empty, so length - 1 is a valid
                // index.
                if (edit_new_text.getLayout() != null && edit_new_text.getLayout().getLineCount() > 2) {
                    // Deletes the character at the end of the text even when the cursor is
                    // elsewhere. Editing the Editable inside afterTextChanged calls the watcher
                    // again, so each added line over the limit loses one trailing character per
                    // pass. For example, a third line caused by one keystroke removes the last
                    // character.
                    edit_new_text.getText().delete(edit_new_text.getText().length() - 1, edit_new_text.getText().length());
                }
            }
        });
        SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.dropdown_item, fontArray, "Sample Text");
        font.setAdapter(adapter);
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As in the first constructor, position 0 keeps the previous selected_font, which
                // here is the NexaLight default until a real font is chosen.
                if (!fontArray[position].equalsIgnoreCase("Select font"))
                    selected_font = fontArray[position];

                // Same table as in the first constructor's listener. Adding a font means adding a
                // branch in both listeners, in getCustomView and in setFont.
                if (selected_font.equalsIgnoreCase("Black Jar")) {
                    edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
                }
                if (selected_font.equalsIgnoreCase("BLK CHCRY")) {
                    edit_new_text.setTypeface(Utility.GetBLKCHCRY(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Sans serif")) {
                    edit_new_text.setTypeface(Typeface.SANS_SERIF);
                }
                if (selected_font.equalsIgnoreCase("Normal")) {
                    edit_new_text.setTypeface(Typeface.DEFAULT);
                }
                if (selected_font.equalsIgnoreCase("Themi_head")) {
                    edit_new_text.setTypeface(Utility.GetThemi_head(getContext()));
                }
                if (selected_font.equalsIgnoreCase("ShindlerFont")) {
                    edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style1")) {
                    edit_new_text.setTypeface(Utility.GetFont3(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style2")) {
                    edit_new_text.setTypeface(Utility.GetFont5(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style4")) {
                    edit_new_text.setTypeface(Utility.GetFont8(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style6")) {
                    edit_new_text.setTypeface(Utility.GetFont17(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Font Style11")) {
                    edit_new_text.setTypeface(Utility.GetFont34(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Parry Hotter")) {
                    edit_new_text.setTypeface(Utility.GetFontParryHotter(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Libertango")) {
                    edit_new_text.setTypeface(Utility.GetFontLibertango(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Aka Dora")) {
                    edit_new_text.setTypeface(Utility.GetFontAkaDora(getContext()));
                }
                if (selected_font.equalsIgnoreCase("GREENPIL")) {
                    edit_new_text.setTypeface(Utility.GetFontGreenPil(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Eutemia")) {
                    edit_new_text.setTypeface(Utility.GetFontEutemia(getContext()));
                }
                if (selected_font.equalsIgnoreCase("SCRIPTIN")) {
                    edit_new_text.setTypeface(Utility.GetFontScriptin(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Metal Macabre")) {
                    edit_new_text.setTypeface(Utility.GetFontMetalMacabre(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Helvetica")) {
                    edit_new_text.setTypeface(Utility.GetFontHelvetica(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Grinched")) {
                    edit_new_text.setTypeface(Utility.GetFontGrinched(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Waltograph")) {
                    edit_new_text.setTypeface(Utility.GetFontWaltograph(getContext()));
                }
                if (selected_font.equalsIgnoreCase("The Godfather")) {
                    edit_new_text.setTypeface(Utility.GetFontTheGodfather(getContext()));
                }
                if (selected_font.equalsIgnoreCase("Arial")) {
                    edit_new_text.setTypeface(Utility.GetFontArial(getContext()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        color = findViewById(R.id.color);
        color.setOnClickListener(this);
        // Default swatch color for this constructor. It is what setTextView receives unless a
        // caller chooses another color through selectColor.
        _color = 0xff4488CC;
        Drawable background = color.getBackground();
        // The drawable is changed in place. Unlike the first constructor, the result is not set
        // back with setBackground.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(_color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(_color);
        }
        // Only the text is applied here. Font and text color come from the layout until the user
        // changes them.
        edit_new_text.setText(sample_text);


    }

    /**
     * Inner class because it inflates rows with the enclosing dialog's getLayoutInflater.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {

        /**
         * The same array passed to the super constructor, so position indices match the spinner's
         * items.
         */
        String[] fontArr;
        String text;

        public SpinnerAdapter(Context context, int resource, String[] objects, String text) {
            super(context, resource, objects);
            this.text = text;
            this.fontArr = objects;
        }


        /**
         * Routes to getCustomView so the dropdown rows look the same as the collapsed spinner.
         */
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        /**
         * Same view builder as the dropdown, so the collapsed spinner also shows the chosen name
         * in its own typeface.
         */
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not read. attachToRoot is
            // false, so the parent only supplies layout parameters and the spinner adds the row
            // itself.
            View mySpinner = getLayoutInflater().inflate(R.layout.dropdown_item, parent, false);
            TextView main_text = mySpinner.findViewById(R.id.ab_drop_menu_item_title);
            main_text.setText(fontArr[position]);
            // Each label is drawn in the typeface it names. The placeholder and any name without a
            // branch keep the layout's default typeface.
            if (fontArr[position].equalsIgnoreCase("Black Jar")) {
                main_text.setTypeface(Utility.GetBLACKJAR(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("BLK CHCRY")) {
                main_text.setTypeface(Utility.GetBLKCHCRY(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Sans serif")) {
                main_text.setTypeface(Typeface.SANS_SERIF);
            }
            if (fontArr[position].equalsIgnoreCase("Normal")) {
                main_text.setTypeface(Typeface.DEFAULT);
            }
            if (fontArr[position].equalsIgnoreCase("Themi_head")) {
                main_text.setTypeface(Utility.GetThemi_head(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("ShindlerFont")) {
                main_text.setTypeface(Utility.GetShindlerFont(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Font Style1")) {
                main_text.setTypeface(Utility.GetFont3(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Font Style2")) {
                main_text.setTypeface(Utility.GetFont5(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Font Style4")) {
                main_text.setTypeface(Utility.GetFont8(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Font Style6")) {
                main_text.setTypeface(Utility.GetFont17(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Font Style11")) {
                main_text.setTypeface(Utility.GetFont34(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Parry Hotter")) {
                main_text.setTypeface(Utility.GetFontParryHotter(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Libertango")) {
                main_text.setTypeface(Utility.GetFontLibertango(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Aka Dora")) {
                main_text.setTypeface(Utility.GetFontAkaDora(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("GREENPIL")) {
                main_text.setTypeface(Utility.GetFontGreenPil(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Eutemia")) {
                main_text.setTypeface(Utility.GetFontEutemia(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("SCRIPTIN")) {
                main_text.setTypeface(Utility.GetFontScriptin(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Metal Macabre")) {
                main_text.setTypeface(Utility.GetFontMetalMacabre(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Helvetica")) {
                main_text.setTypeface(Utility.GetFontHelvetica(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Grinched")) {
                main_text.setTypeface(Utility.GetFontGrinched(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Waltograph")) {
                main_text.setTypeface(Utility.GetFontWaltograph(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("The Godfather")) {
                main_text.setTypeface(Utility.GetFontTheGodfather(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase("Arial")) {
                main_text.setTypeface(Utility.GetFontArial(getContext()));
            }


            return mySpinner;
        }
    }

    /**
     * Adapter for texture names. Unlike the font adapter, it shows plain text labels with no
     * typeface or pattern preview.
     */
    public class SpinnerTextureAdapter extends ArrayAdapter<String> {

        String[] textureArr;
        String text;

        public SpinnerTextureAdapter(Context context, int resource, String[] objects, String text) {
            super(context, resource, objects);

            this.text = text;
            this.textureArr = objects;
        }


        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new row per call and sets only the label text at that position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View mySpinner = getLayoutInflater().inflate(R.layout.dropdown_item, parent, false);
            TextView main_text = mySpinner.findViewById(R.id.ab_drop_menu_item_title);
            main_text.setText(textureArr[position]);

            return mySpinner;
        }
    }


    /**
     * Precondition: fontName is not null, or the first equalsIgnoreCase throws. Matching ignores
     * case. A name missing from fontArray changes neither the spinner nor the typeface. Each index
     * passed to setSelection must equal that name's position in fontArray.
     */
    private void setFont(String fontName) {
        if (fontName.equalsIgnoreCase("Black Jar")) {
            // Example: fontName "arial" matches Arial, moves the spinner to index 23 and applies
            // the Arial typeface. When the spinner then reports position 23, the listener stores
            // "Arial" in selected_font.
            font.setSelection(1);
            edit_new_text.setTypeface(Utility.GetBLACKJAR(getContext()));
        }
        if (fontName.equalsIgnoreCase("BLK CHCRY")) {
            font.setSelection(2);
            edit_new_text.setTypeface(Utility.GetBLKCHCRY(getContext()));
        }
        if (fontName.equalsIgnoreCase("Sans serif")) {
            font.setSelection(3);
            edit_new_text.setTypeface(Typeface.SANS_SERIF);
        }
        if (fontName.equalsIgnoreCase("Normal")) {
            font.setSelection(4);
            edit_new_text.setTypeface(Typeface.DEFAULT);
        }
        if (fontName.equalsIgnoreCase("Themi_head")) {
            font.setSelection(5);
            edit_new_text.setTypeface(Utility.GetThemi_head(getContext()));
        }
        if (fontName.equalsIgnoreCase("ShindlerFont")) {
            font.setSelection(6);
            edit_new_text.setTypeface(Utility.GetShindlerFont(getContext()));
        }
        if (fontName.equalsIgnoreCase("Font Style1")) {
            font.setSelection(7);
            edit_new_text.setTypeface(Utility.GetFont3(getContext()));
        }
        if (fontName.equalsIgnoreCase("Font Style2")) {
            font.setSelection(8);
            edit_new_text.setTypeface(Utility.GetFont5(getContext()));
        }
        if (fontName.equalsIgnoreCase("Font Style4")) {
            font.setSelection(9);
            edit_new_text.setTypeface(Utility.GetFont8(getContext()));
        }
        if (fontName.equalsIgnoreCase("Font Style6")) {
            font.setSelection(10);
            edit_new_text.setTypeface(Utility.GetFont17(getContext()));
        }
        if (fontName.equalsIgnoreCase("Font Style11")) {
            font.setSelection(11);
            edit_new_text.setTypeface(Utility.GetFont34(getContext()));
        }
        if (fontName.equalsIgnoreCase("Parry Hotter")) {
            font.setSelection(12);
            edit_new_text.setTypeface(Utility.GetFontParryHotter(getContext()));
        }
        if (fontName.equalsIgnoreCase("Libertango")) {
            font.setSelection(13);
            edit_new_text.setTypeface(Utility.GetFontLibertango(getContext()));
        }
        if (fontName.equalsIgnoreCase("Aka Dora")) {
            font.setSelection(14);
            edit_new_text.setTypeface(Utility.GetFontAkaDora(getContext()));
        }
        if (fontName.equalsIgnoreCase("GREENPIL")) {
            font.setSelection(15);
            edit_new_text.setTypeface(Utility.GetFontGreenPil(getContext()));
        }
        if (fontName.equalsIgnoreCase("Eutemia")) {
            font.setSelection(16);
            edit_new_text.setTypeface(Utility.GetFontEutemia(getContext()));
        }
        if (fontName.equalsIgnoreCase("SCRIPTIN")) {
            font.setSelection(17);
            edit_new_text.setTypeface(Utility.GetFontScriptin(getContext()));
        }
        if (fontName.equalsIgnoreCase("Metal Macabre")) {
            font.setSelection(18);
            edit_new_text.setTypeface(Utility.GetFontMetalMacabre(getContext()));
        }
        if (fontName.equalsIgnoreCase("Helvetica")) {
            font.setSelection(19);
            edit_new_text.setTypeface(Utility.GetFontHelvetica(getContext()));
        }
        if (fontName.equalsIgnoreCase("Grinched")) {
            font.setSelection(20);
            edit_new_text.setTypeface(Utility.GetFontGrinched(getContext()));
        }
        if (fontName.equalsIgnoreCase("Waltograph")) {
            font.setSelection(21);
            edit_new_text.setTypeface(Utility.GetFontWaltograph(getContext()));
        }
        if (fontName.equalsIgnoreCase("The Godfather")) {
            font.setSelection(22);
            edit_new_text.setTypeface(Utility.GetFontTheGodfather(getContext()));
        }
        if (fontName.equalsIgnoreCase("Arial")) {
            font.setSelection(23);
            edit_new_text.setTypeface(Utility.GetFontArial(getContext()));
        }

    }

    /**
     * True only when the text has at least one non-whitespace character. For example, "   " trims
     * to length 0 and fails, and " a " passes.
     */
    private boolean isValid() {
        return !(edit_new_text.getText().toString() == null || edit_new_text.getText().toString().trim().length() <= 0);
    }

    @Override
    public void onClick(View v) {
        // The three checks compare view identity, and a single click matches at most one of them.
        if (v == positive) {
            if (isValid()) {
                // Reads the text before dismiss so the callback receives exactly what was typed,
                // including leading and trailing spaces that isValid ignored.
                String text = edit_new_text.getText().toString();
                dismiss();
                _interface.setTextView(text, _color, selected_font, selected_texture);
            } else {
                // An invalid entry keeps the dialog open and shows an error on the field instead
                // of calling the callback.
                edit_new_text.setError("Please enter text.");
            }
        }
        if (v == negative) {
            dismiss();
        }
        if (v == color) {
            // The dialog closes before selectColor runs. The current text and font are passed
            // along, but the color itself is not.
            dismiss();
            String text = edit_new_text.getText().toString();
            _interface.selectColor(text, selected_font);
        }
    }

    /**
     * Fills a TextView's glyphs with a tiled image. image must be a drawable resource id that
     * BitmapFactory can decode into a Bitmap.
     */
    public static void setTextureArr(Context context, TextView view, int image) {
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), image);
        // REPEAT on both axes tiles the bitmap across text that is larger than the image instead
        // of stretching its edge pixels.
        BitmapShader shader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // A shader on the paint takes precedence over the paint's solid color, so the text shows
        // the image pattern rather than its text color.
        view.getPaint().setShader(shader);
    }
}
