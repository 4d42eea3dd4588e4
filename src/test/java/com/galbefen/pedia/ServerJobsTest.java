/*
 * Runs the flows that talk to the server through the real screens: logging in, registering,
 * showing and updating the profile, changing the password and loading the weight graph. Each test
 * makes its own user through TestServer, so no two tests share an account. The app's answers
 * arrive off the main thread and are delivered through the main looper, so tests wait with
 * TestServer.waitFor or waitForToast. Several tests also read the server's access log to check
 * that a private value never appeared in a request address.
 */
package com.galbefen.pedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.galbefen.pedia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that run against the server stand-in, each from its start. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	/**
	 * Menu positions in MainActivity: 1 opens the profile page and 7 starts UserGraphActivity.
	 */
	private static final int PROFILE = 1, WEIGHT_RECORDS = 7;

	/**
	 * start returns at once after its first call, so one server process serves every test in the
	 * JVM.
	 */
	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	/**
	 * id must name an EditText in the activity's current layout; any other view type throws
	 * ClassCastException.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void logInChecksTheFieldsAndThePassword() throws Exception {
		String email = TestServer.newUser("Bea", "Female");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.edtUsername, email);
		login.findViewById(R.id.btnLogin).performClick();
		// With the password left empty the check happens on the device and the toast shows at
		// once, so no wait is needed here.
		assertEquals("Fields cannot be blank", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edtPassword, "wrong");
		login.findViewById(R.id.btnLogin).performClick();
		// A wrong password goes to the server, so its toast only appears after the answer has been
		// posted to the main looper.
		TestServer.waitForToast("Wrong username or password");
		assertFalse(login.isFinishing());

		// The password "secret" is the one newUser registers.
		MainActivity main = TestApp.logIn(email, "secret");
		AppPreferences preferences = new AppPreferences(main);
		assertEquals("Bea", preferences.getName());
		// These values come back from the server's login answer and match the fixed birthday,
		// height 170 and sex that newUser registered.
		assertEquals("1990-01-01", preferences.getBirthday());
		assertEquals("Female", preferences.getSex());
		assertEquals("170", preferences.getHeight());
		// WeighTest later passes this stored id to get_user_data.php, so login has to save it.
		assertFalse(preferences.getUserId().isEmpty());
	}

	@Test
	public void registerThenLogIn() throws Exception {
		String email = TestServer.newEmail();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// txtRegister opens PersonalEntryDataActivity, whose button reads Register here; the
		// profile test below reuses the same activity for updating.
		login.findViewById(R.id.txtRegister).performClick();
		PersonalEntryDataActivity entry = TestApp.next(login, PersonalEntryDataActivity.class);
		assertEquals("Register", ((Button) entry.findViewById(R.id.btnRegister)).getText().toString());
		type(entry, R.id.edtName, "Cal");
		type(entry, R.id.edtEmail, email);
		type(entry, R.id.edtHeight, "181");
		entry.findViewById(R.id.rbMale).performClick();
		entry.findViewById(R.id.btnBirthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 shows as 05 in txtBirthday.
		picker.updateDate(1985, 4, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The birthday text is set from the dialog's callback, so the looper runs until the text
		// appears.
		TestServer.waitFor(() -> TestApp.text(entry, R.id.txtBirthday).equals("1985-05-07"));
		entry.findViewById(R.id.btnRegister).performClick();

		RegisterPasswordActivity password = TestApp.next(entry, RegisterPasswordActivity.class);
		type(password, R.id.edtPassword, "pass1");
		password.findViewById(R.id.btnSubmitPassword).performClick();
		// Success is reported only after the server answers, and the password screen then starts
		// LoginActivity.
		TestServer.waitForToast("Register success");
		TestApp.next(password, LoginActivity.class);

		AppPreferences preferences = new AppPreferences(TestApp.logIn(email, "pass1"));
		assertEquals("Cal", preferences.getName());
		assertEquals("1985-05-07", preferences.getBirthday());
		assertEquals("Male", preferences.getSex());
		assertEquals("181", preferences.getHeight());
		// The access log lists only each request's method and address, so the password may travel
		// in a body but must not appear in a query string.
		assertFalse("the password is not sent in an address", TestServer.log().contains("pass1"));
	}

	@Test
	public void profileShowsAndUpdates() throws Exception {
		String email = TestServer.newUser("Dan", "Male");
		MainActivity main = TestApp.logIn(email, "secret");
		TestApp.choose(main, PROFILE);
		// The profile page loads its values from the server, so its fields stay empty until the
		// answer is handled.
		TestServer.waitFor(() -> TestApp.text(main, R.id.txtProfileName).equals("Dan"));
		assertEquals("1990-01-01", TestApp.text(main, R.id.txtProfileBirthday));
		assertEquals(email, TestApp.text(main, R.id.txtProfileEmail));
		assertEquals("170", TestApp.text(main, R.id.txtProfileHeight));
		assertEquals("Male", TestApp.text(main, R.id.txtProfileSex));

		// btnProfileUpdateProfile opens PersonalEntryDataActivity filled with the current values;
		// its btnRegister button then sends an update instead of a registration.
		main.findViewById(R.id.btnProfileUpdateProfile).performClick();
		PersonalEntryDataActivity entry = TestApp.next(main, PersonalEntryDataActivity.class);
		assertEquals("Dan", TestApp.text(entry, R.id.edtName));
		assertEquals("1990-01-01", TestApp.text(entry, R.id.txtBirthday));
		type(entry, R.id.edtName, "Daniel");
		type(entry, R.id.edtHeight, "172");
		entry.findViewById(R.id.btnRegister).performClick();
		// Once the entry screen has finished, the server has accepted the update, so the toast can
		// be read right after.
		TestServer.waitFor(() -> entry.isFinishing());
		assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

		// Choosing the profile again reloads it from the server, so the new name shows the server
		// stored it and not only the device.
		TestApp.choose(main, PROFILE);
		TestServer.waitFor(() -> TestApp.text(main, R.id.txtProfileName).equals("Daniel"));
		assertEquals("172", TestApp.text(main, R.id.txtProfileHeight));
		assertFalse("the profile is not sent in an address", TestServer.log().contains("Daniel"));
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		String email = TestServer.newUser("Eve", "Female");
		MainActivity main = TestApp.logIn(email, "secret");
		TestApp.choose(main, PROFILE);
		main.findViewById(R.id.btnProfileChangePassword).performClick();
		ChangePasswordActivity change = TestApp.next(main, ChangePasswordActivity.class);
		type(change, R.id.edtChangePasswordNew, "newpass");
		change.findViewById(R.id.btnChangePasswordSubmit).performClick();
		// With only the new password filled, the request is refused on the device before anything
		// is sent.
		assertEquals("Field couldn't be empty", ShadowToast.getTextOfLatestToast());
		type(change, R.id.edtChangePasswordOld, "wrong");
		change.findViewById(R.id.btnChangePasswordSubmit).performClick();
		// A wrong old password is refused by the server, and the screen stays open for another
		// try.
		TestServer.waitForToast("Old password is wrong");
		assertFalse(change.isFinishing());
		type(change, R.id.edtChangePasswordOld, "secret");
		change.findViewById(R.id.btnChangePasswordSubmit).performClick();
		TestServer.waitFor(() -> change.isFinishing());
		assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

		// Logging in with newpass and getting the name back shows that the server now holds the
		// new password.
		assertEquals("Eve", new AppPreferences(TestApp.logIn(email, "newpass")).getName());
	}

	@Test
	public void graphDrawsOnlyTheUsersRecords() throws Exception {
		String email = TestServer.newUser("Fay", "Female");
		MainActivity main = TestApp.logIn(email, "secret");
		// The first visit comes before any records exist, so the graph screen shows the No data
		// toast.
		TestApp.choose(main, WEIGHT_RECORDS);
		TestApp.next(main, UserGraphActivity.class);
		TestServer.waitForToast("No data");

		// A second user's record is stored too, so a count of 2 shows the graph loads only this
		// user's data.
		String id = TestServer.userId(email), other = TestServer.userId(TestServer.newUser("Gus", "Male"));
		// Records are stored straight through the server's page; the space in the stored time is
		// written as %20 because call does no encoding.
		TestServer.call("store_data.php?date=2026-03-02%2008:00:00&tgl=2026-03-02&age=36&weight=61.5&height=170&id_user=" + id);
		TestServer.call("store_data.php?date=2026-03-01%2008:00:00&tgl=2026-03-01&age=36&weight=62&height=170&id_user=" + id);
		TestServer.call("store_data.php?date=2026-03-01%2008:00:00&tgl=2026-03-01&age=30&weight=90&height=180&id_user=" + other);
		TestApp.choose(main, WEIGHT_RECORDS);
		UserGraphActivity graph = TestApp.next(main, UserGraphActivity.class);
		// mView stays null until the records have arrived and the chart view has been built.
		TestServer.waitFor(() -> graph.mView != null);
		assertTrue(graph.mView.getParent() != null);
		// The assertions fix the order: the 61.5 record, stored first, sits at index 0 and the
		// other at index 1.
		assertEquals(2, graph.mView.listUserData.size());
		assertEquals("61.5", graph.mView.listUserData.get(0).getWeight());
		assertEquals("2026-03-01 08:00:00", graph.mView.listUserData.get(1).getDateStored());
	}
}
