package com.galbefen.pedia.utils;

import android.content.Context;
import android.graphics.Color;

import com.galbefen.pedia.model.UserData;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

import org.zendelio.chart.AFreeChart;
import org.zendelio.chart.ChartFactory;
import org.zendelio.chart.axis.DateAxis;
import org.zendelio.chart.plot.XYPlot;
import org.zendelio.chart.renderer.xy.XYItemRenderer;
import org.zendelio.chart.renderer.xy.XYLineAndShapeRenderer;
import org.zendelio.data.time.Day;
import org.zendelio.data.time.TimeSeries;
import org.zendelio.data.time.TimeSeriesCollection;
import org.zendelio.data.xy.XYDataset;
import org.zendelio.graphics.SolidColor;
import org.zendelio.ui.RectangleInsets;

public class UserGraphView extends DemoView {

	public LinkedList<UserData> listUserData;

	public UserGraphView(Context context, LinkedList<UserData> listUserData) {
		super(context);
		this.listUserData = listUserData;
		AFreeChart chart = createChart(createDataset());
		setChart(chart);
	}

	public AFreeChart createChart(final XYDataset dataset) {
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
			String[] tglwkt = listUserData.get(i).getDateStored().trim().split(" ");
			String[] tgls = tglwkt[0].trim().split("-");
			series.add(new Day(Integer.parseInt(tgls[2]), Integer.parseInt(tgls[1]), Integer.parseInt(tgls[0])), Double.parseDouble(listUserData.get(i).getWeight()));
		}
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		dataset.addSeries(series);
		return dataset;
	}

}
