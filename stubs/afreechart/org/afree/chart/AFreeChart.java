/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.plot.XYPlot;
import org.afree.graphics.SolidColor;

/** A titled chart: its background, its title on top, the plot below and the legend under it. */
public class AFreeChart {

	private final String title;
	private final XYPlot plot;
	private final boolean legend;
	private SolidColor background = new SolidColor(Color.WHITE);

	public AFreeChart(String title, XYPlot plot, boolean legend) {
		this.title = title;
		this.plot = plot;
		this.legend = legend;
	}

	public void setBackgroundPaintType(SolidColor color) {
		background = color;
	}

	public XYPlot getPlot() {
		return plot;
	}

	public void draw(Canvas canvas, RectF area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(background.getColor());
		canvas.drawRect(area, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(32);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, area.centerX(), area.top + 40, paint);
		float bottom = area.bottom;
		if (legend) {
			paint.setTextSize(22);
			int count = plot.getDataset().getSeriesCount();
			bottom -= 30 * count + 6;
			for (int i = 0; i < count; i++) {
				paint.setColor(XYPlot.seriesColor(i));
				canvas.drawText(plot.getDataset().getSeriesKey(i), area.centerX(), bottom + 28 + 30 * i, paint);
			}
		}
		plot.draw(canvas, new RectF(area.left, area.top + 56, area.right, bottom));
	}
}
