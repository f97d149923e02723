/*
 * Looks up each child view of a row once and caches it by id in a SparseArray stored as the row's
 * tag, so the row's tag must not hold anything else.
 */
package com.valtalia.weearn.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 复用行的控件缓存，缓存放在行 View 的 tag 里
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
