/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart.renderer.xy;

import android.graphics.Canvas;

/** Draws one series from its points, already placed on the canvas. */
public interface XYItemRenderer {

	void drawSeries(Canvas canvas, float[] xs, float[] ys, int color);
}
