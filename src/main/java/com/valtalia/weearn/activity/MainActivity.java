/*
 * Hosts the app's four bottom tabs in a pager and drives the start-up dialogs. onCreate reads the
 * mode and dialog flag from the intent and builds the tabs. Then, for a logged-in user with
 * dialogs allowed, it fetches a pending server message: a status of 1 shows a message dialog
 * chosen by type, and any other status falls back to the once-a-day mission dialog. The first
 * window focus shows a logged-out reward dialog. Later intents and EventBus posts tagged
 * MainActivity switch pages or toggle the message dot on the last tab, and page changes swap tab
 * views and the status-bar font colour.
 */
package com.valtalia.weearn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.valtalia.weearn.R;
import com.valtalia.weearn.adapter.BottomPagerAdapter;
import com.valtalia.weearn.adapter.BottomTabProvider;
import com.valtalia.weearn.app.EventActivity;
import com.valtalia.weearn.bean.message.MessageUserMessage;
import com.valtalia.weearn.bean.message.MsgActivity;
import com.valtalia.weearn.bean.user.MineIndex;
import com.valtalia.weearn.entity.EventBean;
import com.valtalia.weearn.fragment.IndexFragment;
import com.valtalia.weearn.fragment.MineFragment;
import com.valtalia.weearn.fragment.MissionFragment;
import com.valtalia.weearn.fragment.VideoIndexFragment;
import com.valtalia.weearn.http.KumaHttp;
import com.valtalia.weearn.http.observer.ProgressObserver;
import com.valtalia.weearn.http.utils.RxCompos;
import com.valtalia.weearn.popupwindow.MissionHongBaoDialog;
import com.valtalia.weearn.popupwindow.UnLoginHongBaoDialog;
import com.valtalia.weearn.popupwindow.WarningDialog;
import com.valtalia.weearn.utils.AutoUtils;
import com.valtalia.weearn.utils.GsonUtils;
import com.valtalia.weearn.utils.KumaDialogFactory;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.utils.SPUtils;
import com.valtalia.weearn.utils.UserUtils;
import com.valtalia.weearn.view.UnScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends EventActivity {
    /**
     * Values for INTENT_MODE; onNewIntent acts on MODE_NORMAL and MODE_HIGH only, so MODE_DISCIPLE
     * reaches the no-op default branch.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_DISCIPLE = 1;
    public static final int MODE_HIGH = 2;

    public static final String INTENT_MODE = "INTENT_MODE";
    public static final String INTENT_ISSHOWDIALOG = "INTENT_ISSHOWDIALOG";

    @BindView(R.id.tl_bottom)
    SmartTabLayout tlBottom;

    @BindView(R.id.vpMain)
    UnScrollViewPager vpMain;

    @BindView(R.id.ll_all)
    LinearLayout ll_all;

    /**
     * Makes onWindowFocusChanged show the reward dialog only on this instance's first gain of
     * focus.
     */
    private boolean mIsFirstOnWindowFocusChanged = true;
    /**
     * Mode from the launching intent, re-read in onNewIntent; it is MODE_NORMAL when the extra is
     * absent.
     */
    private int mMode;
    /**
     * Gate for fetchMessage and showMission; it is read from INTENT_ISSHOWDIALOG in onCreate only,
     * so an intent delivered later through onNewIntent does not change it.
     */
    private boolean isShowDialog = true;

    /**
     * Main and refresh views inside the first two tab views. initTabs assigns them after the tab
     * layout has created its tabs, and onPageSelected swaps them.
     */
    private RelativeLayout index_ll_main;
    private LinearLayout index_ll_refresh;
    private RelativeLayout video_ll_main;
    private LinearLayout video_ll_refresh;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime;
    /**
     * Message dot on the last tab, toggled by event code 10.
     */
    private ImageView iv_message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AutoUtils.setSize(this, Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT, 750, 1334);
        // The extras must be read before fetchMessage, which checks isShowDialog.
        mMode = getIntent().getIntExtra(INTENT_MODE, MODE_NORMAL);
        isShowDialog = getIntent().getBooleanExtra(INTENT_ISSHOWDIALOG, true);
        // Binding must come before initTabs, which uses vpMain and tlBottom.
        ButterKnife.bind(this);
        initTabs();
        fetchMessage();
        initPermission();
        // Turns off the analytics SDK's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * Requests both storage permissions at start-up; the grant result is ignored, so the activity
     * goes on either way.
     */
    private void initPermission() {
        RxPermissions rxPermission = new RxPermissions(mContext);

        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
    }

    /**
     * Shows the mission dialog at most once per calendar day, for a logged-in user when dialogs
     * are allowed; the time of the last check is kept under TODAY_DATE as JSON.
     */
    private void showMission() {
        try {
            KumaLog.kuma("showMission");
            if (UserUtils.isLogin() && isShowDialog) {
                Date d = new Date();
                String dateJson = SPUtils.getString("TODAY_DATE", "");
                // An empty stored value means the dialog was never shown, so it appears at once.
                if (!TextUtils.isEmpty(dateJson)) {
                    // For example, if the stored time is yesterday evening and it is now morning,
                    // the current time is after it and it is not today, so the dialog shows; if
                    // the stored time is earlier today, isToday is true and the dialog is skipped.
                    Date oldDate = GsonUtils.fromJson(dateJson, Date.class);
                    // show at most once per calendar day
                    if (d.after(oldDate) && !DateUtils.isToday(oldDate.getTime())) {
                        new MissionHongBaoDialog(mContext).show();
                    }
                } else {
                    new MissionHongBaoDialog(mContext).show();
                }
                // The time is saved whether or not the dialog showed, so any later check on the
                // same day skips it.
                SPUtils.saveString("TODAY_DATE", GsonUtils.toJson(new Date()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs from the first window focus and shows only when the user is not logged in and the
     * ONCE_LOGIN flag is not set.
     */
    private void showHongBao() {

        try {
            KumaLog.kuma("showHongBao");
            if (!UserUtils.isLogin() && !SPUtils.getBoolean("ONCE_LOGIN", false)) {
                new UnLoginHongBaoDialog(mContext).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a logged-in user with dialogs allowed. Status 1 shows the message by type; any
     * other status calls showMission, which is reached only from here, so the mission dialog never
     * shows in the same launch as a server message.
     */
    private void fetchMessage() {
        if (UserUtils.isLogin() && isShowDialog) {
            KumaHttp.getService().messageUserMessage()
                    .compose(RxCompos.<MessageUserMessage>getBELoginCompos())
                    .subscribe(new ProgressObserver<MessageUserMessage>(mContext, false) {
                        @Override
                        public void onNext(MessageUserMessage messageUserMessage) {
                            if (messageUserMessage.getStatus() == 1) {
                                // 102001 carries a JSON message parsed into MsgActivity for its
                                // rank and money; 103001 passes the message text to the warning
                                // dialog; 101001 uses the constructor without text; other types
                                // show nothing.
                                switch (messageUserMessage.getType()) {
                                    case 101001:
                                        new WarningDialog(mContext)
                                                .show();
                                        break;
                                    case 102001:
                                        MsgActivity msgActivity = GsonUtils.fromJson(messageUserMessage.getMessage(), MsgActivity.class);
                                        KumaDialogFactory.buildActivityResultDialog(mContext, msgActivity.getRank(), msgActivity.getMoney())
                                                .show();
                                        break;
                                    case 103001:
                                        new WarningDialog(mContext, messageUserMessage.getMessage())
                                                .show();
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                MainActivity.this.showMission();
                            }
                        }
                    });
        }
    }

    private void initTabs() {
        // The fragment, title and icon lists run in parallel: index i of each makes tab i.
        // onPageSelected and getTabAt depend on the order index, video, mission, mine.
        List<Fragment> fragmentList = new ArrayList<>();
        IndexFragment indexFragment = new IndexFragment();
        fragmentList.add(indexFragment);
        fragmentList.add(new VideoIndexFragment());
        fragmentList.add(new MissionFragment());
        fragmentList.add(new MineFragment());

        List<String> titleList = new ArrayList<>();
        titleList.add("首页");
        titleList.add("视频");
        titleList.add("任务");
        titleList.add("我的");

        List<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.bottom_index_selector);
        iconList.add(R.drawable.bottom_video_selector);
        iconList.add(R.drawable.bottom_disciple_selector);
        iconList.add(R.drawable.bottom_mine_selector);

        BottomPagerAdapter pagerAdapter = new BottomPagerAdapter(mContext, getSupportFragmentManager(), fragmentList, titleList, iconList);
        vpMain.setAdapter(pagerAdapter);
        // A limit of 4 covers the three other pages, so all four fragments stay alive once
        // created.
        vpMain.setOffscreenPageLimit(4);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Of the first two tabs, the selected one shows its refresh view in place of its
                // main view and the other shows its main view. Pages 0 to 2 use a dark status-bar
                // font and page 3 a light one.
                switch (position) {
                    case 0:
                        index_ll_main.setVisibility(View.GONE);
                        index_ll_refresh.setVisibility(View.VISIBLE);
                        video_ll_main.setVisibility(View.VISIBLE);
                        video_ll_refresh.setVisibility(View.GONE);
                        initDarkStatusBar();
                        break;
                    case 1:
                        index_ll_main.setVisibility(View.VISIBLE);
                        index_ll_refresh.setVisibility(View.GONE);
                        video_ll_main.setVisibility(View.GONE);
                        video_ll_refresh.setVisibility(View.VISIBLE);
                        initDarkStatusBar();
                        break;
                    case 2:
                        index_ll_main.setVisibility(View.VISIBLE);
                        index_ll_refresh.setVisibility(View.GONE);
                        video_ll_main.setVisibility(View.VISIBLE);
                        video_ll_refresh.setVisibility(View.GONE);
                        initDarkStatusBar();
                        break;
                    case 3:
                        index_ll_main.setVisibility(View.VISIBLE);
                        index_ll_refresh.setVisibility(View.GONE);
                        video_ll_main.setVisibility(View.VISIBLE);
                        video_ll_refresh.setVisibility(View.GONE);
                        initHoloStatusBar();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tlBottom.setCustomTabView(new BottomTabProvider(mContext));
        // Tab views exist only after setViewPager, so the getTabAt lookups below must follow it.
        tlBottom.setViewPager(vpMain);

        /**
         * 可以刷新控制器(主要是首页和视频)
         */
        View indexTab = tlBottom.getTabAt(0);
        View videoTab = tlBottom.getTabAt(1);
        View missionTab = tlBottom.getTabAt(2);
        View mineTab = tlBottom.getTabAt(3);
        index_ll_main = (RelativeLayout) indexTab.findViewById(R.id.ll_main);
        index_ll_refresh = (LinearLayout) indexTab.findViewById(R.id.ll_refresh);

        video_ll_main = (RelativeLayout) videoTab.findViewById(R.id.ll_main);
        video_ll_refresh = (LinearLayout) videoTab.findViewById(R.id.ll_refresh);

        // The first page starts out selected without onPageSelected firing, so the index tab is
        // put into its selected state by hand.
        index_ll_main.setVisibility(View.GONE);
        index_ll_refresh.setVisibility(View.VISIBLE);

        iv_message = (ImageView) mineTab.findViewById(R.id.iv_message);


        // For a logged-out user, returning true consumes the touch, so the tab does not switch and
        // the login screen opens instead; touches from a logged-in user pass through.
        missionTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isObtainEvent = false;
                if (!UserUtils.isLogin()) {
                    LoginActivity.open(mContext);
                    isObtainEvent = true;
                }
                return isObtainEvent;
            }
        });
    }

    /**
     * Starts this activity with the given mode and with the start-up dialogs turned off.
     */
    public static void openClearTask(Context context, int mode) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra(INTENT_MODE, mode);
        i.putExtra(INTENT_ISSHOWDIALOG, false);
        context.startActivity(i);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KumaLog.kuma("onNewIntent");
        // Only the mode is re-read here. Both handled modes go back to the first page and post to
        // subscribers tagged IndexFragment, code 9 for MODE_NORMAL and 8 for MODE_HIGH.
        mMode = intent.getIntExtra(INTENT_MODE, MODE_NORMAL);
        switch (mMode) {
            case MODE_NORMAL:
                vpMain.setCurrentItem(0);
                EventBus.getDefault().post(new EventBean(9, "MainActivity"), "IndexFragment");
                break;
            case MODE_HIGH:
                vpMain.setCurrentItem(0);
                EventBus.getDefault().post(new EventBean(8, "MainActivity"), "IndexFragment");
                break;
            default:
                break;
        }
    }

    /**
     * Clears the task and starts a fresh instance with no mode extra, so it opens in MODE_NORMAL
     * with dialogs off.
     */
    public static void openRestart(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(INTENT_ISSHOWDIALOG, false);
        context.startActivity(i);
    }

    /**
     * Clears the task and starts a fresh instance with the given mode and dialogs on, so onCreate
     * fetches the pending message and may show the mission dialog.
     */
    public static void openClearTaskShowMission(Context context, int mode) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(INTENT_MODE, mode);
        i.putExtra(INTENT_ISSHOWDIALOG, true);
        context.startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If the last hint was at 10,000 ms, a press at 11,500 ms comes 1,500 ms later and
            // exits; a press at 13,000 ms shows the hint again and becomes the new reference.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {//两次按键小于2秒时，退出应用
                System.exit(0);
            }
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag makes the reward dialog run once, on the first focus gain.
        if (mIsFirstOnWindowFocusChanged && hasFocus) {
            mIsFirstOnWindowFocusChanged = false;
            showHongBao();
        }
    }

    @Override
    protected void initStatusBar() {
        // Same settings as initDarkStatusBar: a transparent status bar with dark font, with
        // content not fitted to the system windows.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    /**
     * Receives EventBus posts tagged MainActivity. Code 4 goes back to the first page; code 10
     * carries a MineIndex, and an app-message or notice flag equal to 1 shows the message dot on
     * the last tab.
     */
    @Subscriber(tag = "MainActivity")
    private void onEvent(EventBean eb) {
        switch (eb.getCode()) {
            case 4:
                vpMain.setCurrentItem(0);
                break;
            case 10:
                // For code 10 the body must be a MineIndex, or the cast throws.
                MineIndex mi = (MineIndex) eb.getBody();
                if (mi.getIsMessageApp() == 1 ||
                        mi.getIsMessageNotice() == 1) {
                    iv_message.setVisibility(View.VISIBLE);
                } else {
                    iv_message.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void initDarkStatusBar() {
        // Dark status-bar font, used for pages 0 to 2.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    private void initHoloStatusBar() {
        // Light status-bar font, used only for page 3.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).fitsSystemWindows(false).init();
    }
}
