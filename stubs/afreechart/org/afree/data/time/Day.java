/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.data.time;

import java.util.Calendar;

/** One calendar day; month runs from 1 to 12. */
public class Day implements Comparable<Day> {

	private final long firstMillisecond;

	public Day(int day, int month, int year) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		firstMillisecond = calendar.getTimeInMillis();
	}

	public long getFirstMillisecond() {
		return firstMillisecond;
	}

	@Override
	public int compareTo(Day other) {
		return Long.compare(firstMillisecond, other.firstMillisecond);
	}
}
