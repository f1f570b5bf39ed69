package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart), with only what the project's
 * MPChartHelper uses: slices (label, value, colour) drawn as arcs around a hole holding the centre text, and an
 * optional legend (one colour square and label per slice) along the bottom.
 */
public class PieChart extends View {
    /**
     * The hole is 60% of the radius and plain white; the library defaults to 50% with a
     * translucent ring just outside it.
     */
    private static final float HOLE_RATIO = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] labels = new String[0];
    private float[] values = new float[0];
    private int[] colors = new int[0];
    private CharSequence centerText = "";
    private boolean legendEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One slice per index of the three arrays, drawn clockwise from twelve o'clock. */
    public void setData(String[] labels, float[] values, int[] colors) {
        this.labels = labels;
        this.values = values;
        this.colors = colors;
        invalidate();
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * The library toggles its legend through getLegend().setEnabled instead.
     */
    public void setLegendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        float legendHeight = legendEnabled && labels.length > 0 ? textSize * 2 : 0;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (float value : values) {
            total += value;
        }
        paint.setStyle(Paint.Style.FILL);
        // With no data only the hole and the centre text are drawn, where the library shows its
        // no-data message.
        if (total > 0) {
            float startAngle = -90;
            for (int i = 0; i < values.length; i++) {
                float sweep = values[i] / total * 360f;
                paint.setColor(colors[i % colors.length]);
                canvas.drawArc(oval, startAngle, sweep, true, paint);
                startAngle += sweep;
            }
        }

        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * HOLE_RATIO, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = textSize * 1.3f;
        float y = cy - lineHeight * (lines.length - 1) / 2 + textSize / 3;
        for (String line : lines) {
            canvas.drawText(line, cx, y, paint);
            y += lineHeight;
        }

        if (legendHeight > 0) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft();
            float top = getHeight() - getPaddingBottom() - legendHeight + textSize / 2;
            for (int i = 0; i < labels.length; i++) {
                paint.setColor(colors[i % colors.length]);
                canvas.drawRect(x, top, x + textSize, top + textSize, paint);
                x += textSize * 1.5f;
                paint.setColor(Color.BLACK);
                canvas.drawText(labels[i], x, top + textSize * 0.85f, paint);
                x += paint.measureText(labels[i]) + textSize;
            }
        }
    }
}
