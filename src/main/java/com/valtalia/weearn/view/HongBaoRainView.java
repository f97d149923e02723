/*
 * Animates falling red-envelope bitmaps on a transparent SurfaceView and counts taps on the real
 * ones. A DrawHandler bound to a separate thread's looper runs startDraw. Each frame clears the
 * surface, draws and moves every MoveModel, resets the ones that left the view, fades ScoreModel
 * markers over one second, and then requests the next frame. Taps on the UI thread read the same
 * copy-on-write lists, so each loop works on a snapshot while the other thread changes them.
 * surfaceCreated calls start(), and quit() ends the draw looper.
 */
package com.valtalia.weearn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valtalia.weearn.R;
import com.valtalia.weearn.utils.BitmapUtils;
import com.valtalia.weearn.utils.KumaLog;
import com.valtalia.weearn.view.surfaceview.DrawHandler;
import com.valtalia.weearn.view.surfaceview.DrawInterface;
import com.valtalia.weearn.view.surfaceview.DrawThread;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class HongBaoRainView extends SurfaceView implements DrawInterface, SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private DrawHandler drawHandler;
    private int width;
    private int height;
    /**
     * start() fills this with 10 envelopes. Frames and taps reset entries in place instead of
     * removing them.
     */
    private CopyOnWriteArrayList<MoveModel> moveList;
    private Bitmap bitmapLeft;
    private Bitmap bitmapRight;
    /**
     * Size of the scaled bitmap before rotation; checkInRect uses it as each envelope's hit box.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private Bitmap bitmapAddOne;
    /**
     * Score markers shown after a hit. Each marker is removed on the first frame after it is 1000
     * ms old.
     */
    private CopyOnWriteArrayList<ScoreModel> scoreList;
    /**
     * Real envelopes tapped since the last start(). The count is passed to OnGetHongBao after each
     * hit.
     */
    private int count = 0;
    private OnGetHongBao onGetHongBao;

    public HongBaoRainView(Context context) {
        super(context);
        moveList = new CopyOnWriteArrayList<>();
        scoreList = new CopyOnWriteArrayList<>();
        // The lists are created before init() registers the surface callback, because
        // surfaceCreated calls start(), which clears and fills moveList.
        init();
    }

    public HongBaoRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moveList = new CopyOnWriteArrayList<>();
        scoreList = new CopyOnWriteArrayList<>();
        init();
    }

    public HongBaoRainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        moveList = new CopyOnWriteArrayList<>();
        scoreList = new CopyOnWriteArrayList<>();
        init();
    }

    private void init() {
        holder = getHolder();
        // 设置surfaceview置于顶层，并支持透明化
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);

        // Registers this view so that surfaceCreated starts the rain once the surface exists.
        holder.addCallback(this);
        // 预加载surfaceview需要的数据
        prepare();
    }

    /**
     * 预加载数据
     */
    public void prepare() {
        // 初始化draw相关
        DrawThread drawThread = new DrawThread();
        // The thread is started before its looper is requested so the handler can bind to that
        // looper. prepare() runs from every constructor, so each view owns one such thread until
        // quit().
        drawThread.start();
        drawHandler = new DrawHandler(drawThread.getLooper(), this);

        // 缩放bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable
                .hongbaoyu_hongbao2);
        // The size is recorded after scaling, so the hit box matches the drawn scale.
        bitmap = BitmapUtils.scaleImage(bitmap, DensityUtil.dp2px(48.51f), DensityUtil.dp2px(
                62.72f));
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        // 旋转bitmap
        bitmapLeft = BitmapUtils.rotateImageWithoutRecycle(bitmap, -15);
        bitmapRight = BitmapUtils.rotateImageWithoutRecycle(bitmap, 15);
        // 根据实际需要回收bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // 绘制加分bitmap
        bitmapAddOne = BitmapFactory.decodeResource(getResources(), R.drawable.hongbaoyu_jia1);
        bitmapAddOne = BitmapUtils.scaleImage(bitmapAddOne, DensityUtil.dp2px(38.22f), DensityUtil
                .dp2px(28.91f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // width and height set the column grid for new envelopes and the off-screen check in
        // startDraw. They stay 0 until the first measure.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void addMoveModel(MoveModel moveModel) {
        moveList.add(moveModel);
    }

    /**
     * 开始下雨
     */
    public void start() {
        // Resets the score and replaces every envelope, so calling start() again begins a new
        // round; existing score markers are kept.
        count = 0;
        moveList.clear();
        // 初始10个点
        for (int i = 0; i < 10; i++) {
            // generateModel reads width, so envelopes created before measurement all get x = 0.
            generateModel();
        }
        // 开始绘制
        drawHandler.callStartDraw();
    }

    /**
     * 继续
     */
    public void resume() {
        drawHandler.callStartDraw();
    }

    /**
     * 暂停
     */
    public void pause() {
        drawHandler.callStopDraw();
    }

    /**
     * 退出时记得要释放资源，至少handledrawmsg要清除掉
     */
    public void quit() {
        // Pending messages are removed before the looper quits. The handler is kept, but its
        // looper no longer delivers messages, so start() and resume() draw no frames afterwards.
        if (drawHandler != null) {
            drawHandler.removeCallbacksAndMessages(null);
            drawHandler.getLooper().quit();
        }
    }

    @Override
    public void startDraw() {
        // lockCanvas returns null when the surface is not available. In that case no frame is
        // drawn and no next frame is requested, so the chain stops until start() or resume().
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // 擦除上次绘制的bitmap，clear模式,透明
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // 绘制红包雨
            for (MoveModel moveModel : moveList) {
                // mode picks the tilt: 0 draws the left-rotated bitmap and 1 the right one.
                canvas.drawBitmap(moveModel.mode == 0 ? bitmapLeft : bitmapRight, moveModel.x, moveModel.y, paint);
                // The envelope is drawn at its current spot first, then moved or reset for the
                // next frame. Example: with height 1000, y 998 and a step of 10, y becomes 1008;
                // the next frame draws it once more and then resets it to the top.
                if (moveModel.x > width || moveModel.y > height) {
                    // 超过范围时，重新初始化
                    resetMoveModel(moveModel);
                } else {
                    // 更新y值
                    moveModel.y = moveModel.y + moveModel.randomY;
                }
            }

            // 绘制加分
            for (ScoreModel sm : scoreList) {
                // A marker lives 1000 ms and rises 1 dp each frame. Its alpha falls linearly from
                // 255, so at 500 ms old it is 255 - 127.5, stored as 127.
                if (System.currentTimeMillis() - sm.createTime < 1000) {
                    paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setAlpha(sm.alpha);
                    canvas.drawBitmap(bitmapAddOne, sm.x, sm.y, paint);
                    sm.y = sm.y - 1 * getResources().getDisplayMetrics().density;
                    // The alpha is computed after drawing, so each frame uses the alpha set on the
                    // previous frame.
                    sm.alpha = (int) (255 - 255 * 0.001 * (System.currentTimeMillis() - sm.createTime));
                    KumaLog.kuma("" + sm.alpha);
                } else {
                    // Removing inside the loop works because the for-each walks a snapshot of the
                    // copy-on-write list.
                    scoreList.remove(sm);
                }
            }
            holder.unlockCanvasAndPost(canvas);
            // 所有点绘制完后，通知draw_view绘制下一帧
            drawHandler.callStartDraw();
        }
    }

    @Override
    public void stopDraw() {
        drawHandler.removeStartDraw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int type = event.getActionMasked();
        switch (type) {
            case MotionEvent.ACTION_DOWN:
                checkInRect((int) event.getX(), (int) event.getY());
                break;
        }
        // Returning true consumes the gesture so that the down event reaches this view. Only
        // ACTION_DOWN is checked, so each touch is tested once.
        return true;
    }

    private void checkInRect(int x, int y) {
        int length = moveList.size();
        // The loop stops at the first real envelope hit, so one tap collects at most one envelope.
        // Fake envelopes under the finger are passed over and left as they are.
        for (int i = 0; i < length; i++) {
            MoveModel moveModel = moveList.get(i);
            // Example: an envelope at (100, 300) with a 150x190 bitmap covers x 100-250 and y
            // 300-490.
            Rect rect = new Rect((int) moveModel.x, (int) moveModel.y, (int) moveModel.x
                    + bitmapWidth, (int) moveModel.y + bitmapHeight);
            if (moveModel.isReal && rect.contains(x, y)) {
                count++;
                ScoreModel sm = new ScoreModel();
                // Centres the marker horizontally over the envelope; integer division drops an odd
                // pixel.
                sm.x = moveModel.x + (bitmapWidth - bitmapAddOne.getWidth()) / 2;
                sm.y = moveModel.y;
                sm.createTime = System.currentTimeMillis();
                addScoreModel(sm);
                // The collected envelope goes back to the top with new random values, so the same
                // hit cannot be counted twice.
                resetMoveModel(moveModel);
                if (onGetHongBao != null) {
                    onGetHongBao.onGetHongBao(count);
                }
                break;
            }
        }
    }

    private void resetMoveModel(MoveModel moveModel) {
        Random random = new Random();
        // width/10,为一格长度
        moveModel.x = random.nextInt(11) * (width / 10);
        // y
        moveModel.y = 0;
        // randomY 2-6
        moveModel.randomY = (random.nextInt(5) + 2) * getResources().getDisplayMetrics().density * 1.4f;
        // mode 0-1
        moveModel.mode = random.nextInt(2);
        // 是否为真红包 true/false
        moveModel.isReal = random.nextBoolean();
    }

    private void generateModel() {
        Random random = new Random();
        MoveModel moveModel = new MoveModel();
        // Numbers envelopes 1, 2, ... in creation order; resetMoveModel leaves the number
        // unchanged.
        moveModel.moveId = moveList.size() + 1;
        // width/10,为一格长度
        moveModel.x = random.nextInt(11) * (width / 10);
        // y
        moveModel.y = 0;
        // randomY 2-6
        moveModel.randomY = (random.nextInt(5) + 2) * getResources().getDisplayMetrics().density * 1.4f;
        // mode 0-1
        moveModel.mode = random.nextInt(2);
        // 是否为真红包 true/false
        moveModel.isReal = random.nextBoolean();
        moveList.add(moveModel);
    }

    /**
     * One envelope's state, changed in place by frames and taps. x and y are the bitmap's top-left
     * in view pixels, randomY is the fall step per frame, mode is the tilt and isReal marks
     * whether it scores.
     */
    public class MoveModel {
        public int moveId;
        public float x;
        public float y;
        public float randomX;
        public float randomY;
        public int mode;
        public boolean isReal;
    }

    /**
     * One score marker: its top-left position, its creation time in ms for the one-second
     * lifetime, and its current alpha from 0 to 255.
     */
    public class ScoreModel {
        public float x;
        public float y;
        public long createTime;
        public int alpha;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each new surface restarts the round, resetting count and envelopes.
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Nothing is stopped here. Once the surface is gone, lockCanvas returns null and startDraw
     * stops requesting frames.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private void addScoreModel(ScoreModel scoreModel) {
        scoreList.add(scoreModel);
    }

    public interface OnGetHongBao {
        /**
         * Called on the thread that handled the touch, with the number of real envelopes hit since
         * start().
         */
        void onGetHongBao(int count);
    }

    public OnGetHongBao getOnGetHongBao() {
        return onGetHongBao;
    }

    public void setOnGetHongBao(OnGetHongBao onGetHongBao) {
        this.onGetHongBao = onGetHongBao;
    }

    /**
     * The current score. start() resets it to 0, including the automatic start when the surface is
     * created.
     */
    public int getCount() {
        return count;
    }
}
