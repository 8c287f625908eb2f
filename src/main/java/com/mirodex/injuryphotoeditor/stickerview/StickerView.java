/*
 * A FrameLayout that wraps any content view in a dashed border with two corner handles. The delete
 * handle removes the sticker from its parent, the resize handle changes its layout size, and a
 * drag elsewhere moves it by translation. Both touch listeners share lastX and lastY, the last raw
 * screen position, so every move applies only the change since the previous event.
 */
package com.mirodex.injuryphotoeditor.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A movable sticker: its content sits inside a border, with a delete handle at the top left and a
 * resize handle at the bottom right. Dragging the sticker moves it, dragging the resize handle
 * sizes it, and any touch shows the border and handles again.
 */
public abstract class StickerView extends FrameLayout {
    private final View border;
    private final TextView deleteHandle;
    private final TextView scaleHandle;
    private final int minSize;
    private float lastX, lastY;

    protected StickerView(Context context, View mainView) {
        super(context);
        int handle = dp(24);
        // A sticker can't shrink below two handle widths, so the corner handles never overlap. At
        // density 2, handles are 48 px and the minimum is 96 px.
        minSize = 2 * handle;
        setLayoutParams(new FrameLayout.LayoutParams(dp(150), dp(150), Gravity.CENTER));

        LayoutParams inside = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half a handle of margin on each side lets each corner handle straddle the border, with
        // half of it outside the content.
        inside.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        // Children are added in a fixed order: content at index 0, border at 1, then the delete
        // and resize handles. Code that reads children by index depends on this order.
        addView(mainView, inside);
        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), Color.WHITE, dp(4), dp(2));
        border.setBackground(frame);
        // The border copies the content's size and margins, so its dashed outline traces the
        // content's edge.
        addView(border, new LayoutParams(inside));

        deleteHandle = addHandle("X", Color.RED, Gravity.TOP | Gravity.LEFT, handle);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });
        scaleHandle = addHandle("\u2198", Color.BLUE, Gravity.BOTTOM | Gravity.RIGHT, handle);
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // Raw coordinates are used because the handle itself moves as the sticker
                    // grows. A 20 px drag right on a 300 px wide sticker makes it 320 px, and a
                    // drag past the minimum stops there.
                    params.width = Math.max(minSize, params.width + (int) (event.getRawX() - lastX));
                    params.height = Math.max(minSize, params.height + (int) (event.getRawY() - lastY));
                    setLayoutParams(params);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true claims the whole gesture, so the handle keeps receiving moves and
                // the sticker's own listener doesn't also drag it.
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setControlItemsHidden(false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // setX and setY change translation, not layout params, so a move survives
                    // resizing. For example, raw x going from 100 to 130 shifts the sticker 30 px
                    // right.
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private TextView addHandle(String word, int color, int gravity, int size) {
        TextView handle = new TextView(getContext());
        handle.setText(word);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setBackgroundColor(color);
        addView(handle, new LayoutParams(size, size, gravity));
        return handle;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Hides or shows the border and both handles; the content always stays. */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }
}
