/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.data.time;

import java.util.ArrayList;
import java.util.List;

/** Values by day, kept in date order whatever order they are added in. */
public class TimeSeries {

	private final String name;
	final List<Day> days = new ArrayList<Day>();
	final List<Double> values = new ArrayList<Double>();

	public TimeSeries(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void add(Day day, double value) {
		int index = days.size();
		while (index > 0 && days.get(index - 1).compareTo(day) > 0) {
			index--;
		}
		days.add(index, day);
		values.add(index, value);
	}
}
