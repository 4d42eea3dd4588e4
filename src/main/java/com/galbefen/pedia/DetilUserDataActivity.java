/*
 * Shows every derived health metric for one stored measurement and can upload it. onCreate takes a
 * UserData record from the launching Intent, parses its weight, height and age strings, and
 * combines them with the sex saved in AppPreferences through the Formulas helpers to fill the text
 * views. TDEE and target heart rate are shown for all activity levels at once as br-separated
 * HTML. When the Intent marks the record as new, a post button appears and postDataToServer
 * uploads the record. If the server answers that the day's data already exists,
 * showUpdateDataDialog asks for confirmation and updateDataToServer resends the same fields to the
 * update endpoint. Both requests reuse the progress dialog field.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galbefen.pedia.model.UserData;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Formulas;
import com.galbefen.pedia.utils.Formulas.ActivityType;
import com.galbefen.pedia.utils.Formulas.Sex;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class DetilUserDataActivity extends Activity {

	private UserData userData;
	private TextView txtDate, txtAge, txtBfp, txtBmi, txtBmr, txtHeight,
			txtLbm, txtWeight, txtRmr, txtMfi, txtThr, txtMhr, txtTdee;

	/**
	 * Extra keys shared by toDetilUserData, which writes them, and onCreate, which reads them.
	 * Because both sides use these fields, a change here stays consistent on both ends.
	 */
	public static String KEY_USER_DATA = "user_data";
	public static String KEY_USER_IS_NEW = "isNew";
	private Button btnPost;

	private AsyncHttpClient asyncHttpClient;
	private ProgressDialog dialog;
	private AppPreferences appPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detil_user_data);
		getActionBar().setTitle("Detil Record");

		asyncHttpClient = new AsyncHttpClient();
		appPreferences = new AppPreferences(this);

		txtDate = (TextView) findViewById(R.id.txtDetilUserDataDate);
		txtAge = (TextView) findViewById(R.id.txtDetilUserDataAge);
		txtBfp = (TextView) findViewById(R.id.txtDetilUserDataBfp);
		txtBmi = (TextView) findViewById(R.id.txtDetilUserDataBmi);
		txtBmr = (TextView) findViewById(R.id.txtDetilUserDataBmr);
		txtHeight = (TextView) findViewById(R.id.txtDetilUserDataHeight);
		txtLbm = (TextView) findViewById(R.id.txtDetilUserDataLbm);
		txtWeight = (TextView) findViewById(R.id.txtDetilUserDataWeight);
		txtRmr = (TextView) findViewById(R.id.txtDetilUserDataRmr);
		txtMfi = (TextView) findViewById(R.id.txtDetilUserDataMfi);
		txtTdee = (TextView) findViewById(R.id.txtDetilUserDataTdee);
		txtMhr = (TextView) findViewById(R.id.txtDetilUserDataMhr);
		txtThr = (TextView) findViewById(R.id.txtDetilUserDataThr);

		btnPost = (Button) findViewById(R.id.btnPostToServer);

		// The record arrives serialized through the Intent extra. onCreate assumes it is present,
		// since every field below is read from it without a null check.
		userData = (UserData) getIntent().getSerializableExtra(KEY_USER_DATA);

		// The upload button shows only when the caller passes isNew true. A missing extra defaults
		// to false and hides it, so records opened without the flag cannot be posted from this
		// screen.
		if (getIntent().getBooleanExtra(KEY_USER_IS_NEW, false)) {
			btnPost.setVisibility(View.VISIBLE);
		} else {
			btnPost.setVisibility(View.GONE);
		}

		// Parsing happens inline, so the record's weight, height and age must be plain numeric
		// strings; a NumberFormatException here is not caught and stops onCreate. bmi is computed
		// first because the body-fat call takes it as input.
		double bmi = Formulas.getBodyMassIndex(
				Double.parseDouble(userData.getWeight()),
				Double.parseDouble(userData.getHeight()));
		double bfp = Formulas.getBodyFatPercentage(Integer.parseInt(userData
				.getAge()), bmi);
		// Sex comes from the saved preference, not from the record. Only the exact string "Male"
		// maps to MALE; any other value, including a different letter case, is treated as FEMALE.
		double bmr = Formulas.getCalorieConsumptionRate(Integer
				.parseInt(userData.getAge()), Double.parseDouble(userData
				.getHeight()), Double.parseDouble(userData.getWeight()),
				appPreferences.getSex().equals("Male") ? Sex.MALE : Sex.FEMALE);
		double lbm = Formulas
				.getLeanBodyMass(Double.parseDouble(userData.getWeight()),
						Double.parseDouble(userData.getHeight()),
						appPreferences.getSex().equals("Male") ? Sex.MALE
								: Sex.FEMALE);
		double rmr = Formulas.getRestingMetabolicRate(Double.parseDouble(userData.getWeight()),
						Double.parseDouble(userData.getHeight()),
						Integer.parseInt(userData.getAge()), appPreferences
								.getSex().equals("Male") ? Sex.MALE
								: Sex.FEMALE);
		double mfi = Formulas.getMinimalFluidIntake(Double.parseDouble(userData.getWeight()));
		// TDEE is derived from lean body mass, so lbm must be computed before these five calls,
		// which differ only in their activity type.
		double tdeeSedentary = Formulas.getTdee(ActivityType.SEDENTARY, lbm);
		double tdeeLightlyActive = Formulas.getTdee(
				ActivityType.LIGHTLY_ACTIVE, lbm);
		double tdeeModerateActive = Formulas.getTdee(
				ActivityType.MODERATELY_ACTIVE, lbm);
		double tdeeVeryActive = Formulas.getTdee(ActivityType.VERY_ACTIVE, lbm);
		double tdeeExtremelyActive = Formulas.getTdee(
				ActivityType.EXTREMELY_ACTIVE, lbm);
		String tdee = "Sedentary : " + tdeeSedentary + "<br>Lightly Active : "
				+ tdeeLightlyActive + "<br>Moderately Active : "
				+ tdeeModerateActive + "<br>Very Active : " + tdeeVeryActive
				+ "<br>Extremely Active : " + tdeeExtremelyActive;
		// The target heart rates are derived from mhr, so mhr is computed first.
		// getTargetHeartRate returns a String per level, and these are joined into br-separated
		// HTML like the TDEE lines.
		double mhr = Formulas.getMaximumHeartRate(Integer.parseInt(userData.getAge()));
		String thrNotActive = Formulas.getTargetHeartRate(
				ActivityType.NOT_ACTIVE, mhr);
		String thrLightlyActive = Formulas.getTargetHeartRate(
				ActivityType.LIGHTLY_ACTIVE, mhr);
		String thrModerate = Formulas.getTargetHeartRate(
				ActivityType.MODERATE, mhr);
		String thrVeryActive = Formulas.getTargetHeartRate(
				ActivityType.VERY_ACTIVE, mhr);
		String thrExtremelyActive = Formulas.getTargetHeartRate(
				ActivityType.EXTREMELY_ACTIVE, mhr);
		String thr = "Not Active : " + thrNotActive + "<br>Lightly Active : "
				+ thrLightlyActive + "<br>Moderately Active : " + thrModerate
				+ "<br>Very Active : " + thrVeryActive
				+ "<br>Extremely Active : " + thrExtremelyActive;

		txtAge.setText(userData.getAge());
		// The doubles are shown through string concatenation, that is Double.toString, so they
		// appear unrounded, e.g. 22.857142857142858.
		txtBfp.setText(bfp + "");
		txtBmi.setText(bmi + "");
		txtBmr.setText(bmr + "");
		txtDate.setText(userData.getDateStored() + "");
		txtHeight.setText(userData.getHeight() + " cm");
		txtLbm.setText(lbm + "");
		txtRmr.setText(rmr + "");
		txtWeight.setText(userData.getWeight() + " Kg");
		txtMfi.setText(mfi + "");
		// Only the THR and TDEE views get HTML, because only those strings contain br tags; the
		// other views take plain text.
		txtThr.setText(Html.fromHtml(thr));
		txtMhr.setText(mhr + "");
		txtTdee.setText(Html.fromHtml(tdee));

		btnPost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the record's weight is passed; postDataToServer reads the other profile
				// values itself.
				postDataToServer(userData.getWeight());
			}
		});
	}

	/**
	 * Launches for a result with request code 0, so the caller's onActivityResult runs when this
	 * screen closes. isNew decides whether the upload button is offered.
	 */
	public static void toDetilUserData(Activity activity, UserData userData,
			boolean isNew) {
		Intent intent = new Intent(activity, DetilUserDataActivity.class);
		intent.putExtra(KEY_USER_DATA, userData);
		intent.putExtra(KEY_USER_IS_NEW, isNew);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Only weight and tgl come from the record. Age is recomputed from the saved birthday at send
	 * time and height is read from preferences, so the upload carries current profile values
	 * rather than those stored with the measurement. date carries the current timestamp.
	 */
	protected void postDataToServer(final String weight) {
		dialog = ProgressDialog.show(this, "Post Data", "Please wait...");
		RequestParams params = new RequestParams();
		params.add("date", Utils.getCurrentDateTime());
		params.add("tgl", userData.getDate());
		params.add("age", String.valueOf(Formulas.getAge(appPreferences
				.getBirthday())).trim());
		params.add("weight", weight.trim());
		params.add("height", appPreferences.getHeight().trim());
		params.add("id_user", appPreferences.getUserId());

		asyncHttpClient.post(Urls.STORE_DATA, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						// Dismissed before parsing, so the progress dialog closes even if the body
						// is not valid JSON, and before a follow-up update request can reuse the
						// field.
						dialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							if (jsonObject.getBoolean("status")) {
								Utils.showToast(DetilUserDataActivity.this,
										jsonObject.getString("message"));
							} else {
								// A false status whose message is exactly "Exist" means the server
								// already holds data for that day, so the user is offered an
								// update instead of an error. Any other false status is toasted
								// with a retry hint.
								if (jsonObject.getString("message").equals(
										"Exist")) {
									showUpdateDataDialog(weight);
								} else {
									Utils.showToast(
											DetilUserDataActivity.this,
											jsonObject
													.getString("message") + ". Please try again");
								}

							}
						} catch (Exception e) {
							Utils.printLog(e.getMessage());
							Utils.showToast(DetilUserDataActivity.this, e.getMessage());
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody,
								error);
						dialog.dismiss();
						Utils.printLog(error.getMessage());
						Utils.showToast(DetilUserDataActivity.this, error.getMessage());
					}
				});
	}

	/**
	 * Sends the same parameter set as postDataToServer, but to the update endpoint. Its reply
	 * handling has no "Exist" branch, so an update can never reopen the confirmation dialog.
	 */
	protected void updateDataToServer(final String weight) {
		dialog = ProgressDialog.show(this, "Post Data", "Please wait...");
		RequestParams params = new RequestParams();
		params.add("date", Utils.getCurrentDateTime());
		params.add("tgl", userData.getDate());
		params.add("age", String.valueOf(Formulas.getAge(appPreferences
				.getBirthday())).trim());
		params.add("weight", weight.trim());
		params.add("height", appPreferences.getHeight().trim());
		params.add("id_user", appPreferences.getUserId());

		asyncHttpClient.post(Urls.UPDATE_USER_DATA, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						dialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							if (jsonObject.getBoolean("status")) {
								Utils.showToast(DetilUserDataActivity.this,
										jsonObject.getString("message"));
							} else {
								Utils.showToast(
										DetilUserDataActivity.this,
										jsonObject
												.getString("message") + ". Please try again");
							}
						} catch (Exception e) {
							Utils.printLog(e.getMessage());
							Utils.showToast(DetilUserDataActivity.this, e.getMessage());
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						super.onFailure(statusCode, headers, responseBody,
								error);
						dialog.dismiss();
						Utils.printLog(error.getMessage());
						Utils.showToast(DetilUserDataActivity.this, error.getMessage());
					}
				});
	}

	/**
	 * weight is final so the anonymous listener can capture it and pass it on to
	 * updateDataToServer.
	 */
	private void showUpdateDataDialog(final String weight) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Update Data");
		alertDialogBuilder
				.setMessage(
						"You have posted data today. Do you want to update it?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							// Here dialog is the listener's parameter, which shadows the
							// progress-dialog field. updateDataToServer first assigns a new
							// progress dialog to the field, and the next line then closes only the
							// confirmation alert.
							public void onClick(DialogInterface dialog, int id) {
								updateDataToServer(weight);
								dialog.dismiss();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
