/*
 * Full-screen dialog offering to share a coin reward to WeChat Moments. The coin amount decides
 * which of two button images shows and whether the background is selected, with 30 as the
 * threshold. Either button shares the given id with the same threshold flag and then closes the
 * dialog.
 */
package com.valtalia.weearn.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtalia.weearn.R;
import com.valtalia.weearn.utils.ShareUtils;

public class FriendHongBaoDialog extends Dialog {

    private Activity mActivity;
    private long mCoin;
    private long mId;

    public FriendHongBaoDialog(@NonNull Activity context, long coin , long id) {
        super(context, R.style.MyDialog);
        mActivity = context;
        mCoin = coin;
        mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_friendshongbao);
        TextView tv_coin = (TextView)findViewById(R.id.tv_coin);
        tv_coin.setText("+"+mCoin+"金币");
        ImageView iv_yes = (ImageView)findViewById(R.id.iv_yes);
        ImageView iv_no = (ImageView)findViewById(R.id.iv_no);
        ImageView iv_bg = (ImageView)findViewById(R.id.iv_bg);
        // 30 or more shows iv_yes and selects the background; below 30 shows iv_no and deselects
        // it. For example, 30 gives yes and 29 gives no. Only the chosen button is made visible
        // here.
        if( mCoin >= 30){
            iv_yes.setVisibility(View.VISIBLE);
            iv_bg.setSelected(true);
        }else{
            iv_no.setVisibility(View.VISIBLE);
            iv_bg.setSelected(false);
        }
        findViewById(R.id.iv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons make the same call. The flag passed is recomputed from mCoin with
                // the same 30 threshold.
                ShareUtils.shareHongBaoFriend(mActivity,mId , WechatMoments.NAME,mCoin >= 30);
                dismiss();
            }
        });
        findViewById(R.id.iv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.shareHongBaoFriend(mActivity , mId , WechatMoments.NAME,mCoin >= 30);
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Sizes the dialog window to the default display's full width and height in pixels, read
        // when the dialog is created.
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = d.getHeight();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }
}
