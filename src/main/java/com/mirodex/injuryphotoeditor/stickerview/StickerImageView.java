/*
 * An image sticker: the private constructor keeps the same ImageView it hands to StickerView as
 * content, so setImageResource changes what the sticker shows.
 */
package com.mirodex.injuryphotoeditor.stickerview;

import android.content.Context;
import android.widget.ImageView;

/** A movable sticker that shows a drawable. */
public class StickerImageView extends StickerView {
    private final ImageView image;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView image) {
        super(context, image);
        this.image = image;
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}
