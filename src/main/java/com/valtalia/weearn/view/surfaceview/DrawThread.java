package com.valtalia.weearn.view.surfaceview;

import android.os.HandlerThread;

/**
 * 绘制线程，start 后用 getLooper 创建 DrawHandler
 */
public class DrawThread extends HandlerThread {

    public DrawThread() {
        super("DrawThread");
    }
}
