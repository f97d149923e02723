/*
 * A vertical layout holding two RelativeLayout wrappers, header above content, each filled from a
 * layout resource named in XML attributes. Expanding and collapsing only switch the content
 * wrapper between VISIBLE and GONE. The getters expose both wrappers so callers can reach the
 * inflated views.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valtalia.weearn.R;

/**
 * 可展开的条目：头部和内容分别由属性 el_headerLayout、el_contentLayout 指定的布局填充，
 * 点击头部展开或收起内容，初始收起
 */
public class ExpandableLayout extends LinearLayout {

    private RelativeLayout mHeaderLayout;
    private RelativeLayout mContentLayout;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // A missing attribute yields 0, and inflating resource 0 throws, so both attributes are
        // required.
        int headerId = ta.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
        int contentId = ta.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderLayout = new RelativeLayout(context);
        // attachToRoot true puts the inflated views inside the wrapper and uses the wrapper as the
        // parent for their layout params.
        inflater.inflate(headerId, mHeaderLayout, true);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentLayout = new RelativeLayout(context);
        inflater.inflate(contentId, mContentLayout, true);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // GONE rather than INVISIBLE, so the collapsed item takes only the header's height.
        hide();

        mHeaderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content's visibility is the only state, so show and hide called from code
                // stay in step with clicks.
                if (mContentLayout.getVisibility() == VISIBLE) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    public RelativeLayout getHeaderRelativeLayout() {
        return mHeaderLayout;
    }

    public RelativeLayout getContentRelativeLayout() {
        return mContentLayout;
    }

    public void show() {
        mContentLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        mContentLayout.setVisibility(GONE);
    }
}
