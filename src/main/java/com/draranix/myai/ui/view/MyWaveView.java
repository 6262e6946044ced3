/*
 * Draws a two-layer sine wave clipped to a circle or a square. buildShader, run from onSizeChanged
 * and from setWaveColors, paints one wave period across the view width into a bitmap, paints a
 * second copy shifted by a quarter width over it, and wraps the bitmap in a horizontally repeating
 * BitmapShader. onDraw then scales and translates that shader with the ratio fields on every draw,
 * so changing amplitude, water level or shift needs only a redraw, not a new bitmap. onMeasure
 * forces a square sized from the height, and the attribute constructors read ratios, colors, shape
 * and showWave from XML.
 */
package com.draranix.myai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.draranix.myai.R;
import com.blankj.utilcode.util.LogUtils;

public class MyWaveView extends View {
    /**
     * onDraw divides the current ratios by these defaults, so a ratio equal to its default leaves
     * the shader unscaled; amplitudeRatio 0.1 against the default 0.05 doubles the wave height.
     */
    public static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;
    public static final float DEFAULT_WATER_LEVEL_RATIO = 0.5f;
    public static final float DEFAULT_WAVE_LENGTH_RATIO = 1.0f;
    public static final float DEFAULT_WAVE_SHIFT_RATIO = 0f;
    // 波前部颜色
    public static final int DEFAULT_FRONT_COLOR = Color.parseColor("#FFF5A6A2");
    // 波后部颜色
    public static final int DEFAULT_BACK_COLOR = Color.parseColor("#FFF08D88");
    public static final ShapeType DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;

    /**
     * 波形的振幅因子
     */
    public float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;

    /**
     * 波形的长度因子
     */
    public float waveLengthRatio = DEFAULT_WAVE_LENGTH_RATIO;

    /**
     * 水平方向波形移动因子（波形的偏移百分比）
     */
    public float waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO;

    /**
     * 水位线因子（用于确定水位线位置）
     */
    public float waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO;

    /**
     * When false, onDraw clears the shader and draws nothing. The Context-only constructor leaves
     * it false, while readAttributes defaults it to true.
     */
    public boolean showWave;

    public int frontColor = DEFAULT_FRONT_COLOR;

    public int backColor = DEFAULT_BACK_COLOR;

    public ShapeType shapeType = DEFAULT_SHAPE_TYPE;

    /**
     * Matrix to apply wave shader transforms
     */
    public Matrix matrix;

    /**
     * Bitmap shader to draw waves
     */
    public BitmapShader waveShader;

    /**
     *  Paint for bitmap
     */
    public Paint bitmapPaint;

    /**
     *  Paint for border, background of view
     */
    public Paint borderPaint;

    /**
     * 2π divided by the width, so exactly one sine period spans the bitmap and the horizontally
     * repeated tile joins at its edges.
     */
    public double waveFrequency; // 波频率

    /**
     * Height times the default amplitude ratio, in pixels; for example, a 400 px view gives 20 px.
     */
    public float waveAmplitude; // 波振幅

    /**
     * Half the height. onDraw also uses it as the vertical pivot of the scale, so the water line
     * stays in place while the crests grow.
     */
    public float waterLevelY; // 水位线

    public float viewWidth; // 显示区域的宽度


    /**
     * The only constructor that skips readAttributes, so every field keeps its initializer.
     */
    public MyWaveView(Context context) {
        super(context);
        initPaints();
    }


    /**
     * 绘制波形并生成BitmapShader
     */
    public final void buildShader() {
        // Needs a laid-out size, because createBitmap rejects a zero width or height; that is why
        // setWaveColors checks both before calling it.
        waveFrequency = 2 * Math.PI / getWidth();
        // Amplitude and level come from the default ratios, not the fields; the fields take effect
        // later through the shader matrix in onDraw.
        waveAmplitude = getHeight() * DEFAULT_AMPLITUDE_RATIO;
        waterLevelY = getHeight() * DEFAULT_WATER_LEVEL_RATIO;
        viewWidth = getWidth();

        Bitmap bitmap = Bitmap.createBitmap (getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas (bitmap);

        Paint waveBottomPaint = new Paint();
        waveBottomPaint.setStrokeWidth(2);
        waveBottomPaint.setAntiAlias(true);


        // Columns run from 0 to the width inclusive, and each line ends one row below the bitmap,
        // so the gradient reaches its end past the last visible row.
        final int wave2EndX = getWidth() + 1;
        final int WAVE_BOTTOM = getHeight() + 1;
        final float[] waveYArr = new float[wave2EndX];


        // Each column gets the crest y = waterLevelY + amplitude·sin(x·2π/W) and a vertical
        // gradient line from the crest down. For W = H = 400, x = 100 gives 200 + 20·1 = 220. The
        // y value is stored for the second pass.
        for (int beginX = 0; beginX < wave2EndX; beginX ++) {
            double wx = beginX * waveFrequency;
            float beginY = (float) (waterLevelY + waveAmplitude * Math.sin(wx));
            waveBottomPaint.setShader(new LinearGradient(beginX, beginY, beginX, WAVE_BOTTOM, new int[]{frontColor, 0xFCF3D1CA},
                    null, Shader.TileMode.CLAMP));
            bitmapCanvas.drawLine(beginX, beginY, beginX, WAVE_BOTTOM, waveBottomPaint); // 绘制波浪
            waveYArr[beginX] = beginY;
        }

        waveBottomPaint.setColor(backColor); // 设置波浪颜色

        // 第二条波浪相对第一条错开四分之一宽度
        final int WAVE_2_BEGIN_X = (int) (viewWidth / 4);
        // The second pass reads the stored heights shifted by a quarter width, wrapping modulo
        // width + 1, so it is the same curve moved in phase; for W = 400, column 0 uses the crest
        // of column 100. Because it is drawn second, it paints over the first wave from its own
        // crest down, and the first wave stays visible only where its crest is higher.
        for (int beginX = 0; beginX < wave2EndX; beginX++) {//从 0~wave2EndX 绘制1px的波形
            final float beginY = WAVE_BOTTOM;
            waveBottomPaint.setShader(new LinearGradient(beginX,
                    waveYArr[(beginX + WAVE_2_BEGIN_X) % wave2EndX], beginX, beginY,
                    new int[]{backColor, 0xFCF3D1CA}, null, Shader.TileMode.CLAMP));
            bitmapCanvas.drawLine(beginX, waveYArr[(beginX + WAVE_2_BEGIN_X) % wave2EndX], beginX, beginY, waveBottomPaint);
        }

        // REPEAT across lets a horizontally translated shader wrap around seamlessly, and CLAMP
        // down extends the edge rows when the matrix scales or moves the image vertically.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(waveShader);
    }


    /**
     * Creates the matrix and bitmap paint that onDraw always uses; borderPaint is created later,
     * on the first setBorderColor call.
     */
    public final void initPaints() {
        matrix = new Matrix ();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * The styleable is read by position; an int of 0 at index 4 selects CIRCLE and any other value
     * selects SQUARE.
     */
    public final void readAttributes(AttributeSet attrs) {
        initPaints ();
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.myWaveViewAttrs, 0, 0);

        amplitudeRatio = typedArray.getFloat(0, DEFAULT_AMPLITUDE_RATIO);
        waterLevelRatio = typedArray.getFloat(6, DEFAULT_WATER_LEVEL_RATIO);//6
        waveLengthRatio = typedArray.getFloat(3, DEFAULT_WAVE_LENGTH_RATIO);//3
        waveShiftRatio = typedArray.getFloat(5, DEFAULT_WAVE_SHIFT_RATIO);//5
        backColor = typedArray.getColor(2, DEFAULT_BACK_COLOR);//2 后部波浪颜色
        frontColor = typedArray.getColor(1, DEFAULT_FRONT_COLOR);//1
        shapeType = typedArray.getInt(4, 0) == 0 ? ShapeType.CIRCLE : ShapeType.SQUARE;//4
        showWave = typedArray.getBoolean(7, true);//7
        // Must come after the last read, since the array is handed back to be reused.
        typedArray.recycle();
    }


    public boolean isShowWave() {
        return showWave;
    }



    /**
     * @param width 边框的宽（未使用）
     * @param color 边框的颜色
     */
    public void setBorderColor(int width, int color) {
        // The paint is created on the first call only, with FILL style. Its stroke width is never
        // set here, so onDraw's border inset is the Paint default.
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.FILL);
        }

        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColors(int frontColor, int backColor) {
        this.frontColor = frontColor;
        this.backColor = backColor;
        // Before layout, only the colors are stored; the first onSizeChanged then builds the
        // shader with them.
        if (getWidth() > 0 && getHeight() > 0) {
            waveShader = null;
            buildShader();
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    /**
     * 绘制水球的逻辑
     */
    @Override
    public void onDraw(Canvas canvas) {


        // The stored waveShader is kept, so a later draw with showWave true puts it back on the
        // paint.
        if(!showWave || waveShader == null) {
            bitmapPaint.setShader(null);
        }else {

            if (bitmapPaint.getShader() == null) {
                bitmapPaint.setShader(waveShader);
            }

            // Scales x by waveLengthRatio, so 2 stretches one period over twice the width, and y
            // by amplitudeRatio / 0.05 around the pivot (0, waterLevelY), so the water line stays
            // fixed while the crests scale.
            matrix.setScale(
                // 波形的最终长度比例 / 1.0f
                waveLengthRatio / DEFAULT_WAVE_LENGTH_RATIO,
                //                 振幅实际值 /  振幅因子
                amplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                0,
                //                    波形的Y轴位置（基准）
                waterLevelY);

            // 水平方向位移（把waveShiftRatio设置为0.2，波形就是位移了百分之20）
            // 0.5f - waterLevelRatio 目的是使得波形处于中心
            matrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());
            // The translation moves x by waveShiftRatio·width, for example 0.25 on 400 px gives
            // 100 px wrapped by REPEAT, and moves y by (0.5 − waterLevelRatio)·height, for example
            // a level of 0.7 on 400 px gives −80 px, which raises the water.
            waveShader.setLocalMatrix(matrix);

            // Zero when no border paint has been created, so the wave then fills the whole shape.
            final float borderWidth = borderPaint == null ? 0 : borderPaint.getStrokeWidth();

            switch (shapeType) {
                // The outer circle in the border paint forms the background, and the wave circle
                // inside it is inset by the border width. Both use the width as the diameter,
                // which relies on onMeasure making the view square.
                case CIRCLE: {
                    // 绘制背景
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, borderPaint);

                    float radius = getWidth() / 2f - borderWidth;

                    // 画出内圆
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, bitmapPaint);
                    break;
                }
                // The border rectangle is inset by half its stroke, plus half a pixel on the far
                // sides, so the stroke stays inside the view; the wave rectangle is inset by the
                // full border width.
                case SQUARE:
                    if (borderWidth > 0) {
                        canvas.drawRect(
                                borderWidth / 2f,
                                            borderWidth / 2f,
                                            getWidth() - borderWidth / 2f - 0.5f,
                                            getHeight() - borderWidth / 2f - 0.5f,
                                borderPaint);
                    }
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, bitmapPaint);
                    break;
            }
        }
    }

    @Override
    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec's size is used for both sides, so the width spec never affects the final
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewSize = MeasureSpec.getSize(heightMeasureSpec);

        LogUtils.d("waveView 高度:" + viewSize);

        setMeasuredDimension(viewSize, viewSize); // 强制波浪是一个正方形
    }

    @Override
    public void onSizeChanged (int w, int h, int oldw, int oldh) {
        // Rebuilds the bitmap at each new size; the first call after layout is where waveShader is
        // first created.
        super.onSizeChanged(w, h, oldw, oldh);

        buildShader();
    }

    /**
     * 设置振幅因子
     * @param amplitudeRatio
     */
    public void setAmplitudeRatio(float amplitudeRatio) {
        // Redraws only when the value changes; onDraw reads the ratio at draw time, so the bitmap
        // is not rebuilt.
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    /**
     * Set the form shape of wave view
     *
     * @param shapeType
     *            ShapeType.CIRCLE or ShapeType.SQUARE
     */
    public void setShapeType(ShapeType shapeType) {
        // Redraws immediately, and onDraw picks the clipping shape from this value.
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * Control if wave should be shown or not.
     *
     * @param showWave
     *            true if wave should be shown
     */
    public void setShowWave(boolean showWave) {
        // The new value is read by the next onDraw.
        this.showWave = showWave;
    }

    /**
     * Set vertical position of water surface according to waterLevelRatio
     *
     * @param waterLevelRatio
     *            Ratio that describes vertical position of water surface.
     *            Default is 0.5
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    /**
     * Set horizontal size of wave according to waveLengthRatio Default ratio is
     * 1.0
     *
     * @param waveLengthRatio
     *            Ratio that describes horizontal size of wave waveLengthRatio
     *            should be greater than zero
     */
    public void setWaveLengthRatio(float waveLengthRatio) {
        // Picked up by the next onDraw's horizontal scale; values of zero or below collapse or
        // mirror the wave.
        this.waveLengthRatio = waveLengthRatio;
    }

    /**
     * Set water wave moving horizontally according to waveShiftRatio[决定水平移动波长的百分比]
     * @param waveShiftRatio
     *            Ratio that describes moving distance of wave It should be
     *            between 0 and 1. Default ratio is 0.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public MyWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the View constructor, so getContext and its theme are available for reading
        // attributes.
        readAttributes(attrs);
    }

    public MyWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Shape of wave view
     */
    public enum ShapeType {
        /**
         * onDraw branches on these two values.
         */
        CIRCLE, SQUARE
    }

}
