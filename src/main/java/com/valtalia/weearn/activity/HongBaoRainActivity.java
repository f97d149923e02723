/*
 * Runs a ten-second red-packet rain screen. An RxJava interval writes the remaining time into
 * tvLefttime once a second, while the callback registered on hbRain keeps tvCount updated. When
 * the countdown completes, the count taken from hbRain is posted on EventBus under the
 * "HongBaoFragment" tag and the screen closes. The activity's resume, pause and destroy callbacks
 * are forwarded to hbRain, and the timer's disposable is kept so that onDestroy can stop it.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.TimeUtils;
import com.valtalia.weearn.view.HongBaoRainView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class HongBaoRainActivity extends BaseActivity {
    @BindView(R.id.hb_rain)
    HongBaoRainView hbRain;
    @BindView(R.id.tv_lefttime)
    TextView tvLefttime;
    @BindView(R.id.tv_count)
    TextView tvCount;

    // 计时器
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbaorain);
        ButterKnife.bind(this);

        initTimer();
        initHongBaoRain();
    }

    private void initHongBaoRain() {
        hbRain.setOnGetHongBao(new HongBaoRainView.OnGetHongBao() {
            @Override
            public void onGetHongBao(int count) {
                // Shows whatever count hbRain reports, replacing the previous text each time.
                tvCount.setText("抓取红包：" + count + "个");
            }
        });
    }

    private void initTimer() {
        // Emits 0 through 10 one second apart, the first value at once because the initial delay
        // is zero; take(11) ends the stream after the eleventh value, at about ten seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // Turns tick n into milliseconds left: n=0 gives 10000, n=3 gives 7000,
                        // and n=10 gives 0 for the last value shown.
                        return 10000L - aLong * 1000;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中操作
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so that onDestroy can cancel the countdown before it finishes.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        tvLefttime.setText(TimeUtils.getHongBaoRainTime(aLong));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        KumaToast.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when all eleven ticks have run; if onDestroy disposes the
                        // timer first, no result is posted.
                        EventBus.getDefault().post(new EventBean(3, "HongBaoRainActivity", hbRain.getCount()), "HongBaoFragment");
                        finish();
                    }
                });
    }

    // 打开红包雨页面
    public static void open(Context context) {
        Intent intent = new Intent(context, HongBaoRainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hbRain.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hbRain.pause();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops further ticks from writing to tvLefttime, and stops the completion
        // from posting a result after the screen is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            KumaLog.kuma("mDisposable");
            mDisposable.dispose();
        }
        hbRain.quit();
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(false)
                .init();
    }
}
