/*
 * Gives tests short ways to reach app states as a user would. They cover a MainActivity with a
 * stored profile but no server login, the activity another one just started, a full login through
 * LoginActivity, a view's text, and a menu choice. next and choose run the main looper, so queued
 * starts and fragment transactions are done before a test looks at the screen.
 */
package com.galbefen.pedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbefen.pedia.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the app as a person reaches it, from its launcher. */
public class TestApp {

	/** MainActivity opened with a stored profile, as after logging in. */
	public static MainActivity loggedIn(String sex) {
		// A LoginActivity is made only to get a Context for AppPreferences. The profile must be
		// stored before MainActivity is set up so its pages can read it. No user id is set here.
		Activity login = Robolectric.setupActivity(LoginActivity.class);
		AppPreferences preferences = new AppPreferences(login);
		preferences.setName("Ann");
		preferences.setBirthday("1990-01-01");
		preferences.setHeight("170");
		preferences.setSex(sex);
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** The activity that from started last, created and resumed as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// startActivity may still be queued on the main looper; idling first makes the intent
		// appear on the shadow.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the captured intent keeps its extras, and setup runs create, start and
		// resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Logs in through LoginActivity and gives the MainActivity it opens. */
	public static MainActivity logIn(String username, String password) throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.edtUsername)).setText(username);
		((EditText) login.findViewById(R.id.edtPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		// LoginActivity finishes only once the server has accepted the login, so this waits for
		// the server's answer.
		TestServer.waitFor(() -> login.isFinishing());
		return next(login, MainActivity.class);
	}

	/** What the TextView id of activity shows. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Chooses the menu item at position, once a "Please wait" dialog, modal for a person, has closed. */
	public static void choose(MainActivity main, int position) throws Exception {
		// Waits while a dialog is still showing, such as the progress dialog of a server call,
		// since a person could not reach the menu then.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
		// performItemClick calls the list's item listener, which runs displayView(position)
		// without needing a row view.
		menu.performItemClick(null, position, position);
		// Runs the fragment transaction that commit queued, so the new page is in place when this
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
