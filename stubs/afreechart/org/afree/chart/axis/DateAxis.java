/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.chart.axis;

import java.text.DateFormat;
import java.util.Date;

/** The time axis: its label and how its dates are written. */
public class DateAxis {

	private final String label;
	private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	public DateAxis(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setDateFormatOverride(DateFormat format) {
		dateFormat = format;
	}

	public String format(long millis) {
		return dateFormat.format(new Date(millis));
	}
}
