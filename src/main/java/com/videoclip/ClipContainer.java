package com.videoclip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClipThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip's timeline: a strip of thumbnails, one per cell of itemWidth pixels.
 */
public class ClipContainer extends RecyclerView {
    public int itemWidth;
    public final List<String> thumbnailPaths = new ArrayList<>();

    public ClipContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new ClipThumbnailAdapter(this));
    }

    /** Shows count cells; a null path keeps its cell's placeholder until its thumbnail is set. */
    public void setThumbnails(List<String> paths, int cellWidth) {
        itemWidth = cellWidth;
        thumbnailPaths.clear();
        thumbnailPaths.addAll(paths);
        getAdapter().notifyDataSetChanged();
    }
}
