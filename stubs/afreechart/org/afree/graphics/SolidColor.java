/*
 * Stand-in for the org.afree chart library, which no registry serves:
 * only the members that UserGraphView and DemoView call, written from those callers.
 */
package org.afree.graphics;

/** A paint of one colour (an android.graphics.Color int). */
public class SolidColor {

	private final int color;

	public SolidColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
