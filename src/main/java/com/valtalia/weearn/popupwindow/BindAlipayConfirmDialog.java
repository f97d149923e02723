/*
 * Confirmation dialog that shows an account user name and a real name and lets the user confirm or
 * cancel. Views are inflated and filled in onCreate, so the names passed at construction are the
 * ones shown. The OK callback can be set at any time before the button is pressed.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtalia.weearn.R;

public class BindAlipayConfirmDialog extends Dialog {

    private View.OnClickListener onClickListener;

    private String mUserName;
    private String mRealName;

    /**
     * Delegates to the two-argument constructor, which ignores its theme argument and uses
     * MyDialog_Just.
     */
    public BindAlipayConfirmDialog(@NonNull Context context,String mUserName , String mRealName) {
        this(context, R.style.MyDialog_Just);
        this.mUserName = mUserName;
        this.mRealName = mRealName;
    }

    public BindAlipayConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.MyDialog_Just);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bindalipayconfirm , null);

        TextView tv_ok = v.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then runs the optional callback. With no callback set, OK just
                // closes the dialog like cancel.
                dismiss();
                if(onClickListener != null){
                    onClickListener.onClick(view);
                }
            }
        });
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView tv_username = v.findViewById(R.id.tv_username);
        TextView tv_realname = v.findViewById(R.id.tv_realname);

        // The names are read here, when the dialog is first created, not when the constructor
        // runs.
        tv_username.setText(mUserName);
        tv_realname.setText(mRealName);
        setContentView(v);

    }

    /**
     * Only stores the listener; the OK handler from onCreate reads it at click time.
     */
    public BindAlipayConfirmDialog setOnClickOKListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return this;
    }



}
