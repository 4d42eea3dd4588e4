/*
 * Drives each calculator page through MainActivity under Robolectric. calculate chooses a menu
 * position, types values into fields found by resource name, presses btncalc and reads the result
 * TextView. The tests check fixed numbers, the hand-over of a stored BMI to the body fat page, and
 * the toast shown for a blank field. No server is used, because TestApp.loggedIn only fills the
 * stored profile.
 */
package com.galbefen.pedia;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.galbefen.pedia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each calculator, opened from the menu: typed values, btncalc, the result About's formula gives. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/**
	 * Menu positions of the calculators, matching the cases in MainActivity.displayView.
	 */
	private static final int BMI = 2, BODY_FAT = 3, CALORIE = 4, LEAN_BODY_MASS = 5, RESTING_METABOLIC = 6;

	/**
	 * idsAndValues alternates a view id name and the text to type, so it needs an even length; an
	 * odd one throws ArrayIndexOutOfBoundsException on the last pair.
	 */
	private String calculate(MainActivity main, int menuItem, int result, String... idsAndValues) throws Exception {
		TestApp.choose(main, menuItem);
		for (int i = 0; i < idsAndValues.length; i += 2) {
			// getIdentifier turns a name such as edtweight into its R.id value and returns 0 when
			// no such id exists.
			int id = main.getResources().getIdentifier(idsAndValues[i], "id", main.getPackageName());
			((EditText) main.findViewById(id)).setText(idsAndValues[i + 1]);
		}
		main.findViewById(R.id.btncalc).performClick();
		return ((TextView) main.findViewById(result)).getText().toString();
	}

	@Test
	public void bodyMassIndexIsStoredAndStartsTheBodyFatPage() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		TestApp.choose(main, BMI);
		// The height field starts out filled with the profile height that loggedIn stored.
		assertEquals("170", ((EditText) main.findViewById(R.id.edtheight)).getText().toString());
		// With About's 1.3 * weight / height^2.5, this gives 1.3 * 70 / 1.7^2.5 ≈ 91 / 3.768 ≈
		// 24.15.
		assertEquals("24.15", calculate(main, BMI, R.id.txtbmi, "edtweight", "70", "edtheight", "170"));
		assertEquals("24.15", new AppPreferences(main).getBmi());
		TestApp.choose(main, BODY_FAT);
		assertEquals("24.15", ((EditText) main.findViewById(R.id.edtbmi)).getText().toString());
		assertEquals("30.48", calculate(main, BODY_FAT, R.id.txtbodfat, "edtbmi", "24.15", "edtage", "30"));
	}

	@Test
	public void calorieConsumptionForAWoman() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		assertEquals("1393.45", calculate(main, CALORIE, R.id.txtcalcom, "edtage", "30", "edtweight", "60", "edtheight", "165"));
	}

	@Test
	public void leanBodyMassForAMan() throws Exception {
		MainActivity main = TestApp.loggedIn("Male");
		assertEquals("51.11", calculate(main, LEAN_BODY_MASS, R.id.txtlbm, "edtweight", "70", "edtheight", "170"));
	}

	@Test
	public void aBlankFieldIsToldAndNotCalculated() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		int[] results = { R.id.txtbmi, R.id.txtbodfat, R.id.txtcalcom, R.id.txtlbm, R.id.txtrmr };
		for (int menuItem = BMI; menuItem <= RESTING_METABOLIC; menuItem++) {
			// Reset so that the toast read below comes from this page's press and not from an
			// earlier one.
			ShadowToast.reset();
			// The body fat page takes BMI and age rather than weight, so its blanked field is
			// edtbmi.
			String field = menuItem == BODY_FAT ? "edtbmi" : "edtweight";
			// results follows the menu order, so menuItem - BMI turns positions 2..6 into indexes
			// 0..4.
			assertEquals("", calculate(main, menuItem, results[menuItem - BMI], field, ""));
			assertEquals("Fields must be filled with numbers", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void restingMetabolicRateForAWoman() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		assertEquals("1320.25", calculate(main, RESTING_METABOLIC, R.id.txtrmr, "edtage", "30", "edtweight", "60", "edtheight", "165"));
	}
}
