/*
 * Stand-in for FlexibleDivider (com.yqritc.recyclerviewflexibledivider), a library no registry here
 * serves. Own code written from the app's calls: a divider of the given colour and width (pixels)
 * to the right of every item but the last, for lists laid out side by side.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    private VerticalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasDivider(view, parent, state) ? mSize : 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            float left = child.getRight() + child.getTranslationX();
            c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
        }
    }

    public static class Builder {
        private int mColor;
        private int mSize;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
