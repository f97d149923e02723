/*
 * Edits a single profile field, the nickname or the WeChat id depending on the mode in the Intent,
 * starting from the current text. Tapping the title-bar "确定" hides the keyboard and sends a
 * one-entry map to the edit-user-info request. Empty input is rejected in onSubscribe before the
 * call proceeds. On success, an ON_EDIT event is posted and the screen closes.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.utils.CommonUtils;
import com.valtalia.weearn.utils.KumaToast;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class EditActivity extends BaseActivity {

    /**
     * Mode values are carried in the INTENT_MODE extra and select which map key fetchEdit sends.
     */
    public static final int MODE_NAME = 0;
    public static final int MODE_WECHAT = 1;

    public static final String INTENT_MODE = "INTENT_MODE";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_TEXT = "INTENT_TEXT";

    @BindView(R.id.et_edit)
    EditText etEdit;

    private int mMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        setTitlebar(getIntent().getStringExtra(INTENT_TITLE), true, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.hideKeyBoard(mContext, etEdit);
                fetchEdit();
            }
        });
        // A missing mode extra falls back to MODE_NAME.
        mMode = getIntent().getIntExtra(INTENT_MODE, MODE_NAME);
        // Pre-fills the field with the current value. A missing extra yields null, and the field
        // starts empty.
        etEdit.setText(getIntent().getStringExtra(INTENT_TEXT));
    }

    public static void open(Context context, String title, int mode, String text) {
        Intent i = new Intent(context, EditActivity.class);
        i.putExtra(INTENT_MODE, mode);
        i.putExtra(INTENT_TITLE, title);
        i.putExtra(INTENT_TEXT, text);
        context.startActivity(i);
    }

    private void fetchEdit() {
        Map<String, Object> map = new HashMap<>();
        // Any mode other than the two constants adds no key, so the request is sent with an empty
        // map.
        switch (mMode) {
            case MODE_NAME:
                map.put("nickname", etEdit.getText().toString());
                break;
            case MODE_WECHAT:
                map.put("wechat", etEdit.getText().toString());
                break;
        }
        KumaHttp.getService().mineEditUserInfo(map)
                .compose(RxCompos.getBEAllLoginCompos())
                .subscribe(new ProgressObserver<BaseEntity<Object>>(mContext, true) {

                    @Override
                    public void onNext(BaseEntity<Object> response) {
                        // The event carries no payload. Subscribers on the "ON_EDIT" tag receive
                        // only the signal to react.
                        EventBus.getDefault().post(new EventBean(), "ON_EDIT");
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The empty-text check runs when the request is subscribed. Disposing
                        // before super.onSubscribe cancels it after the toast.
                        if (TextUtils.isEmpty(etEdit.getText().toString())) {
                            KumaToast.show(mContext, "请输入内容");
                            d.dispose();
                        } else {
                            super.onSubscribe(d);
                        }
                    }
                });
    }
}
