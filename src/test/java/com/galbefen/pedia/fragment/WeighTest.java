/*
 * Tests weighing on a Bluetooth scale. pairTheScale makes a bonded, named device through
 * Robolectric's shadows. weigh presses Check on Home, reads the request the fragment writes to the
 * socket and feeds a reading back. The tests then check the shown and stored weight, every value
 * the analysis screen derives from it, and that a second post on the same day asks before
 * replacing the first record.
 */
package com.galbefen.pedia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.TextView;

import com.galbefen.pedia.DetilUserDataActivity;
import com.galbefen.pedia.MainActivity;
import com.galbefen.pedia.R;
import com.galbefen.pedia.TestApp;
import com.galbefen.pedia.TestServer;
import com.galbefen.pedia.utils.AppPreferences;

import java.util.Collections;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Weighing on the paired scale (Robolectric's Bluetooth shadows), the analysis and posting the record. */
@RunWith(RobolectricTestRunner.class)
public class WeighTest {

	@Before
	public void pairTheScale() {
		// The adapter must be enabled and the device bonded before Home is used, so this runs
		// before each test.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(scale).setName("Bluetooth_V3");
		shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
	}

	/** Presses Check, lets the scale answer reading, and gives what Home shows. */
	private String weigh(MainActivity main, String reading) throws Exception {
		// Home is the fragment MainActivity shows on a fresh start, so the cast holds here.
		HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
		ShadowBluetoothDevice.reset(); // the shadow keeps one socket for all; each weighing opens a new one
		// Reset so that getLatestAlertDialog below stays null until this weighing opens its
		// dialog.
		ShadowAlertDialog.reset();
		main.findViewById(R.id.btncek).performClick();
		byte[] request = new byte[3];
		// Reads the three bytes the fragment sent to the scale before any reading is fed back.
		shadowOf(home.mmSocket).getOutputStreamSink().read(request);
		assertEquals("10\n", new String(request, "US-ASCII"));
		// Fed after the request, so the fragment receives the reading as the scale's reply.
		shadowOf(home.mmSocket).getInputStreamFeeder().write(reading.getBytes("US-ASCII"));
		TextView shown = (TextView) main.findViewById(R.id.txtberat);
		// Waits until an alert dialog is open and the weight text is filled.
		TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shown.getText().length() > 0);
		return shown.getText().toString();
	}

	/** Answers Yes to the analysis dialog and gives the analysis screen. */
	private DetilUserDataActivity analyse(MainActivity main) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return TestApp.next(main, DetilUserDataActivity.class);
	}

	@Test
	public void eachReadingIsShownAndStored() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		// A reading repeated in one reply is shown only once.
		assertEquals("62", weigh(main, "62\n62\n")); // the scale may send its reading again
		assertEquals(62, new AppPreferences(main).getWeight());
		assertEquals("71.6", weigh(main, "71.6\n"));
		// 71.6 is shown as sent but stored as 72, so the stored weight is rounded to a whole
		// number.
		assertEquals(72, new AppPreferences(main).getWeight());
	}

	@Test
	public void analysisShowsEveryMeasureOfTheWeight() throws Exception {
		MainActivity main = TestApp.loggedIn("Female");
		// A birthday exactly 30 years back keeps the age at 30 whatever day the test runs.
		new AppPreferences(main).setBirthday(new LocalDate().minusYears(30).toString());
		weigh(main, "62\n");
		DetilUserDataActivity detil = analyse(main);
		assertEquals("62 Kg", TestApp.text(detil, R.id.txtDetilUserDataWeight));
		assertEquals("170 cm", TestApp.text(detil, R.id.txtDetilUserDataHeight));
		assertEquals("30", TestApp.text(detil, R.id.txtDetilUserDataAge));
		// 1.3 * 62 / 1.7^2.5 ≈ 80.6 / 3.768 ≈ 21.39, the same formula the calculator page uses.
		assertEquals("21.39", TestApp.text(detil, R.id.txtDetilUserDataBmi));
		assertEquals("27.17", TestApp.text(detil, R.id.txtDetilUserDataBfp));
		assertEquals("1421.82", TestApp.text(detil, R.id.txtDetilUserDataBmr));
		assertEquals("46.12", TestApp.text(detil, R.id.txtDetilUserDataLbm));
		assertEquals("1371.5", TestApp.text(detil, R.id.txtDetilUserDataRmr));
		assertEquals("988.0", TestApp.text(detil, R.id.txtDetilUserDataMfi));
		assertEquals("186.0", TestApp.text(detil, R.id.txtDetilUserDataMhr));
		assertEquals("Sedentary : 1565.43", TestApp.text(detil, R.id.txtDetilUserDataTdee).split("\n")[0]);
		// The first range runs from half to 65 percent of the maximum heart rate: 0.5 * 186 = 93.0
		// and 0.65 * 186 = 120.9.
		assertEquals("Not Active : 93.0 to 120.9", TestApp.text(detil, R.id.txtDetilUserDataThr).split("\n")[0]);
	}

	@Test
	public void postingTwiceADayUpdatesTheRecord() throws Exception {
		// This test needs the server, unlike the two above, which rely on a stored profile only.
		TestServer.start();
		String email = TestServer.newUser("Hal", "Male");
		MainActivity main = TestApp.logIn(email, "secret");
		weigh(main, "80\n");
		analyse(main).findViewById(R.id.btnPostToServer).performClick();
		TestServer.waitForToast("Data stored");

		weigh(main, "79\n");
		analyse(main).findViewById(R.id.btnPostToServer).performClick();
		// A second post on the same day asks first, through a dialog titled Update Data.
		TestServer.waitFor(() -> "Update Data".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.waitForToast("Data updated");

		String id = new AppPreferences(main).getUserId();
		JSONArray records = new JSONObject(TestServer.call("get_user_data.php?id=" + id)).getJSONArray("user_data");
		// One record after both posts shows the update replaced the 80 kg record instead of adding
		// a second one.
		assertEquals(1, records.length());
		assertEquals("79", records.getJSONObject(0).getString("weight"));
		// The log holds addresses only, so the absence of weight=80 shows the first post did not
		// carry its values in the query string.
		assertFalse("the record is not sent in an address", TestServer.log().contains("weight=80"));
	}
}
