package com.valtalia.weearn.view.surfaceview;

/**
 * 由 DrawHandler 在绘制线程上回调
 */
public interface DrawInterface {

    // 绘制一帧，画完后再调用 DrawHandler.callStartDraw 请求下一帧
    void startDraw();

    // 停止绘制
    void stopDraw();
}
