/*
 * Wraps a GridView of categories in a full-width PopupWindow. CategoryAdapter gets the same list
 * as the click handler, so a grid position indexes categories directly. A click on position 2
 * passes categories.get(2) to the listener and then dismisses. The listener is read only at click
 * time, so setOnResultListener must have been called before the user can pick an item.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.CategoryAdapter;
import com.valtalia.weearn.bean.Category;

import java.util.List;

/**
 * 频道选择弹窗：列出全部频道，当前频道 which 为选中状态，点击一个频道回调 onResult 并关闭
 */
public class PWCategory extends PopupWindow {

    private OnResultListener mOnResultListener;

    public PWCategory(Context context, final List<Category> categories, Category which) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pw_category, null);
        GridView gv_category = (GridView) contentView.findViewById(R.id.gv_category);
        gv_category.setAdapter(new CategoryAdapter(context, categories, which));
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOnResultListener.onResult(categories.get(position));
                dismiss();
            }
        });
        setContentView(contentView);
        // Width fills the parent while height wraps the grid's rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部或返回键关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent ColorDrawable gives the window a background without drawing anything
        // visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onResult(Category category);
    }
}
