/*
 * Static factories that build KumaDialog popups from a frame size, a background drawable and
 * widgets placed by fixed sizes and margins, with text sizes in raw pixels. None of them calls
 * show() on the dialog it returns; that is left to the caller. Some click handlers open further
 * dialogs and call show() on those. The activity-result dialog fetches share data and then opens
 * the activity share dialog, and the red-packet result dialog opens the generic three-platform
 * share dialog. The other clicks end in a ShareUtils call with a ShareSDK platform name, an
 * EventBus post or an activity launch.
 */
package com.valtalia.weearn.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valtalia.weearn.R;
import com.valtalia.weearn.activity.AgentWebActivity;
import com.valtalia.weearn.activity.LoginActivity;
import com.valtalia.weearn.bean.activity.ActivityShare;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.KumaDialog;

import org.simple.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class KumaDialogFactory {
    /**
     * 构建分享模块Dialog
     */
    public static KumaDialog buildShareDialog(final Activity activity,
                                              View.OnClickListener onClickWechat,
                                              View.OnClickListener onClickMoment,
                                              View.OnClickListener onClickQQ) {
        // Three 156x204 tiles cross the 610-wide frame at top 78: one at left 30, one centred at
        // (610 - 156) / 2 = 227, and one right-aligned with margin 30, starting at 610 - 30 - 156
        // = 424. They carry the caller's WeChat, Moments and QQ listeners in that order.
        return new KumaDialog(activity, 610, 492)
                .setBackground(R.drawable.fenxiangweixinpengyouquan1)
                .addWidget(new KumaDialog.DialogView(156, 204)
                        .setMarginLeft(30)
                        .setMarginTop(78)
                        .setOnClickListener(onClickWechat))
                .addWidget(new KumaDialog.DialogView(156, 204)
                        .setMarginTop(78)
                        .setCenterHorizontal(true)
                        .setOnClickListener(onClickMoment))
                .addWidget(new KumaDialog.DialogView(156, 204)
                        .setRight(true)
                        .setMarginRight(30)
                        .setMarginTop(78)
                        .setOnClickListener(onClickQQ))
                .addWidget(new KumaDialog.DialogView(76, 76)
                        .setMarginTop(422)
                        .setMarginLeft(266)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
    }

    /**
     * 构建活动分享Dialog
     */
    public static KumaDialog buildActivityShareDialog(final Activity activity,
                                                      final ActivityShare activityShare) {
        // Two tiles placed symmetrically: 85 + 156 = 241 and 369 + 156 = 525, which leaves 85 on
        // the right of the 610 frame. Both share the same money and URL and differ only in the
        // platform name.
        return new KumaDialog(activity, 610, 492)
                .setBackground(R.drawable.fenxiangweixinpengyouquan)
                .addWidget(new KumaDialog.DialogView(156, 204)
                        .setMarginLeft(85)
                        .setMarginTop(78)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // activityShare is read only when the tile is clicked, so a null
                                // value passed in fails here and not while the dialog is built.
                                ShareUtils.shareActivityResult(activity, activityShare.getMoeny(),
                                        activityShare.getShareUrl(), Wechat.NAME);
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(156, 204)
                        .setMarginLeft(369)
                        .setMarginTop(78)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.shareActivityResult(activity, activityShare.getMoeny(),
                                        activityShare.getShareUrl(), WechatMoments.NAME);
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(76, 76)
                        .setMarginTop(422)
                        .setMarginLeft(266)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
    }

    /**
     * 构建活动获奖的Dialog
     */
    public static KumaDialog buildActivityResultDialog(final Activity activity, String rank,
                                                       String money) {
        TextView tvRank = new TextView(activity);
        tvRank.setTextColor(Color.WHITE);
        // The rank is inserted as-is into the HTML, so only the part from 第 to 名 takes the yellow
        // font colour, and any markup inside rank is parsed by Html.fromHtml.
        tvRank.setText(Html.fromHtml("获得邀请活动排名<font color=\"#fafb3f\">第" + rank + "名</font>"));
        // COMPLEX_UNIT_PX sets raw pixels, which bypasses density and user font scaling.
        tvRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38);
        TextPaint tp = tvRank.getPaint();
        // This gives synthetic bold on the view's own paint without a bold typeface.
        tp.setFakeBoldText(true);

        TextView tvMoney = new TextView(activity);
        tvMoney.setText(money + "元");
        tvMoney.setTextColor(Color.parseColor("#fd3b29"));
        tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, 92);
        TextPaint paint = tvMoney.getPaint();
        paint.setFakeBoldText(true);

        // In the 619x1062 frame, the rank label sits at top 436 and the money label at top 655.
        // Both are centred and built without an explicit width or height. A 49x49 widget sits
        // right-aligned with margin 15, and a 354x100 button sits centred, 10 above the bottom.
        return new KumaDialog(activity, 619, 1062)
                .setBackground(R.drawable.gongxinin)
                .addWidget(new KumaDialog.DialogView(tvRank)
                        .setMarginTop(436)
                        .setCenterHorizontal(true))
                .addWidget(new KumaDialog.DialogView(tvMoney)
                        .setMarginTop(655)
                        .setCenterHorizontal(true))
                .addWidget(new KumaDialog.DialogView(49, 49)
                        .setRight(true)
                        .setMarginRight(15)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(354, 100)
                        .setBottom(true)
                        .setMarginBottom(10)
                        .setCenterHorizontal(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click requests share data, applies
                                // RxCompos.getBELoginCompos, then subscribes with a
                                // ProgressObserver bound to the activity. Only onNext is
                                // overridden, so errors are left to ProgressObserver.
                                KumaHttp.getService().activityShare()
                                        .compose(RxCompos.<ActivityShare>getBELoginCompos())
                                        .subscribe(new ProgressObserver<ActivityShare>(activity) {
                                            @Override
                                            public void onNext(ActivityShare activityShare) {
                                                // Each successful response builds and shows a new
                                                // share dialog, so every click that succeeds opens
                                                // one more.
                                                buildActivityShareDialog(activity, activityShare)
                                                        .show();
                                            }
                                        });

                            }
                        }));
    }

    /**
     * 构建活动进入的DIalog
     */
    public static KumaDialog buildActivityStartDialog(final Activity activity) {
        // The 721x1041 frame holds a centred 388x76 entry button 188 above the bottom and a
        // centred 76x76 widget on the bottom edge.
        return new KumaDialog(activity, 721, 1041)
                .setBackground(R.drawable.jinruhuodong)
                .addWidget(new KumaDialog.DialogView(388, 76)
                        .setCenterHorizontal(true)
                        .setMarginBottom(188)
                        .setBottom(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked on each click, not at build time, so a user who
                                // logs in while the dialog is up takes the second branch on the
                                // next click.
                                if (!UserUtils.isLogin()) {
                                    LoginActivity.open(activity);
                                } else {
                                    AgentWebActivity.openForActivity(activity);
                                }
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(76, 76)
                        .setBottom(true)
                        .setCenterHorizontal(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
    }

    /**
     * 构建红包雨开始的Dialog
     */
    public static KumaDialog buildHongBaoRainStartDialog(final Activity activity,
                                                         View.OnClickListener onClickStart) {
        // In the square 560 frame, the 360x90 start button sits 50 above the bottom, centred with
        // (560 - 360) / 2 = 100 on each side, and runs the caller's onClickStart. A 40x40 widget
        // sits 20 in from the top-right corner.
        return new KumaDialog(activity, 560, 560)
                .setBackground(R.drawable.kaiqianghongbaotishi)
                .addWidget(new KumaDialog.DialogView(40, 40)
                        .setRight(true)
                        .setMarginRight(20)
                        .setMarginTop(20)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(360, 90)
                        .setCenterHorizontal(true)
                        .setBottom(true)
                        .setMarginBottom(50)
                        .setOnClickListener(onClickStart));
    }

    /**
     * 构建获取红包的Dialog
     */
    public static KumaDialog buildGetHongBaoRainDialog(final Activity activity,
                                                       String count, String coin) {
        KumaDialog dialog;
        // This is an exact string match: only "0" takes the empty-result dialog, so "00" or " 0"
        // fall through to the winnings layout, and a null count throws NullPointerException.
        if (count.equals("0")) {
            dialog = buildGetNoHongBaoRainDialog(activity);
        } else {
            // This branch never calls setBackground, so the popup's art comes from the GIF and the
            // frame image added as widgets.
            GifImageView gifImageView = new GifImageView(activity);
            gifImageView.setImageResource(R.drawable.caishen);

            ImageView ivback = new ImageView(activity);
            ivback.setImageResource(R.drawable.hongbaoyu_tanchaung_bg);

            TextView textView = new TextView(activity);
            textView.setTextColor(Color.parseColor("#fffc02"));
            textView.setText("恭喜您");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);

            TextView textView2 = new TextView(activity);
            textView2.setTextColor(Color.parseColor("#fffc02"));
            textView2.setText("获得" + count + "个现金红包");
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);

            ImageView ivCancel = new ImageView(activity);
            ivCancel.setImageResource(R.drawable.hongbaoyu_tanchaung_cha);

            // The horizontal row puts the 44px 共 label beside the 90px amount, and BOTTOM gravity
            // lowers the shorter label to the bottom edge of the taller text.
            LinearLayout ll = new LinearLayout(activity);
            ll.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            TextView text = new TextView(activity);
            text.setText("共");
            text.setTextColor(Color.parseColor("#fffc02"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 44);
            ll.addView(text);

            TextView coinText = new TextView(activity);
            coinText.setTextColor(Color.WHITE);
            coinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 90);
            coinText.setText(coin + "金币");
            LinearLayout.LayoutParams lpCoinText = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.addView(coinText, lpCoinText);

            // In the 750x1334 frame, the 452x386 GIF at top 238 overlaps the 582x838 frame image,
            // which starts at top 272, down to 238 + 386 = 624. The 300x82 share button sits at
            // top 1016 and the three text rows at 560, 613 and 678, all centred. The 51x49 image
            // is right-aligned with margin 70 from the top and right.
            dialog = new KumaDialog(activity, 750, 1334)
                    .addWidget(new KumaDialog.DialogView(gifImageView, 452, 386)
                            .setCenterHorizontal(true)
                            .setMarginTop(238))
                    .addWidget(new KumaDialog.DialogView(ivback, 582, 838)
                            .setCenterHorizontal(true)
                            .setMarginTop(272))
                    .addWidget(new KumaDialog.DialogView(300, 82)
                            .setCenterHorizontal(true)
                            .setMarginTop(1016)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each listener passes WeChat, Moments or QQ to shareHongBao,
                                    // matching the left, centre and right tiles of
                                    // buildShareDialog.
                                    buildShareDialog(activity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShareUtils.shareHongBao(activity, Wechat.NAME);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShareUtils.shareHongBao(activity, WechatMoments.NAME);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ShareUtils.shareHongBao(activity, QQ.NAME);
                                        }
                                    }).show();
                                }
                            }))
                    .addWidget(new KumaDialog.DialogView(textView)
                            .setCenterHorizontal(true)
                            .setMarginTop(560))
                    .addWidget(new KumaDialog.DialogView(textView2)
                            .setCenterHorizontal(true)
                            .setMarginTop(613))
                    .addWidget(new KumaDialog.DialogView(ll)
                            .setCenterHorizontal(true)
                            .setMarginTop(678))
                    .addWidget(new KumaDialog.DialogView(ivCancel, 51, 49).setRight(true)
                            .setMarginTop(70)
                            .setMarginRight(70)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }));
        }


        return dialog;
    }

    /**
     * 构建没有获取红包的Dialog
     */
    public static KumaDialog buildGetNoHongBaoRainDialog(Activity activity) {
        // Uses the same 750x1334 frame as the winnings layout, but drawn from one background with
        // a single 50x50 widget 70 from the top and right.
        return new KumaDialog(activity, 750, 1334)
                .setBackground(R.drawable.henyihan)
                .addWidget(new KumaDialog.DialogView(50,50)
                        .setRight(true)
                        .setMarginRight(70)
                        .setMarginTop(70)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }));
    }

    /**
     * 构建获取别人分享红包的Dialog
     */
    public static KumaDialog buildLeftHongBaoDialog(final Activity activity,
                                                    final long coin,
                                                    final long id) {
        TextView tvCoin = new TextView(activity);
        tvCoin.setTextColor(Color.WHITE);
        // A coin of 25 reads +25金币, and a negative coin would print as +-5金币.
        tvCoin.setText("+" + coin + "金币");
        tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80);
        TextPaint tp = tvCoin.getPaint();
        tp.setFakeBoldText(true);
        // A centred coin label at top 650 and a centred 306x86 share button 333 above the bottom.
        return new KumaDialog(activity, 750, 1334)
                .setBackground(R.drawable.jianlou_bg02)
                .addWidget(new KumaDialog.DialogView(40, 40)
                        .setRight(true)
                        .setMarginTop(70)
                        .setMarginRight(70)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(tvCoin)
                        .setCenterHorizontal(true)
                        .setMarginTop(650))
                .addWidget(new KumaDialog.DialogView(306, 86)
                        .setBottom(true)
                        .setCenterHorizontal(true)
                        .setMarginBottom(333)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last argument is true only when coin is at least 30: 30
                                // passes true, 29 passes false. The share always goes to Moments.
                                ShareUtils.shareHongBaoFriend(activity, id, WechatMoments.NAME,
                                        coin >= 30);
                            }
                        }));
    }

    /**
     * 构建体力不足的Dialog
     */
    public static KumaDialog buildNoHealth(final Activity activity, final int count) {
        TextView tvCoin = new TextView(activity);
        tvCoin.setTextColor(Color.WHITE);
        // The total is fixed at 1, so count 0 reads 晒红包(0/1). count is captured at build time, so
        // the label and the click below keep that value.
        tvCoin.setText("晒红包(" + count + "/1)");
        tvCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
        TextPaint tp = tvCoin.getPaint();
        tp.setFakeBoldText(true);

        // Two 260x220 tiles sit at top 178, 30 from each edge: 30 + 260 = 290 and 610 - 30 - 260 =
        // 320, which leaves a 30 gap between them. A third tile is centred 40 above the bottom,
        // and the count label 53 above the bottom falls within that tile.
        return new KumaDialog(activity, 610, 698)
                .setBackground(R.drawable.tilizhibuzu_tanchaung)
                .addWidget(new KumaDialog.DialogView(35, 35)
                        .setRight(true)
                        .setMarginTop(20)
                        .setMarginRight(20)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(tvCoin)
                        .setBottom(true)
                        .setMarginBottom(53)
                        .setCenterHorizontal(true))
                .addWidget(new KumaDialog.DialogView(260, 220)
                        .setMarginTop(178)
                        .setMarginLeft(30)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posted with tag MainActivity, so only subscribers registered for
                                // that tag receive it. The two top tiles differ only in the
                                // EventBean's first argument, 1 here and 4 on the right.
                                EventBus.getDefault().post(new EventBean(1, "KumaDialogFactory"),
                                        "MainActivity");
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(260, 220)
                        .setMarginTop(178)
                        .setRight(true)
                        .setMarginRight(30)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new EventBean(4, "KumaDialogFactory"),
                                        "MainActivity");
                            }
                        }))
                .addWidget(new KumaDialog.DialogView(260, 220)
                        .setMarginBottom(40)
                        .setBottom(true)
                        .setCenterHorizontal(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a count of 0 shares to Moments. Any other value, negative
                                // included, just shows the 今日已晒红包 toast.
                                if (count == 0) {
                                    ShareUtils.shareHongBao(activity, WechatMoments.NAME);
                                } else {
                                    KumaToast.show(activity, "今日已晒红包");
                                }
                            }
                        }));
    }
}
