package com.galbefen.pedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.galbefen.pedia.utils.AppPreferences;

import org.robolectric.Robolectric;

/** Test helper: the app as a person reaches it, from its launcher. */
public class TestApp {

	/** MainActivity opened with a stored profile, as after logging in. */
	public static MainActivity loggedIn(String sex) {
		Activity login = Robolectric.setupActivity(LoginActivity.class);
		AppPreferences preferences = new AppPreferences(login);
		preferences.setName("Ann");
		preferences.setBirthday("1990-01-01");
		preferences.setHeight("170");
		preferences.setSex(sex);
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Chooses the menu item at position. */
	public static void choose(MainActivity main, int position) {
		ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
		menu.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
