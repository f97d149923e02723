/*
 * Turns start and stop requests into messages on the draw thread's Looper and calls the matching
 * DrawInterface method on that thread.
 */
package com.valtalia.weearn.view.surfaceview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 绘制线程的消息：开始绘制（每帧间隔 FRAME_TIME）、停止绘制
 */
public class DrawHandler extends Handler {

    private static final int MSG_START_DRAW = 1;
    private static final int MSG_STOP_DRAW = 2;
    // 约 60 帧每秒
    private static final long FRAME_TIME = 16;

    private DrawInterface mDrawInterface;

    public DrawHandler(Looper looper, DrawInterface drawInterface) {
        super(looper);
        mDrawInterface = drawInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_DRAW:
                mDrawInterface.startDraw();
                break;
            case MSG_STOP_DRAW:
                mDrawInterface.stopDraw();
                break;
        }
    }

    /**
     * 请求绘制下一帧；已有等待中的帧时不重复
     */
    public void callStartDraw() {
        removeMessages(MSG_START_DRAW);
        // Removing first means each call moves the single pending frame to 16 ms from now, which
        // allows at most about 62 frames per second.
        sendEmptyMessageDelayed(MSG_START_DRAW, FRAME_TIME);
    }

    public void callStopDraw() {
        // Sent without delay and without clearing pending start messages; removeStartDraw clears
        // those.
        sendEmptyMessage(MSG_STOP_DRAW);
    }

    // 清除等待中的帧
    public void removeStartDraw() {
        removeMessages(MSG_START_DRAW);
    }
}
