/*
 * Collects a real name and an Alipay account, asks the user to confirm them in
 * BindAlipayConfirmDialog, and sends the bind request only after the dialog's OK button is
 * pressed; a successful response closes the page. ButterKnife binds the views after
 * setContentView, and the generated binding class routes the button click to onViewClicked.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.BindAlipayConfirmDialog;

/**
 * 绑定支付宝：填写真实姓名和支付宝账号，确认后绑定并关闭
 */
public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindalipay);
        ButterKnife.bind(this);
        setTitlebar("绑定支付宝", true);
    }

    public static void open(Context context) {
        Intent i = new Intent(context, BindAlipayActivity.class);
        context.startActivity(i);
    }

    @OnClick(R.id.btn_bind)
    public void onViewClicked(View view) {
        // Both values are trimmed, so leading or trailing spaces are never sent. Empty input still
        // opens the dialog, because no check is made here.
        final String name = etName.getText().toString().trim();
        final String account = etAccount.getText().toString().trim();
        // 对话框里：账号在tv_username，姓名在tv_realname
        new BindAlipayConfirmDialog(mContext, account, name).setOnClickOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured final locals are the values shown in the dialog, so edits made to
                // the fields afterwards do not change what is sent.
                fetchBind(name, account);
            }
        }).show();
    }

    private void fetchBind(String name, String account) {
        // 提现中心每次点支付宝都会重新查询绑定状态，这里不用再发事件
        KumaHttp.getService().cashBindAliAccount(name, account)
                .compose(RxCompos.<BaseEntity>getBEAll2LoginCompos())
                .subscribe(new ProgressObserver<BaseEntity>(mContext) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Only onNext closes the page; on failure the page stays open with its
                        // input intact.
                        finish();
                    }
                });
    }
}
