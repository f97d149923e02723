/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), a library no registry here serves.
 * Own code written from the app's calls: a date picker. show() opens the platform's date dialog on
 * the date given to setDate (today if none); setting a date calls the listener with it (the view is
 * null). Only the year/month/day columns exist here, the one form the app asks setType for.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mContext = builder.mContext;
        mListener = builder.mListener;
    }

    public void setDate(Calendar date) {
        mDate.setTime(date.getTime());
    }

    public void show() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mDate.set(year, month, dayOfMonth);
                mListener.onTimeSelect(mDate.getTime(), null);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Columns year, month, day, hour, minute, second; here always the date columns. */
        public Builder setType(boolean[] type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
