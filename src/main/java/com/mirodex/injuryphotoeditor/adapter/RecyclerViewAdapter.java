/*
 * Builds plain square ImageViews in code and binds each row to the drawable id at the same list
 * index, so the adapter's count and order are exactly the list's.
 */
package com.mirodex.injuryphotoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/** One thumbnail for each drawable id, in list order; the row position is the list index. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Integer> imageList;

    public RecyclerViewAdapter(Context context, ArrayList<Integer> imageList) {
        this.context = context;
        // The list reference is stored as given, so later changes to it show only after the
        // adapter is notified.
        this.imageList = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumbnail = new ImageView(context);
        // This is 64 dp in pixels. At density 2 that gives 128 px squares with 8 px margins, since
        // size / 16 is 4 dp.
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 16, size / 16, size / 16, size / 16);
        thumbnail.setLayoutParams(params);
        return new ViewHolder(thumbnail);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumbnail.setImageResource(imageList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        ViewHolder(ImageView thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail;
        }
    }
}
