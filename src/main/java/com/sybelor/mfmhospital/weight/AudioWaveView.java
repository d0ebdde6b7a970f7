/*
 * Draws a row of green bars that grow from the top and bottom edges toward the middle, and gives
 * them new random heights on every frame. onMeasure sets the bar width from the measured width,
 * initRect makes one pair of reusable rectangles per bar, and onDraw fills them with fresh
 * heights. onDraw then schedules the next redraw through the handler, so once the view is first
 * drawn the animation keeps running by itself.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sybelor.mfmhospital.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AudioWaveView extends View {

    private int columnCount =  25; //音轨的数量
    private final int space = 6; // 音轨的间隔

    private int rectWidth;
    private int randomHeight;  //长方形的大小
    private int viewHeight;
    private int viewWidth;

    private Paint paint;

    private List<RectF> rectTopFList;
    private List<RectF> rectBottomFList;

    private Random random;

    public AudioWaveView(Context context) {
        super(context);
        init();
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 去测量view的宽高
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec); //获取view的宽度
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division drops any remainder: with a width of 1080, the 24 gaps take 144, and
        // 936 / 25 gives bars 37 wide.
        rectWidth = (viewWidth- (columnCount - 1) * space) / columnCount;  //每个长方形的宽度=整个view的宽度-空的宽度/长方形的个数

    }

    /**
     * 初始化
     */
    private void init() {

        paint = new Paint();

        //设置画笔
        paint.setColor(ContextCompat.getColor(getContext(), R.color.green0)); // 设置画笔颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        random = new Random(); // 随机数生成类
        initRect();// 初始化默认位置尺寸大小
    }

    /**
     * 初始化默认位置尺寸大小
     */
    private void initRect() {
        rectTopFList = new ArrayList<>();
        rectBottomFList = new ArrayList<>();

        // Only columnCount - 2 pairs are made, so 23 bars are drawn, and the loop in onDraw
        // follows this list's size.
        for (int i = 0; i < columnCount - 2; i++) {
            rectTopFList.add(new RectF());
            rectBottomFList.add(new RectF());
        }
    }

    /**
     * 绘制矩形
     * @param canvas 画板
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Step from one bar's left edge to the next: with 37-wide bars it is 43, so bar 22 ends at
        // 37 + 22 * 43 = 983.
        int left = rectWidth + space;

        for (int i = 0; i < rectBottomFList.size(); i++) {

            // viewHeight must be above zero here, since Random.nextInt throws for a bound that is
            // not positive.
            randomHeight = random.nextInt(viewHeight);

            rectTopFList.get(i).set(i * left,randomHeight/2,rectWidth + i*left,20);
            rectBottomFList.get(i).set(i * left,viewHeight - randomHeight/2,rectWidth + i*left,viewHeight - 20);

            canvas.drawRect(rectBottomFList.get(i),paint);
            canvas.drawRect(rectTopFList.get(i),paint);
        }

        // Each draw queues a message whose handler calls invalidate 200 ms later, which runs
        // onDraw again, giving about five frames a second.
        handler.sendEmptyMessageDelayed(0,200);

    }

    /**
     * 使用Handler进行循环绘制
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };
}
