/*
 * Shows the user's income on three swipeable share cards and shares a snapshot of the visible
 * card. open or openForMission puts a UserInfo and an optional mode in the intent, and onCreate
 * reads them. initViews then builds one filled card per layout, and initViewPager hands those
 * cards to the adapter and picks a random start page. Pressing the share button in normal mode
 * opens ShareMeDialog with three targets, while in mission mode it shares straight to the moment
 * helper. When a share succeeds, the SHOWMONEY task is reported to the server, and a successful
 * report posts ON_FINISHMISSION on EventBus.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.SharePagerAdapter2;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.bean.BaseEntity;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.entity.UserInfo;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.ShareMeDialog;
import com.valtalia.weearn.utils.GlideUtils;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.KumaToast;
import com.valtalia.weearn.utils.MoneyUtils;
import com.valtalia.weearn.utils.ShareUtils;
import com.valtalia.weearn.view.viewpager.ZoomOutPageTransformer;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;

public class ShareMeActivity extends BaseActivity {

    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.pi_indicator)
    PageIndicatorView piIndicator;

    /**
     * A card's page index is its position in this array. initViewPager picks the start page with
     * nextInt(3), so that bound must match the array length.
     */
    private int[] layouts = {R.layout.item_shareme1, R.layout.item_shareme2, R.layout.item_shareme3};
    /**
     * Holds the inflated cards in layout order, filled once by initViews. The adapter and every
     * share handler index into it by the pager's current item, so it must hold exactly one view
     * per page.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Comes from the intent. initViews dereferences it with no null check, so every launch must
     * supply it, as open and openForMission both do.
     */
    private UserInfo mUserInfo;
    /**
     * Stays MODE_NORMAL unless the intent carries INTENT_MODE, and only openForMission sets
     * MODE_MISSION. It decides which branch the share button takes.
     */
    private int mMode;
    public static final String INTENT_USERINFO = "INTENT_USERINFO";
    public static final String INTENT_MODE = "INTENT_MODE";

    public static final int MODE_NORMAL = 0;
    public static final int MODE_MISSION = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareme);
        setTitlebar("晒收入邀好友", true);
        ButterKnife.bind(this);

        // This must run before initViews and initViewPager, which both read mUserInfo. The cast
        // requires the extra to be a Serializable UserInfo.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra(INTENT_USERINFO);
        mMode = getIntent().getIntExtra(INTENT_MODE, MODE_NORMAL);

        initViews();
        initViewPager();
    }

    private void initViews() {
        for (int i = 0; i < layouts.length; i++) {
            // The card is inflated with a null parent, so no parent-dependent layout params are
            // applied at inflate time.
            View view = LayoutInflater.from(mContext).inflate(layouts[i], null);
            ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
            ImageView ivBackground = view.findViewById(R.id.iv_background);
            TextView tv_money = view.findViewById(R.id.tv_money);
            TextView tvMoneyunit = view.findViewById(R.id.tv_moneyunit);
            TextView tv_name = view.findViewById(R.id.tv_name);
            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
            GlideUtils.loadAvatar(mContext, mUserInfo.getAvatar(), iv_avatar);
            // The amount shown is the user's coin count passed through MoneyUtils.coin2Money, not
            // the raw coin number.
            tv_money.setText(MoneyUtils.coin2Money(mUserInfo.getCoin()));
            tv_name.setText(mUserInfo.getName());
            // The user's QR code image goes into the card through GlideUtils.loadNews.
            GlideUtils.loadNews(mContext, mUserInfo.getQrcode(), iv_qrcode);
            views.add(view);
        }
    }

    private void initViewPager() {
        // ViewPager keeps this many pages on each side of the current one. With only three pages,
        // every card stays created while swiping.
        vpViewpager.setOffscreenPageLimit(3);
        // The spacing between pages comes from the ipx_79 dimension resource.
        vpViewpager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.ipx_79));
        // Passing true asks ViewPager to draw pages in reverse order while ZoomOutPageTransformer
        // scales them.
        vpViewpager.setPageTransformer(true, new ZoomOutPageTransformer());
        vpViewpager.setAdapter(new SharePagerAdapter2(mContext, mUserInfo, views));
        piIndicator.setViewPager(vpViewpager);
        // Picks a random start page in the range 0 to 2. For example, select 2 shows the
        // item_shareme3 card first. Both the indicator and the pager are set to this value so the
        // dots match the visible card.
        int select = new Random().nextInt(3);
        KumaLog.kuma("select:" + select);
        piIndicator.setSelected(select);
        vpViewpager.setCurrentItem(select);
    }

    /**
     * Leaves INTENT_MODE unset, so the screen runs in MODE_NORMAL. ui must be non-null and
     * Serializable, because onCreate reads it with getSerializableExtra.
     */
    public static void open(Context context, UserInfo ui) {
        Intent i = new Intent(context, ShareMeActivity.class);
        i.putExtra(INTENT_USERINFO, ui);
        context.startActivity(i);
    }

    /**
     * Works like open but adds MODE_MISSION, so the share button skips the dialog and shares to
     * the moment helper directly.
     */
    public static void openForMission(Context context, UserInfo ui) {
        Intent i = new Intent(context, ShareMeActivity.class);
        i.putExtra(INTENT_USERINFO, ui);
        i.putExtra(INTENT_MODE, MODE_MISSION);
        context.startActivity(i);
    }

    /**
     * ButterKnife binds this handler to btn_share. The outer switch on the view id has only that
     * one case.
     */
    @OnClick(R.id.btn_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                switch (mMode) {
                    case MODE_NORMAL:
                        // The second argument is always true here, because this branch runs only
                        // when mMode is MODE_NORMAL.
                        ShareMeDialog dialog = new ShareMeDialog(mContext, mMode == MODE_NORMAL);
                        dialog.setOnClickMomentListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Takes a snapshot of the card on screen: the drawing cache is
                                // enabled and built, copied with createBitmap, then disabled. The
                                // copy matters because disabling the cache can release the bitmap
                                // that getDrawingCache returned.
                                View v1 = views.get(vpViewpager.getCurrentItem());
                                v1.setDrawingCacheEnabled(true);
                                v1.buildDrawingCache();
                                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                                v1.setDrawingCacheEnabled(false);
                                // Sends a fixed promotional caption and the snapshot through the
                                // moment helper. The outcome reaches the user only as a toast.
                                ShareUtils.shareToMomentImage("【喜赚】分享就能赚钱，每天签到赚钱倍增，天天都有幸运红包一元就可提现，收徒更有30%奖励提成，现在下载注册最高可送66元现金，亲测绝对真实哦", bitmap,
                                        new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                KumaToast.show(mContext, "分享成功");
                                                // The SHOWMONEY task is reported only after the
                                                // platform confirms the share. ON_FINISHMISSION is
                                                // posted only when the observer receives a result,
                                                // so a failed request notifies no other screen.
                                                KumaHttp.getService().taskFinishTask("SHOWMONEY")//完成任务
                                                        .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                                        .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                                            @Override
                                                            public void onNext(BaseEntity<Long> longBaseEntity) {
                                                                // Posted with the tag ON_FINISHMISSION. The
                                                                // EventBean names this screen as the source for
                                                                // subscribers registered on that tag.
                                                                EventBus.getDefault().post(new EventBean("ShareMeActivity"), "ON_FINISHMISSION");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {
                                                // A failed or cancelled share only shows a toast and
                                                // reports no task.
                                                KumaToast.show(mContext, "分享失败");
                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {
                                                KumaToast.show(mContext, "取消分享");
                                            }
                                        });
                            }
                        });
                        // Follows the same snapshot and reporting flow as the moment listener, but
                        // shareToWechatImage takes no caption.
                        dialog.setOnClickWechatListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View v1 = views.get(vpViewpager.getCurrentItem());
                                v1.setDrawingCacheEnabled(true);
                                v1.buildDrawingCache();
                                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                                v1.setDrawingCacheEnabled(false);
                                ShareUtils.shareToWechatImage(bitmap, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(mContext, "分享成功");
                                        KumaHttp.getService().taskFinishTask("SHOWMONEY")//完成任务
                                                .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                                .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                                    @Override
                                                    public void onNext(BaseEntity<Long> longBaseEntity) {
                                                        EventBus.getDefault().post(new EventBean("ShareMeActivity"), "ON_FINISHMISSION");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(mContext, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(mContext, "取消分享");
                                    }
                                });
                            }
                        });
                        // Same flow again, except shareToQQImage also needs a Context.
                        dialog.setOnClickQQListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View v1 = views.get(vpViewpager.getCurrentItem());
                                v1.setDrawingCacheEnabled(true);
                                v1.buildDrawingCache();
                                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                                v1.setDrawingCacheEnabled(false);
                                ShareUtils.shareToQQImage(mContext, bitmap, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(mContext, "分享成功");
                                        KumaHttp.getService().taskFinishTask("SHOWMONEY")//完成任务
                                                .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                                .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                                    @Override
                                                    public void onNext(BaseEntity<Long> longBaseEntity) {
                                                        EventBus.getDefault().post(new EventBean("ShareMeActivity"), "ON_FINISHMISSION");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(mContext, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(mContext, "取消分享");
                                    }
                                });
                            }
                        });
                        // Nothing is shared until the user picks one of the three targets in the
                        // dialog.
                        dialog.show();
                        break;
                    case MODE_MISSION:
                        // Mission mode repeats the moment-share flow without a dialog, so one tap
                        // leads straight to sharing and, on success, to the task report.
                        View v1 = views.get(vpViewpager.getCurrentItem());
                        v1.setDrawingCacheEnabled(true);
                        v1.buildDrawingCache();
                        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                        v1.setDrawingCacheEnabled(false);
                        ShareUtils.shareToMomentImage("【喜赚】分享就能赚钱，每天签到赚钱倍增，天天都有幸运红包一元就可提现，收徒更有30%奖励提成，现在下载注册最高可送66元现金，亲测绝对真实哦", bitmap,
                                new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        KumaToast.show(mContext, "分享成功");
                                        KumaHttp.getService().taskFinishTask("SHOWMONEY")//完成任务
                                                .compose(RxCompos.<BaseEntity<Long>>getBEAllLoginCompos())
                                                .subscribe(new ProgressObserver<BaseEntity<Long>>(mContext) {
                                                    @Override
                                                    public void onNext(BaseEntity<Long> longBaseEntity) {
                                                        EventBus.getDefault().post(new EventBean("ShareMeActivity"), "ON_FINISHMISSION");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        KumaToast.show(mContext, "分享失败");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        KumaToast.show(mContext, "取消分享");
                                    }
                                });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
