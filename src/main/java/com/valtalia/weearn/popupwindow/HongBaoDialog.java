/*
 * Full-screen popup showing a money amount over the given Activity, closed by tapping the dismiss
 * view in its layout. Unlike AppDialog and KumaDialog, it does not dim the window. setMoney can be
 * called before or after show(), because the text view is bound at construction.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtalia.weearn.R;

public class HongBaoDialog extends PopupWindow {
    private Activity mContext;

    private TextView tv_money;

    public HongBaoDialog(Activity context) {
        this.mContext = context;
        init();
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_hongbao, null);
        tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        // The v_dismiss view in the layout is the tap target that closes the popup.
        contentView.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(contentView);
        // Matches parent in both directions, so the popup covers the whole Activity window it is
        // shown on.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
    }



    public void show(){
        showAtLocation(mContext.getWindow().getDecorView() , Gravity.CENTER , 0,0);
    }

    public void setMoney(String money){
        tv_money.setText(money);
    }
}
