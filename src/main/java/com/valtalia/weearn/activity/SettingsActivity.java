/*
 * Shows the settings screen with a titled bar and routes each row tap to another screen. The rows
 * open the join-us page, the agreement page or the about page. Logout blanks the saved token, then
 * restarts the main screen through MainActivity.openRestart.
 */
package com.valtalia.weearn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtalia.weearn.R;
import com.valtalia.weearn.app.BaseActivity;
import com.valtalia.weearn.utils.UserUtils;

/**设置
 *
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setTitlebar("设置", true);
    }

    public static void open(Context context) {
        Intent i = new Intent(context, SettingsActivity.class);
        context.startActivity(i);
    }

    @OnClick({R.id.rl_together, R.id.rl_agreement, R.id.rl_us, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_together:
                AboutUsActivity.openForComeOn(mContext);
                break;
            case R.id.rl_agreement:
                AgentWebActivity.openForAgreement(mContext);
                break;
            case R.id.rl_us:
                AboutUsActivity.open(mContext);
                break;
            case R.id.btn_logout:
                // The token is overwritten before the restart, so the restarted main screen no
                // longer sees the old token.
                UserUtils.setToken("");
                MainActivity.openRestart(mContext);
                break;
        }
    }
}
