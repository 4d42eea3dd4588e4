/*
 * Checks MainActivity's menu end to end under Robolectric. Positions 0 to 6 must put the right
 * fragment in frame_container and set the matching title. Positions 7 and 8 must start the graph
 * and About activities, and 9 must wipe the stored profile, open LoginActivity and finish. A last
 * test opens AboutActivity directly and checks that every description is filled in.
 */
package com.galbefen.pedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;

import com.galbefen.pedia.fragment.BodyFatPercentageFragment;
import com.galbefen.pedia.fragment.BodyMassIndexFragment;
import com.galbefen.pedia.fragment.CalorieConsumptionFragment;
import com.galbefen.pedia.fragment.HomeFragment;
import com.galbefen.pedia.fragment.LeanBodyMassFragment;
import com.galbefen.pedia.fragment.ProfileFragment;
import com.galbefen.pedia.fragment.RestingMetabolicRateFragment;
import com.galbefen.pedia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void eachMenuItemOpensItsScreen() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		// Home is there before any choice, because onCreate shows position 0 on a fresh start.
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
		Class<?>[] fragments = { HomeFragment.class, ProfileFragment.class, BodyMassIndexFragment.class,
				BodyFatPercentageFragment.class, CalorieConsumptionFragment.class, LeanBodyMassFragment.class,
				RestingMetabolicRateFragment.class };
		String[] titles = main.getResources().getStringArray(R.array.nav_drawer_items);
		for (int i = 0; i < fragments.length; i++) {
			TestApp.choose(main, i);
			Fragment shown = main.getFragmentManager().findFragmentById(R.id.frame_container);
			assertEquals(fragments[i], shown.getClass());
			// The title is read from the same nav_drawer_items array by the same index, so a
			// reordered array or switch fails here.
			assertEquals(titles[i], main.getTitle().toString());
		}
		TestApp.choose(main, 7);
		// getNextStartedActivity takes the intent off the shadow's queue, so the check after
		// position 8 sees only the About intent.
		assertEquals(UserGraphActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		TestApp.choose(main, 8);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheProfileAndReturnsToLogin() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		// A weight is stored first, so that reading 0 afterwards shows logout cleared it rather
		// than that it was never set.
		new AppPreferences(main).setWeight(70);
		TestApp.choose(main, 9);
		AppPreferences preferences = new AppPreferences(main);
		assertEquals("", preferences.getName());
		assertEquals("", preferences.getBirthday());
		assertEquals(0, preferences.getWeight());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// isFinishing is true because displayView calls finish() right after starting
		// LoginActivity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutShowsEachDescription() {
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		String bmi = ((TextView) about.findViewById(R.id.txtBmiDescription)).getText().toString();
		assertTrue(bmi.startsWith("Body Mass Index (BMI)"));
		assertTrue(bmi.contains("1.3 * weight / height^2.5"));
		int[] ids = { R.id.txtBfpDescription, R.id.txtBmrDescription, R.id.txtRmrDescription, R.id.txtLbmDescription,
				R.id.txtMfiDescription, R.id.txtTdeeDescription, R.id.txtMhrDescription, R.id.txtThrDescription,
				R.id.txtAppDescription };
		for (int id : ids) {
			// Checks only that each text has more than 40 characters, not its wording.
			assertTrue(((TextView) about.findViewById(id)).getText().length() > 40);
		}
	}
}
