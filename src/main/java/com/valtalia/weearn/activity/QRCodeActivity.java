/*
 * Displays a QR code image whose source string is passed in through the launching Intent; open
 * builds that Intent and onCreate reads it back and loads it with Glide.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.utils.GlideUtils;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    /**
     * Key shared by open and onCreate; both sides must use it for the extra to arrive.
     */
    public static final String INTENT_QRCODE = "INTENT_QRCODE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        setTitlebar("二维码收徒", true);
        String qrCode = getIntent().getStringExtra(INTENT_QRCODE);
        // If the extra is missing, qrCode is null and is passed on to the loader as is.
        GlideUtils.loadQRCode(mContext, qrCode, ivQrcode);
    }

    public static void open(Context context, String qrCode) {
        Intent i = new Intent(context, QRCodeActivity.class);
        i.putExtra(INTENT_QRCODE, qrCode);
        context.startActivity(i);
    }

}
