/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.data.xy;

/** Series of (x, y) points; x of a time series is the day's first millisecond. */
public interface XYDataset {

	int getSeriesCount();

	String getSeriesKey(int series);

	int getItemCount(int series);

	long getX(int series, int item);

	double getY(int series, int item);
}
