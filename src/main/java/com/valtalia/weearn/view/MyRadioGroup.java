/*
 * Makes RadioButtons at any depth below this layout mutually exclusive. After inflation,
 * bindRadioButtons walks the tree once, records a button that is already checked and installs one
 * shared listener. That listener unchecks the previously recorded id and reports the new one.
 * Buttons added after inflation are not bound.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可以放在任意层级的子布局里（系统 RadioGroup 只管直接子控件）
 */
public class MyRadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindRadioButtons(this);
    }

    private void bindRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton rb = (RadioButton) child;
                if (rb.isChecked()) {
                    // When several buttons are checked in XML, the last one in depth-first order
                    // is recorded.
                    mCheckedId = rb.getId();
                }
                rb.setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                bindRadioButtons((ViewGroup) child);
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking also fires this listener, so false events and events raised while the old
            // button is being cleared are ignored to keep the cleanup from running again.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            // 取消上一个选中的按钮
            mProtectFromCheckedChange = true;
            // Trace: A is recorded and the user taps B. The listener gets (B, true) and clears A,
            // whose (A, false) event is ignored, then it records B and notifies.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                ((CompoundButton) findViewById(mCheckedId)).setChecked(false);
            }
            mProtectFromCheckedChange = false;
            setCheckedId(buttonView.getId());
        }
    };

    /**
     * 选中 id 对应的按钮，原来选中的随之取消
     */
    public void check(int id) {
        // Checking the target goes through the shared listener, which also clears the old button
        // and notifies the group's listener.
        if (id != mCheckedId) {
            ((CompoundButton) findViewById(id)).setChecked(true);
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
