/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.DateAxis;
import org.afree.chart.renderer.xy.XYItemRenderer;
import org.afree.data.xy.XYDataset;
import org.afree.graphics.SolidColor;
import org.afree.ui.RectangleInsets;

/** Places the dataset's points by date (x) and value (y), with a grid and labelled axes. */
public class XYPlot {

	private static final int[] SERIES_COLORS = { Color.RED, Color.BLUE, Color.rgb(0, 128, 0) };
	private static final int RANGE_TICKS = 5;

	private final XYDataset dataset;
	private final DateAxis domainAxis;
	private final String rangeLabel;
	private final XYItemRenderer renderer;
	private SolidColor background = new SolidColor(Color.LTGRAY);
	private SolidColor domainGridline = new SolidColor(Color.WHITE);
	private SolidColor rangeGridline = new SolidColor(Color.WHITE);
	private RectangleInsets axisOffset = new RectangleInsets(0, 0, 0, 0);
	private boolean domainCrosshair, rangeCrosshair;

	public XYPlot(XYDataset dataset, DateAxis domainAxis, String rangeLabel, XYItemRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeLabel = rangeLabel;
		this.renderer = renderer;
	}

	public static int seriesColor(int series) {
		return SERIES_COLORS[series % SERIES_COLORS.length];
	}

	public XYDataset getDataset() {
		return dataset;
	}

	public XYItemRenderer getRenderer() {
		return renderer;
	}

	public DateAxis getDomainAxis() {
		return domainAxis;
	}

	public void setBackgroundPaintType(SolidColor color) {
		background = color;
	}

	public void setDomainGridlinePaintType(SolidColor color) {
		domainGridline = color;
	}

	public void setRangeGridlinePaintType(SolidColor color) {
		rangeGridline = color;
	}

	public void setAxisOffset(RectangleInsets insets) {
		axisOffset = insets;
	}

	public void setDomainCrosshairVisible(boolean visible) {
		domainCrosshair = visible;
	}

	public void setRangeCrosshairVisible(boolean visible) {
		rangeCrosshair = visible;
	}

	/** Draws into area; the crosshair, where visible, marks the latest point of the first series. */
	public void draw(Canvas canvas, RectF area) {
		RectF data = axisOffset.shrink(new RectF(area.left + 110, area.top, area.right - 60, area.bottom - 90));
		long minX = Long.MAX_VALUE, maxX = Long.MIN_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			for (int i = 0; i < dataset.getItemCount(s); i++) {
				minX = Math.min(minX, dataset.getX(s, i));
				maxX = Math.max(maxX, dataset.getX(s, i));
				minY = Math.min(minY, dataset.getY(s, i));
				maxY = Math.max(maxY, dataset.getY(s, i));
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(background.getColor());
		canvas.drawRect(data, paint);
		paint.setTextSize(20);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(domainAxis.getLabel(), data.centerX(), area.bottom - 10, paint);
		canvas.save();
		canvas.rotate(-90, area.left + 24, data.centerY());
		canvas.drawText(rangeLabel, area.left + 24, data.centerY(), paint);
		canvas.restore();
		if (minX > maxX) {
			return;
		}
		if (maxY - minY < 1) {
			minY -= 1;
			maxY += 1;
		}
		for (int t = 0; t <= RANGE_TICKS; t++) {
			double value = minY + (maxY - minY) * t / RANGE_TICKS;
			float y = y(value, minY, maxY, data);
			paint.setColor(rangeGridline.getColor());
			canvas.drawLine(data.left, y, data.right, y, paint);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(String.format("%.1f", value), data.left - 6, y + 7, paint);
		}
		paint.setTextAlign(Paint.Align.CENTER);
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			int count = dataset.getItemCount(s);
			float[] xs = new float[count], ys = new float[count];
			for (int i = 0; i < count; i++) {
				xs[i] = x(dataset.getX(s, i), minX, maxX, data);
				ys[i] = y(dataset.getY(s, i), minY, maxY, data);
				paint.setColor(domainGridline.getColor());
				canvas.drawLine(xs[i], data.top, xs[i], data.bottom, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(domainAxis.format(dataset.getX(s, i)), xs[i], data.bottom + 26 + 24 * (i % 2), paint);
			}
			renderer.drawSeries(canvas, xs, ys, seriesColor(s));
			if (s == 0 && count > 0) {
				paint.setColor(Color.DKGRAY);
				if (domainCrosshair) {
					canvas.drawLine(xs[count - 1], data.top, xs[count - 1], data.bottom, paint);
				}
				if (rangeCrosshair) {
					canvas.drawLine(data.left, ys[count - 1], data.right, ys[count - 1], paint);
				}
			}
		}
	}

	private static float x(long value, long min, long max, RectF data) {
		return max == min ? data.centerX() : data.left + (data.width() * (value - min)) / (max - min);
	}

	private static float y(double value, double min, double max, RectF data) {
		return (float) (data.bottom - data.height() * (value - min) / (max - min));
	}
}
