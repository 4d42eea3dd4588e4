/*
 * Draws a line chart of the user's weight over time from a list of stored records. The constructor
 * stores the list, builds the dataset from it, styles a time series chart around that dataset and
 * hands the chart to the inherited setChart.
 */
package com.galbefen.pedia.utils;

import android.content.Context;
import android.graphics.Color;

import com.galbefen.pedia.model.UserData;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.DateAxis;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYItemRenderer;
import org.afree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.afree.data.time.Day;
import org.afree.data.time.TimeSeries;
import org.afree.data.time.TimeSeriesCollection;
import org.afree.data.xy.XYDataset;
import org.afree.graphics.SolidColor;
import org.afree.ui.RectangleInsets;

public class UserGraphView extends DemoView {

	public LinkedList<UserData> listUserData;

	public UserGraphView(Context context, LinkedList<UserData> listUserData) {
		super(context);
		this.listUserData = listUserData;
		// The list must be assigned first, because createDataset reads the field.
		AFreeChart chart = createChart(createDataset());
		setChart(chart);
	}

	public AFreeChart createChart(final XYDataset dataset) {
		// The flags turn the legend and tooltips on and URLs off; a time series chart uses a date
		// axis for its domain, which the DateAxis cast below relies on.
		final AFreeChart chart = ChartFactory.createTimeSeriesChart("Weight Record", "Date", "Weight", dataset, true, true, false);
		chart.setBackgroundPaintType(new SolidColor(Color.WHITE));
		XYPlot plot = (XYPlot) chart.getPlot();
		plot.setBackgroundPaintType(new SolidColor(Color.LTGRAY));
		plot.setDomainGridlinePaintType(new SolidColor(Color.WHITE));
		plot.setRangeGridlinePaintType(new SolidColor(Color.WHITE));
		plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
		plot.setDomainCrosshairVisible(true);
		plot.setRangeCrosshairVisible(true);

		XYItemRenderer itemRenderer = plot.getRenderer();

		// Shapes are switched on only when the plot's renderer is a line-and-shape renderer, so
		// that each record then shows as a filled point on the line.
		if (itemRenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;
			renderer.setBaseShapesVisible(true);
			renderer.setBaseShapesFilled(true);
			renderer.setDrawSeriesLineAsPath(true);
		}

		DateAxis axis = (DateAxis) plot.getDomainAxis();
		axis.setDateFormatOverride(new SimpleDateFormat("yyyy-MM-dd"));
		return chart;
	}

	public XYDataset createDataset() {
		TimeSeries series = new TimeSeries("Your Weight Record");
		for (int i = 0; i < listUserData.size(); i++) {
			// Each dateStored value is expected as a date, a space, then a time. Only the date
			// part is kept and split as year-month-day, and the Day is built in day, month, year
			// order. The weight string is parsed as a double, so a non-numeric weight throws.
			String[] tglwkt = listUserData.get(i).getDateStored().trim().split(" ");
			String[] tgls = tglwkt[0].trim().split("-");
			series.add(new Day(Integer.parseInt(tgls[2]), Integer.parseInt(tgls[1]), Integer.parseInt(tgls[0])), Double.parseDouble(listUserData.get(i).getWeight()));
		}
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		dataset.addSeries(series);
		return dataset;
	}

}
