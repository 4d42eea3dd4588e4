/*
 * Serves two modes chosen by a boolean intent extra: registering a new user and editing the stored
 * profile. In register mode the entered name, email, height, sex and birthday are packed into a
 * User and handed to the password screen, and this screen finishes. In edit mode the fields are
 * prefilled from AppPreferences, and a submit posts them with the stored user id to the update
 * URL. A true "status" in the reply copies the values into preferences and closes the screen. The
 * birthday is held in mYear, mMonth and mDay, is chosen through a managed date dialog and is
 * written to txtBirthday by updateDisplay.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galbefen.pedia.model.User;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONObject;

public class PersonalEntryDataActivity extends Activity {

	private EditText edtName, edtEmail, edtHeight;
	private RadioGroup rgAge;
	private Button btnBirthday, btnSubmit;
	private RadioButton rbMale, rbFemale;
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	private TextView txtBirthday;
	/**
	 * Year, zero-based month and day of the selected birthday, in the form Calendar and
	 * DatePickerDialog use.
	 */
	private int mYear, mMonth, mDay;
	private AppPreferences preferences;
	/**
	 * Extra key read in onCreate; when the extra is absent the value defaults to false, which
	 * means register mode.
	 */
	public static String KEY_IS_SETTING = "setting";
	private AsyncHttpClient asyncHttpClient;
	private ProgressDialog dialog;

	public boolean isSetting = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		preferences = new AppPreferences(this);
		asyncHttpClient = new AsyncHttpClient();

		edtName = (EditText) findViewById(R.id.edtName);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtHeight = (EditText) findViewById(R.id.edtHeight);
		rgAge = (RadioGroup) findViewById(R.id.rgAge);
		rbMale = (RadioButton) findViewById(R.id.rbMale);
		rbFemale = (RadioButton) findViewById(R.id.rbFemale);
		btnBirthday = (Button) findViewById(R.id.btnBirthday);
		btnSubmit = (Button) findViewById(R.id.btnRegister);
		txtBirthday = (TextView) findViewById(R.id.txtBirthday);

		isSetting = getIntent().getBooleanExtra(KEY_IS_SETTING, false);

		if (isSetting) {
			getActionBar().setTitle("Update Profile");
			btnSubmit.setText("Update Profile");
		} else {
			getActionBar().setTitle("Register");
			btnSubmit.setText("Register");
		}

		// Must run after txtBirthday is looked up, since updateDisplay writes to it. In edit mode
		// the stored birthday then replaces that text, but mYear, mMonth and mDay keep today's
		// date, so the picker opens at today.
		initDate();

		if (isSetting) {
			edtName.setText(preferences.getName());
			edtEmail.setText(preferences.getEmail());
			edtHeight.setText(preferences.getHeight());
			// Any stored value other than "Male" checks the female button.
			if (preferences.getSex().equals("Male")) {
				rbMale.setChecked(true);
			} else {
				rbFemale.setChecked(true);
			}
			txtBirthday.setText(preferences.getBirthday());
		}

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = edtName.getText().toString().trim();
				String email = edtEmail.getText().toString().trim();
				String height = edtHeight.getText().toString().trim();
				String sex;

				// Female is also chosen when no button in the group is checked, because the
				// returned id then differs from rbMale.
				if (rgAge.getCheckedRadioButtonId() == R.id.rbMale) {
					sex = "Male";
				} else {
					sex = "Female";
				}

				// Read from the displayed text, so it is either the formatted picker date or the
				// stored birthday placed there in edit mode.
				String birthDate = txtBirthday.getText().toString().trim();

				User user = new User();
				user.setName(name);
				user.setEmail(email);
				user.setHeight(height);
				user.setSex(sex);
				user.setBirthday(birthDate);

				if (isSetting) {
					postUpdateProfile(user.getName(), user.getEmail(),
							user.getHeight(), user.getSex(), user.getBirthday());
				} else {
					RegisterPasswordActivity.toRegisterPasswordActivity(
							PersonalEntryDataActivity.this, user);
					finish();
				}
			}
		});

		btnBirthday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The framework calls onCreateDialog only the first time this id is shown; later
				// calls reuse that dialog, which keeps the date it last held.
				showDialog(DATE_DIALOG_ID);
			}
		});
	}

	/**
	 * The arguments are captured by the response handler, so the values sent to the server are the
	 * same ones written to preferences, and this happens only after a true "status".
	 */
	protected void postUpdateProfile(String name, String email, String height,
			String sex, String birthday) {
		RequestParams params = new RequestParams();
		params.add("name", name);
		params.add("email", email);
		params.add("height", height);
		params.add("bday", birthday);
		params.add("sex", sex);
		params.add("id_user", preferences.getUserId());

		dialog = ProgressDialog.show(PersonalEntryDataActivity.this,
				"Change Password", "Please wait...");
		// params are form-encoded into the request body by the client
		asyncHttpClient
				.post(Urls.UPDATE_PROFILE,
						params,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								super.onSuccess(statusCode, headers,
										responseBody);
								dialog.dismiss();
								try {
									JSONObject jsonObject = new JSONObject(
											new String(responseBody));
									Utils.showToast(
											PersonalEntryDataActivity.this,
											jsonObject.getString("message"));
									// The server message is shown whatever the status. On false
									// the screen stays open and preferences are left unchanged.
									if (jsonObject.getBoolean("status")) {
										preferences.setName(name);
										preferences.setEmail(email);
										preferences.setHeight(height);
										preferences.setSex(sex);
										preferences.setBirthday(birthday);
										finish();
									}
								} catch (Exception e) {
									Utils.printLog(e.getMessage());
									Utils.showToast(PersonalEntryDataActivity.this, e.getMessage());
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								super.onFailure(statusCode, headers,
										responseBody, error);
								dialog.dismiss();
								Utils.printLog(error.getMessage());
								Utils.showToast(PersonalEntryDataActivity.this, error.getMessage());
							}
						});
	}

	private void initDate() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDisplay();
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Any id other than DATE_DIALOG_ID returns null.
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			break;
		}

		return dialog;
	}

	// Shows the selected date as yyyy-MM-dd
	private void updateDisplay() {
		String year = new StringBuilder(String.valueOf(mYear)).toString();
		// mMonth is zero-based, so 1 is added before padding: mMonth 8 gives "09" and mMonth 9
		// gives "10". The day is padded the same way, so mDay 7 gives "07" and 12 stays "12".
		String month = ((mMonth + 1) < 10) ? "0" + String.valueOf(mMonth + 1)
				: new StringBuilder(String.valueOf(mMonth + 1)).toString();
		String day = (mDay < 10) ? "0" + String.valueOf(mDay) : new StringBuilder(
				String.valueOf(mDay)).toString();

		txtBirthday.setText(new StringBuilder().append(year).append("-")
				.append(month).append("-").append(day));
	}

	public static void toPersonalEntryDataActivity(Activity activity,
			boolean isSetting) {
		Intent intent = new Intent(activity, PersonalEntryDataActivity.class);
		// Read back in onCreate under the same key to choose the mode.
		intent.putExtra(KEY_IS_SETTING, isSetting);
		activity.startActivity(intent);
	}
}
