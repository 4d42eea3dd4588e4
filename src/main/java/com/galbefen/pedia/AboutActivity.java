/*
 * Shows a fixed help screen about the health metrics. onCreate inflates the about layout, looks up
 * one TextView per metric plus one for the credits line, and fills each with a hard-coded HTML
 * string passed through Html.fromHtml, so the b, u, i and br tags render as bold, underline,
 * italics and line breaks. Nothing is computed and no state is shared with other screens. The
 * formulas shown are literal text and are not derived from any calculation, so they must be edited
 * by hand to stay in step with the code that computes the metrics. The static toAbout helper is
 * how other screens open it.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class AboutActivity extends Activity {

	/**
	 * Assigned once in onCreate after setContentView. Each must match an id in activity_about, or
	 * findViewById returns null and the matching setText call below fails. Field names do not
	 * always match their ids: txtBfi holds the body-fat-percentage view.
	 */
	private TextView txtBmi, txtBfi, txtBmr, txtRmr, txtLbm, txtMfi, txtTdee, txtMhr, txtThr, txtAppAbout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById, because the lookups search the view tree that this
		// call inflates.
		setContentView(R.layout.activity_about);
		txtBmi = (TextView) findViewById(R.id.txtBmiDescription);
		txtBfi = (TextView) findViewById(R.id.txtBfpDescription);
		txtBmr = (TextView) findViewById(R.id.txtBmrDescription);
		txtRmr = (TextView) findViewById(R.id.txtRmrDescription);
		txtLbm = (TextView) findViewById(R.id.txtLbmDescription);
		txtMfi = (TextView) findViewById(R.id.txtMfiDescription);
		txtTdee = (TextView) findViewById(R.id.txtTdeeDescription);
		txtMhr = (TextView) findViewById(R.id.txtMhrDescription);
		txtThr = (TextView) findViewById(R.id.txtThrDescription);
		txtAppAbout = (TextView) findViewById(R.id.txtAppDescription);

		String about = "This App designed and developed by <b>"
				+ "Jane Example</b> @ 2014";
		// Html.fromHtml returns a styled Spanned rather than a plain String, which is why every
		// description below goes through it instead of being set directly.
		txtAppAbout.setText(Html.fromHtml(about));

		String bmiDescription = "<b><u>Body Mass Index (BMI)</u></b><br>"
				+ "BMI is a ratio of a person\u2019s weight to height that is commonly used to classify overweight and obesity. "
				+ "BMI does not measure body fat directly, but research has shown that BMI correlates to direct measures of body fat"
				+ "<br><br>Percentiles are used for children and teens because the amount of body fat differs between boys and girls "
				+ "and body fat also changes with age.<br><br><b><u>Formula</u></b>"
				+ "<br>1.3 * weight / height^2.5";
		txtBmi.setText(Html.fromHtml(bmiDescription));

		String bfpDescription = "<b><u>Body Fat Percentage</u></b><br>Body fat represents the total mass of fat tissue without muscle bone, internal organs. "
				+ "Body Fat Percentage is a measure of fitness level, since it is the only body measurement which directly calculates a person's relative body composition "
				+ "without regard to height or weight. The widely used BMI provides a measure that allows the comparison of the adiposity of individuals of different heights "
				+ "and weights. While BMI largely increases as adiposity increases, due to differences in body composition, it is not an accurate indicator of body fat; "
				+ "for example, individuals with greater muscle mass will have higher BMIs.<br>"
				+ "Body fat percentage charts are used as a tool to determine whether an individual is at greater risk for developing high blood pressure, high cholesterol, "
				+ "diabetes, sleep apnea, cardiovascular disease, gallstones, osteoarthritis, and certain cancers. The higher your percentage of body fat (above 25% for women "
				+ "and above 20% for men) the greater your risk for developing these life-threatening chronic diseases.<br>"
				+ "<b><u>Formula</u></b><br><i>Deurenberg equation</i>:<br>Children: (1.51 * bmi) \u2212 (0.70 * age) \u2212 (3.6 * s) + 1.4<br>Adults: (1.2 * bmi) + (0.23 * age) - (10.8 * s) - 5.4"
				+ "<br>s: m = 1, f = 0";
		txtBfi.setText(Html.fromHtml(bfpDescription));

		String bmrDescription = "<b><u>Calorie Consumption(BMR)</u></b><br>how many calories your body needs at rest to fuel its normal metabolic activity. "
				+ "Knowing your Basal Metabolic Rate can help with a weight management programme. It calculates how much energy you spend in a day."
				+ "<br>The release of energy in this state is sufficient only for the functioning of the vital organs, such as the heart, lungs, "
				+ "brain and the rest of the nervous system, liver, kidneys, sex organs, muscles and skin. BMR decreases with age and with the "
				+ "loss of lean body mass. Increasing muscle mass increases BMR.This is usually taken when you first wake up before any activity or food<br><b>Formula:</b><br>The "
				+ "Harris-Benedict equation for BMR:<br>"
				+ "For men: (13.75 x w) + (5 x h) - (6.76 x a) + 66<br>For women: (9.56 x w) + (1.85 x h) - (4.68 x a) + 655";
		txtBmr.setText(Html.fromHtml(bmrDescription));

		String rmrDescription = "<b><U>Resting Metabolic Rate</u></b><br>estimates the amount of calories that you burn while at "
				+ "complete rest. Metabolism refers to the chemical reactions in your "
				+ "body that keep you alive -- breathing, digesting food, making blood cells, maintaining body temperature, making new skin, and so on.<br><br>You also need "
				+ "calories for energy to do things such as walking, working, "
				+ "cleaning the kitchen, brushing your teeth, even talking on the phone. The more you do, "
				+ "the more calories you need.<br><br>This can be taken anytime during the day once you have been resting for "
				+ "a little while<br><b>Formula:</b>"
				+ "<i>The Mufflin equation for RMR</i>:<br>"
				+ "For men: (10 * w) + (6.25 * h) - (5 * a) "
				+ "+ 5<br>"
				+ "For women: (10 * w) + (6.25 * h) - (5 * a) - 161";
		txtRmr.setText(Html.fromHtml(rmrDescription));

		String lbmDescription = "<b><u>Lean Body Mass Index</u></b><br>Lean body mass represents the weight of muscle, bone, internal organs, and connective tissue. "
				+ "Bisa melihat orang hyperthyroid LBMnya kurang, diabetes T1 juga. Kelebihan jadi obese."
				+ "<br><b><u>Formula</u></b>:"
				+ "For men: ((0.32810 * weight) + (0.33929 * height)) - 29.5336<br>"
				+ "For women: ((0.29569 * weight) + (0.41813 * height)) - 43.2933";
		txtLbm.setText(Html.fromHtml(lbmDescription));

		String mfiDescription = "<b><u>Minimal Fluid Intake</u></b><br>calculate how much water you should drink a day for health and weight loss benefits. This is also used to reduce dehydration.";
		txtMfi.setText(Html.fromHtml(mfiDescription));

		// Each activity entry begins with a br tag, so the five multipliers render one per row,
		// from 1.2 for sedentary up to 1.9 for extremely active.
		String tdeeDescription = "<b><u>Total Daily Energy Expediture</u></b>"
				+ "<br>Total Daily Energy Expenditure is the amount calories your body burns in a 24 hour period while sleeping, working, exercising, "
				+ "and digesting food. which is a metric to calculate the amount of calories your body needs to function in a day. This is similar to BMR. "
				+ "You need your BMR to calculate your TDEE; but your TDEE accounts for your average daily activity. <b>Formula:</b> 370 + (21.6 * LBM) * activity"
				+ "Activity: "
				+ "<br>-Sedentary:  *1.2 (little exercise)"
				+ " <br>-Lightly active:  *1.375 (light exercise)"
				+ " <br>-Moderately active: *1.55 (moderate exercise)"
				+ " <br>-Very active: *1.725 (hard exercise)"
				+ " <br>-Extremely active:  *1.9 (hard exercise daily)";
		txtTdee.setText(Html.fromHtml(tdeeDescription));

		// Worked from the displayed formula: for age 30 it reads 207 - (0.7 x 30) = 207 - 21 = 186
		// bpm.
		String mhrDescription = "<b><u>Maximum  Heart Rate</u></b> is the highest heart rate an individual can achieve without severe problems through exercise stress and depends on age"
				+ "<br><b><u>Formula:</u></b>"
				+ "<br>Maximum Heart Rate (bpm) = 207 - (0.7 x Age)";
		txtMhr.setText(Html.fromHtml(mhrDescription));

		// The percentages apply to the maximum heart rate. At 186 bpm, for example, 50-65% spans
		// 93 to about 121 bpm.
		String thrDescription = "<b><u>Target Heart Rate Description</u></b>"
				+ "<br>Maximum  heart rate is the highest heart rate an individual can achieve without severe problems through exercise stress and depends on age"
				+ "<br><b><u>Formula:</u></b>Activity percentage of MHR"
				+ "<br>Activity:<br>"
				+ "- Not Active \t  \t: 50-65%<br>"
				+ "- Lightly Active  \t: 50-65%<br>"
				+ "- Moderate\t  \t\t: 60-75%<br>"
				+ "- Very Active  \t: 70-85%<br>"
				+ "- Extremely Active\t: 70-85%";
		txtThr.setText(Html.fromHtml(thrDescription));
	}

	/**
	 * Static launcher, so callers need neither this class's Intent setup nor any extras. The
	 * calling activity serves as the Context, and the new screen opens on top of it.
	 */
	public static void toAbout(Activity activity) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
}
