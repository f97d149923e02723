/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), a library no registry here serves.
 * Own code written from the app's calls: a one-column option picker. show() opens a dialog listing
 * the options (their toString()); a tap picks one and calls the listener with its index as options1
 * (the unused second and third columns are 0, the view is null).
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

public class OptionsPickerView {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<?> mOptions;

    private OptionsPickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
    }

    public void setPicker(List<?> options) {
        mOptions = options;
    }

    public void show() {
        String[] labels = new String[mOptions.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mOptions.get(i));
        }
        new AlertDialog.Builder(mContext).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onOptionsSelect(which, 0, 0, null);
            }
        }).show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
