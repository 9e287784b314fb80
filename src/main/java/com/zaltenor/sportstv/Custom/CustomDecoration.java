/*
 * Adds a fixed gap below every row of a RecyclerView, the last row included, while the other sides
 * stay at zero.
 */
package com.zaltenor.sportstv.Custom;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a list by the given number of pixels.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public CustomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The gap after each row equals space, so 20 gives 20 px between rows.
        outRect.bottom = space;
    }
}
