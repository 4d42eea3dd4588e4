/*
 * Draws an AFreeChart on a plain View. setChart stores the chart and invalidates the view, and
 * each onDraw paints the chart scaled to the view's current width and height.
 */
package com.galbefen.pedia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.afree.chart.AFreeChart;

/**
 * A view that draws one chart over its whole area.
 */
public class DemoView extends View {

	private AFreeChart chart;

	public DemoView(Context context) {
		super(context);
	}

	public void setChart(AFreeChart chart) {
		this.chart = chart;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Until setChart is called, the view draws nothing beyond its background.
		if (chart != null) {
			chart.draw(canvas, new RectF(0, 0, getWidth(), getHeight()));
		}
	}
}
