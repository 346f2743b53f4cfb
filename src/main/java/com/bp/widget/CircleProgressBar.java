/*
 * Draws a circular progress indicator: a filled inner disc, a stroked ring, a centred text label
 * and, once a maximum is set, an arc that sweeps clockwise from twelve o'clock in proportion to
 * progress over maxProgress. Colours, widths and text styling are read once from the
 * CircleProgressBar styleable in init, which both attribute constructors call. Callers set the
 * maximum with setMaxProgress and then push values through updateProgress on the UI thread or
 * updateProgressNotInUI from other threads. setMaxProgress does not redraw by itself.
 */
package com.bp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

public class CircleProgressBar extends View {
    private Paint mPaint;//内圆画笔
    private int progress_inner;//内圆背景颜色
    private int progress_color;//外圆进度的颜色
    private int stroke_color;//进度背景
    private float strokeWidth;
    private float progressWidth;
    /**
     * Radius of the inner disc, recomputed on each onDraw as half the smaller side minus both
     * widths.
     */
    private float radio;
    private CharSequence text;
    private float textSize;
    private int textColor;
    /**
     * Centre of the disc and the text. Both coordinates are set to half the smaller view side in
     * onDraw, so in a non-square view the disc sits in the top-left square.
     */
    private float x;
    private float y;

    private static final String TAG = "CircleProgressBar";

    public CircleProgressBar(Context context) {
        this(context, null);
    }


    private Paint textPaint;
    private RectF progressOvel;
    private RectF strokeOvel;

    /**
     * Stroke width defaults to 0 and progress width to 1.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // Without the text attribute, as for a view made in code, the text starts empty.
        text = typedArray.hasValue(R.styleable.CircleProgressBar_cpb_text) ? typedArray.getText(R.styleable.CircleProgressBar_cpb_text) : "";
        Log.d(TAG, text.toString());
        textColor = typedArray.getColor(R.styleable.CircleProgressBar_cpb_textColor, getResources().getColor(R.color.fontWhite));
        textSize = typedArray.getDimension(R.styleable.CircleProgressBar_cpb_textSize, getResources().getDimension(R.dimen.fontSizeTitle));

        Log.d(TAG, "textSize = " + textSize);

        // A missing stroke width leaves the ring paint at width 0, which Paint draws as a
        // one-pixel hairline.
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cpb_strokeWidth, 0);

        progressWidth = typedArray.getDimension(R.styleable.CircleProgressBar_cpb_progressWidth, 1);
        Log.i(TAG, "strok = " + strokeWidth);
        Log.i(TAG, "progressWidth = " + progressWidth);

        progress_inner = typedArray.getColor(R.styleable.CircleProgressBar_cpb_innerColor, getResources().getColor(R.color.progressBar_inner));
        progress_color = typedArray.getColor(R.styleable.CircleProgressBar_cpb_progressColor, getResources().getColor(R.color.arc_blue));
        stroke_color = typedArray.getColor(R.styleable.CircleProgressBar_cpb_strokeColor, getResources().getColor(R.color.stroke_color));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(progress_inner);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(stroke_color);
        mStrokePaint.setStrokeWidth(strokeWidth);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progress_color);
        mProgressPaint.setStrokeWidth(progressWidth);


        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        strokeOvel = new RectF();
        progressOvel = new RectF();
        typedArray.recycle();
    }

    /**
     * Insets the full view bounds by both widths on every side, not the square used for the disc,
     * so a non-square view gives an oval. Example: a 200x100 view with widths 4 and 6 gives left
     * and top 10, right 190 and bottom 90.
     */
    private void setRectFPosition(RectF rectF, float strokeWidth, float progressWidth) {
        rectF.left = rectF.top = strokeWidth + progressWidth;
        rectF.right = getWidth() - strokeWidth - progressWidth;
        rectF.bottom = getHeight() - strokeWidth - progressWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //计算出进度圈的中心x,内圆的半径
        int w = getWidth();
        int h = getHeight();
        int mw = getMeasuredWidth();
        Log.i(TAG, "w::" + w);
        Log.i(TAG, "h::" + h);
        Log.i(TAG, "mw::" + mw);

        int size = w;
        if (w != h) {
            size = Math.min(w, h);

        }
        // Example: a 200x120 view gives size 120 and centre (60, 60), and with stroke 4 and
        // progress width 6 the radius is 50.
        int i = size / 2;
        Log.i(TAG, "size = " + w);
        x = y = i;
        radio = x - progressWidth - strokeWidth;
        Log.i(TAG, "x = " + x);
        Log.i(TAG, "y = " + y);
        Log.i(TAG, "r = " + radio);
        //绘制内圆
        canvas.drawCircle(x, y, radio, mPaint);

        setRectFPosition(strokeOvel, strokeWidth, progressWidth);
        setRectFPosition(progressOvel, strokeWidth, progressWidth);
        canvas.drawArc(strokeOvel, -90, 360, false, mStrokePaint);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Moves the baseline by half the sum of the font's negative top and its bottom, so the
        // text box is centred vertically on y. Example: top -30 and bottom 8 put the baseline at y
        // + 11.
        int baseLineY = (int) (y - top / 2 - bottom / 2);
        //每行文字的基线

        canvas.drawText(text.toString(), x, baseLineY, textPaint);
        mStrokePaint.setColor(stroke_color);
        // With no maximum the arcs are skipped, which also keeps a zero divisor out of the sweep
        // below. Example: progress 25 of 100 sweeps 90 degrees from -90 and ends at three o'clock.
        if (maxProgress == 0)
            return;
        //外圆弧的进度
        float progressSweepAngle = (progress) * 1.0f / (maxProgress) * 360;
        //drawArc()一共有5个参数  参数1 弧形所在的矩形（RectF rect） 参数2 弧形的起始角度，X轴的正向为水平角度的0度，（float startAngle） 参数3 弧形划过的角度 参数4 是画一条边还是两条边 弧形是连接圆心与两个端点的两条路径 （boolean useCenter） 参数5 画笔Paint
        //绘制圆环外进度的背景
        canvas.drawArc(strokeOvel, -90, (progress) * 1.0f / (maxProgress) * 360, false, mStrokePaint);
        //绘制进度
        canvas.drawArc(strokeOvel, -90, (progressSweepAngle), false, mProgressPaint);
    }

    /**
     * Both start at 0, so only the disc, ring and text are drawn until setMaxProgress receives a
     * non-zero value.
     */
    private long maxProgress = 0;
    private long progress = 0;

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }

    private Paint mStrokePaint;
    private Paint mProgressPaint;

    /**
     * Calls invalidate(), so it belongs on the UI thread. updateProgressNotInUI is the
     * postInvalidate() variant for other threads and takes only an int.
     */
    public void updateProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public void updateProgressNotInUI(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Replaces the centred label and redraws through invalidate(), so it also belongs on the UI
     * thread.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
