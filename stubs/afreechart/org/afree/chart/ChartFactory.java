/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart;

import org.afree.chart.axis.DateAxis;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.afree.data.xy.XYDataset;

public class ChartFactory {

	/** A line chart of the dataset's series over dates; tooltips and URLs have no use on a canvas. */
	public static AFreeChart createTimeSeriesChart(String title, String timeAxisLabel,
			String valueAxisLabel, XYDataset dataset, boolean legend, boolean tooltips, boolean urls) {
		XYPlot plot = new XYPlot(dataset, new DateAxis(timeAxisLabel), valueAxisLabel,
				new XYLineAndShapeRenderer());
		return new AFreeChart(title, plot, legend);
	}
}
