/*
 * Toast-like dialog that shows a coin amount as "+N金币" and closes itself two seconds after each
 * show().
 */
package com.valtalia.weearn.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.valtalia.weearn.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CoinDialog extends Dialog {

    private long mCoin;

    public CoinDialog(@NonNull Context context, long coin) {
        super(context, R.style.MyDialog_Just);
        mCoin = coin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin);
        TextView tv_coin = (TextView)findViewById(R.id.tv_coin);
        // For example, a coin value of 50 is shown as "+50金币".
        tv_coin.setText("+"+mCoin+"金币");
    }

    @Override
    public void show() {
        super.show();
        // Observable.timer emits on RxJava's computation scheduler, and subscribeOn does not
        // change that. Dialog.dismiss posts the work to the dialog's own thread when it is called
        // from another thread.
        Observable.timer(2 , TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss();
                    }
                });
    }
}
