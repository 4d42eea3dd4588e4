/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.data.time;

import java.util.ArrayList;
import java.util.List;

import org.afree.data.xy.XYDataset;

public class TimeSeriesCollection implements XYDataset {

	private final List<TimeSeries> series = new ArrayList<TimeSeries>();

	public void addSeries(TimeSeries timeSeries) {
		series.add(timeSeries);
	}

	@Override
	public int getSeriesCount() {
		return series.size();
	}

	@Override
	public String getSeriesKey(int index) {
		return series.get(index).getName();
	}

	@Override
	public int getItemCount(int index) {
		return series.get(index).days.size();
	}

	@Override
	public long getX(int index, int item) {
		return series.get(index).days.get(item).getFirstMillisecond();
	}

	@Override
	public double getY(int index, int item) {
		return series.get(index).values.get(item);
	}
}
