/*
 * Hosts the app's main screen, where a list of menu titles from nav_drawer_items sits beside
 * frame_container. Choosing a title either swaps a fragment into the frame, opens another
 * activity, or logs out. onCreate sends list clicks to displayView, and the action bar's home
 * button shows or hides the list. The titles array and the switch in displayView share one order,
 * so position n both picks the case and indexes the title.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galbefen.pedia.fragment.BodyFatPercentageFragment;
import com.galbefen.pedia.fragment.BodyMassIndexFragment;
import com.galbefen.pedia.fragment.CalorieConsumptionFragment;
import com.galbefen.pedia.fragment.HomeFragment;
import com.galbefen.pedia.fragment.LeanBodyMassFragment;
import com.galbefen.pedia.fragment.ProfileFragment;
import com.galbefen.pedia.fragment.RestingMetabolicRateFragment;
import com.galbefen.pedia.utils.AppPreferences;

public class MainActivity extends Activity {

	/**
	 * Shown or hidden by the home button, and always hidden again by displayView after any choice.
	 */
	private ListView mDrawerList;
	private String[] navMenuTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, R.id.title, navMenuTitles));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// A non-null bundle means the activity is being recreated and the fragment manager
		// restores the shown fragment, so only a fresh start loads Home at position 0.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	// the home button opens and closes the menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Toggles between VISIBLE and GONE; GONE also gives the list's layout space back to
			// the frame, which INVISIBLE would not.
			mDrawerList.setVisibility(mDrawerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void displayView(int position) {
		Fragment fragment = null;
		// Positions 0 to 6 build a fragment. Positions 7 to 9 act at once and leave fragment null,
		// so the title stays as it was. Any other position only hides the list.
		switch (position) {
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			fragment = new ProfileFragment();
			break;
		case 2:
			fragment = new BodyMassIndexFragment();
			break;
		case 3:
			fragment = new BodyFatPercentageFragment();
			break;
		case 4:
			fragment = new CalorieConsumptionFragment();
			break;
		case 5:
			fragment = new LeanBodyMassFragment();
			break;
		case 6:
			fragment = new RestingMetabolicRateFragment();
			break;
		case 7:
			UserGraphActivity.toUserGraph(this);
			break;
		case 8:
			AboutActivity.toAbout(this);
			break;
		case 9:
			// Both the stored profile and the temporary data are cleared before LoginActivity
			// starts, and finish() then closes this screen so Back cannot return to it.
			AppPreferences appPreferences = new AppPreferences(this);
			appPreferences.clear();
			appPreferences.clearTempData();
			LoginActivity.toLoginActivity(this);
			finish();
			break;
		}
		mDrawerList.setVisibility(View.GONE);
		if (fragment != null) {
			// replace removes whatever fragment the frame held, so one page is shown at a time;
			// commit only queues the transaction, which runs later on the main thread.
			getFragmentManager().beginTransaction()
					.replace(R.id.frame_container, fragment).commit();
			setTitle(navMenuTitles[position]);
		}
	}

	public static void toMainActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
