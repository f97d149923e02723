/*
 * A centered confirmation popup with a title, a message, and OK and cancel buttons, inflated at
 * construction and shown over the given Activity's window. Showing it dims the whole Activity
 * window to half opacity, and any dismissal restores full opacity through the dismiss listener.
 * Setters return the popup so calls can be chained before show().
 */
package com.valtalia.weearn.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtalia.weearn.R;

public class AppDialog extends PopupWindow {
    private Activity mContext;

    private TextView tv_cancel , tv_ok , tv_title , tv_message;

    public AppDialog(Activity context) {
        this.mContext = context;
        init();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_global, null);
        tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_ok = (TextView)contentView.findViewById(R.id.tv_ok);
        // Cancel dismisses even when no listener is set. setOnClickCancelListener replaces this
        // handler, and the replacement still dismisses after its callback.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Undoes the dimming from show() however the popup closes, including through the OK and
        // cancel buttons.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }



    public void show(){
        showAtLocation(mContext.getWindow().getDecorView() , Gravity.CENTER , 0,0);
        backgroundAlpha(0.5f);
    }

    /**
     * Alpha applies to the whole Activity window, so the content behind the popup fades: 0.5 on
     * show, 1.0 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * The OK button does nothing until this is called. The given listener runs first, then the
     * popup closes. The listener must be non-null.
     */
    public AppDialog setOnClickOKListener(final View.OnClickListener onClickListener){
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    /**
     * Replaces the default cancel handler. The callback runs before dismissal.
     */
    public AppDialog setOnClickCancelListener(final View.OnClickListener onClickListener){
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
                dismiss();
            }
        });
        return this;
    }

    public AppDialog setTitle(String string){
        tv_title.setText(string);
        return this;
    }

    public AppDialog setMessage(String string){
        tv_message.setText(string);
        return this;
    }
}
