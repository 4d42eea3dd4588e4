/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart.renderer.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Joins a series' points by lines and marks each point with a dot. */
public class XYLineAndShapeRenderer implements XYItemRenderer {

	private boolean shapesVisible = false, shapesFilled = false, lineAsPath = false;

	public void setBaseShapesVisible(boolean visible) {
		shapesVisible = visible;
	}

	public void setBaseShapesFilled(boolean filled) {
		shapesFilled = filled;
	}

	public void setDrawSeriesLineAsPath(boolean asPath) {
		lineAsPath = asPath;
	}

	@Override
	public void drawSeries(Canvas canvas, float[] xs, float[] ys, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		if (lineAsPath) {
			Path path = new Path();
			for (int i = 0; i < xs.length; i++) {
				if (i == 0) {
					path.moveTo(xs[i], ys[i]);
				} else {
					path.lineTo(xs[i], ys[i]);
				}
			}
			canvas.drawPath(path, paint);
		} else {
			for (int i = 1; i < xs.length; i++) {
				canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
			}
		}
		if (shapesVisible) {
			paint.setStyle(shapesFilled ? Paint.Style.FILL : Paint.Style.STROKE);
			for (int i = 0; i < xs.length; i++) {
				canvas.drawCircle(xs[i], ys[i], 6, paint);
			}
		}
	}
}
