// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (the library is not served by
// any registry here): a vertical wheel of text items that the user drags or flings and that snaps
// to the item in the middle band, between two divider lines; tapping a row scrolls it there.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final float density;

    private float textSizePx;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 7;
    private boolean cyclic;
    private String label;
    private OnItemSelectedListener listener;

    /** Scroll position in px: item i is in the middle at offset i * itemHeight. */
    private float offset;
    private int lastReported = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textSizePx = 18 * density;
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(Math.max(1f, density));
        applyTextSize();
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset = clamp(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                scrollBy(rows);
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- content

    public void setItems(List<?> values) {
        // The library's WheelView takes its items through setAdapter and a WheelAdapter; this stub
        // takes a plain list and shows each item as String.valueOf. So items implementing
        // IPickerViewData do not show their picker text, and Integers 0 to 9 are not padded to two
        // digits as the library pads them.
        items.clear();
        if (values != null) {
            for (Object v : values) {
                items.add(String.valueOf(v));
            }
        }
        offset = clamp(offset);
        lastReported = -1;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = clamp(index * itemHeight());
        lastReported = getCurrentItem();
        invalidate();
    }

    /** The index of the item in the middle band. */
    public int getCurrentItem() {
        int n = items.size();
        if (n == 0) {
            return 0;
        }
        int i = Math.round(offset / itemHeight());
        return cyclic ? Math.floorMod(i, n) : Math.max(0, Math.min(n - 1, i));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // ---------------------------------------------------------------- look

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // There is no check on size here: the library ignores a size that is not above zero, while
        // this stub applies it.
        textSizePx = size * density;
        applyTextSize();
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            int current = getCurrentItem();
            lineSpacingMultiplier = multiplier;
            offset = clamp(current * itemHeight());
            requestLayout();
            invalidate();
        }
    }

    /** Rows shown; an even count shows one more so that the middle row is centred. */
    public void setItemsVisibleCount(int count) {
        // The library adds two more rows for the partly shown ones at the top and bottom; this
        // stub measures exactly this many.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    /** Unit drawn beside the middle item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private void applyTextSize() {
        paintCenter.setTextSize(textSizePx);
        paintOuter.setTextSize(textSizePx * 0.9f);
    }

    private float itemHeight() {
        return textSizePx * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, (items.size() - 1) * itemHeight());
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    // ---------------------------------------------------------------- motion

    private void scrollBy(int rows) {
        if (rows == 0 || items.isEmpty()) {
            return;
        }
        float target = clamp((Math.round(offset / itemHeight()) + rows) * itemHeight());
        scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 250);
        postInvalidateOnAnimation();
    }

    private void snap() {
        float h = itemHeight();
        float target = clamp(Math.round(offset / h) * h);
        if (Math.abs(target - offset) >= 1) {
            scroller.startScroll(0, (int) offset, 0, Math.round(target - offset), 200);
            postInvalidateOnAnimation();
        } else {
            offset = target;
            invalidate();
            report();
        }
    }

    private void report() {
        int current = getCurrentItem();
        if (current != lastReported && !items.isEmpty()) {
            lastReported = current;
            if (listener != null) {
                listener.onItemSelected(current);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            snap();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    // ---------------------------------------------------------------- layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * visibleCount);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (textSizePx * 4) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat and evenly spaced, with the outer ones in a 10% smaller font; the
        // library's wheel bends them as on a drum, squeezing them toward the top and bottom edges.
        int n = items.size();
        float h = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paintDivider);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paintDivider);
        if (n == 0) {
            return;
        }
        int centerRow = Math.round(offset / h);
        float shift = offset - centerRow * h;
        int half = (int) Math.ceil(getHeight() / h / 2) + 1;
        for (int k = -half; k <= half; k++) {
            int index = centerRow + k;
            if (cyclic) {
                index = Math.floorMod(index, n);
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = cy + k * h - shift;
            boolean center = Math.abs(y - cy) < h / 2;
            Paint paint = center ? paintCenter : paintOuter;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            String text = items.get(index);
            if (center && label != null && !label.isEmpty()) {
                // the value centred and its label after it, moved left (and made smaller) as far as both need to fit in the wheel
                float w = paint.measureText(text);
                float gap = 4 * density;
                float labelWidth = paintCenter.measureText(label);
                float total = w + gap + labelWidth;
                float left = Math.min(cx - w / 2, getWidth() - total);
                canvas.save();
                if (left < 0) {
                    canvas.scale(getWidth() / total, getWidth() / total, 0, baseline);
                    left = 0;
                }
                canvas.drawText(text, left + w / 2, baseline, paint);
                canvas.drawText(label, left + total - labelWidth / 2, baseline, paintCenter);
                canvas.restore();
            } else {
                canvas.drawText(text, cx, baseline, paint);
            }
        }
    }
}
