/*
 * Fills MessageDialog with a task reminder. The right button calls MissionActivity.open with the
 * dialog's context, and MessageDialog's wrapper then closes the dialog; the left button only
 * closes it.
 */
package com.valtalia.weearn.popupwindow;

import android.content.Context;
import android.view.View;

import com.valtalia.weearn.activity.MissionActivity;

/**
 * 每日一次的任务提醒：完成日常任务领幸运红包，按钮打开任务大厅
 */
public class MissionHongBaoDialog extends MessageDialog {

    public MissionHongBaoDialog(final Context context) {
        super(context);
        setMessage("完成今日日常任务即可领取幸运红包，最高3000金币");
        setLeft("稍后再说", null);
        setRight("去完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissionActivity.open(context);
            }
        });
    }
}
