// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: part of the
// line chart that the app draws its monthly progress with ('LineChart' draws it in onDraw).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a line through its entries with a dot and a value label at each entry, the
 * x-axis labels at each whole x value, five y-axis steps with labels, grid lines, the legend and the
 * description. With no data it draws a "no data" text. animateY raises the lines from the bottom.
 */
public class LineChart extends View {

    private static final int Y_STEPS = 5;

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int borderColor = Color.BLACK;
    private Typeface noDataTypeface;
    private float phaseY = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float d = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * d);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(Math.max(1, d / 2));
        gridPaint.setColor(Color.LTGRAY);
        textPaint.setTextSize(10 * d);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawGridBackground(boolean draw) {
        this.drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    /** Kept for the border, which this chart draws only when borders are on (they are off). */
    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        this.noDataTypeface = typeface;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        if (data == null || entryCount() == 0) {
            textPaint.setTypeface(noDataTypeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        YAxis yAxis = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (yAxis.getAxisMinimum() != null) yMin = yAxis.getAxisMinimum();
        if (yAxis.getAxisMaximum() != null) yMax = yAxis.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1;
        // The x range is widened by a quarter unit on each side, so end points sit inside the
        // plot. The library's x axis adds no such space by default. Its y axis adds ten percent of
        // the range above and below the data, which this stub does not do.
        xMin -= 0.25f;
        xMax += 0.25f;

        textPaint.setTypeface(null);
        textPaint.setTextSize(10 * d);
        float labelH = textPaint.getFontSpacing();
        float legendH = legend.isEnabled() ? labelH + 4 * d : 0;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF plot = new RectF(
                getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth(yMin, yMax) + 6 * d : 8 * d),
                getPaddingTop() + (xAxis.isEnabled() && !xBottom ? labelH + 4 * d : 0) + 16 * d,
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth(yMin, yMax) + 6 * d : 16 * d),
                getHeight() - getPaddingBottom() - legendH - (xAxis.isEnabled() && xBottom ? labelH + 4 * d : 0) - 4 * d);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            fillPaint.setColor(gridBackgroundColor);
            canvas.drawRect(plot, fillPaint);
        }

        // This stub always draws five even steps over the exact y range, so labels can fall on
        // unrounded values. The library chooses its own label count and rounds the step to a
        // readable interval.
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = yMin + (yMax - yMin) * i / Y_STEPS;
            float y = plot.bottom - plot.height() * i / Y_STEPS;
            if (yAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            }
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value), plot.left - 4 * d, y + labelH / 3, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(value), plot.right + 4 * d, y + labelH / 3, textPaint);
            }
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
            float px = toX(x, xMin, xMax, plot);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, plot.top, px, plot.bottom, gridPaint);
            }
            if (xAxis.isEnabled()) {
                float py = xBottom ? plot.bottom + labelH : plot.top - 4 * d;
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x), px, py, textPaint);
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setTextAlign(Paint.Align.CENTER);
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(set.getValueTextSize() * d);
            valuePaint.setTypeface(set.getValueTypeface());
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float px = toX(e.getX(), xMin, xMax, plot);
                float py = toY(e.getY(), yMin, yMax, plot);
                linePaint.setColor(set.getColor(i));
                if (i + 1 < entries.size()) {
                    Entry next = entries.get(i + 1);
                    canvas.drawLine(px, py, toX(next.getX(), xMin, xMax, plot), toY(next.getY(), yMin, yMax, plot), linePaint);
                }
                fillPaint.setColor(set.getColor(i));
                canvas.drawCircle(px, py, 3 * d, fillPaint);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), px, py - 6 * d, valuePaint);
            }
        }

        float bottomLine = getHeight() - getPaddingBottom() - 4 * d;
        if (legend.isEnabled()) {
            float x = getPaddingLeft() + 8 * d;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                fillPaint.setColor(set.getColor(0));
                canvas.drawRect(x, bottomLine - labelH / 2 - 4 * d, x + 8 * d, bottomLine - labelH / 2 + 4 * d, fillPaint);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + 12 * d, bottomLine - labelH / 4, textPaint);
                x += 20 * d + textPaint.measureText(label);
            }
        }
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 8 * d, bottomLine, textPaint);
        }
    }

    private int entryCount() {
        int n = 0;
        for (LineDataSet set : data.getDataSets()) {
            n += set.getEntries().size();
        }
        return n;
    }

    private float yLabelWidth(float yMin, float yMax) {
        float w = 0;
        for (int i = 0; i <= Y_STEPS; i++) {
            String s = axisLeft.getValueFormatter().getFormattedValue(yMin + (yMax - yMin) * i / Y_STEPS);
            w = Math.max(w, textPaint.measureText(s));
        }
        return w;
    }

    private static float toX(float x, float xMin, float xMax, RectF plot) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float toY(float y, float yMin, float yMax, RectF plot) {
        return plot.bottom - (y - yMin) * phaseY / (yMax - yMin) * plot.height();
    }
}
