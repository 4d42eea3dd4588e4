/*
 * Signs a user in: the login button POSTs the trimmed username and password as form fields to the
 * login URL, and fetchResponse parses the JSON reply. On a true "status" it stores the token, user
 * id and first profile entry in AppPreferences, then opens the main screen and finishes. Otherwise
 * the server's "message" is shown. The register link opens the profile entry screen in register
 * mode. The dialog field is shared: the click handler shows it and both response callbacks dismiss
 * it.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends Activity {

	private EditText edtUsername, edtPassword;
	private TextView txtRegister;
	private Button btnLogin;
	private AsyncHttpClient asyncHttpClient;
	private AppPreferences appPreferences;
	/**
	 * Replaced on each login attempt and dismissed in whichever response callback runs, so the
	 * request ends with the progress dialog closed.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		this.edtUsername = (EditText) findViewById(R.id.edtUsername);
		this.edtPassword = (EditText) findViewById(R.id.edtPassword);
		this.txtRegister = (TextView) findViewById(R.id.txtRegister);
		this.btnLogin = (Button) findViewById(R.id.btnLogin);
		this.asyncHttpClient = new AsyncHttpClient();
		this.appPreferences = new AppPreferences(LoginActivity.this);

		txtRegister.setText(Html
				.fromHtml("<u>Don't have account? Register</u>"));

		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				String username = edtUsername.getText().toString().trim();
				String password = edtPassword.getText().toString().trim();

				// Both values are trimmed first, so input made only of spaces counts as blank and
				// no request is sent.
				if (username.equals("") || password.equals("")) {
					Utils.showToast(LoginActivity.this,
							"Fields cannot be blank");
				} else {
					params.add("username", username);
					params.add("password", password);

					dialog = ProgressDialog.show(LoginActivity.this, "Login",
							"Please wait...");
					// params are form-encoded into the request body by the client
					asyncHttpClient
							.post(Urls.LOGIN,
									params,
									new AsyncHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												byte[] responseBody) {
											dialog.dismiss();
											// The body is decoded with the platform default
											// charset before fetchResponse parses it.
											fetchResponse(new String(
													responseBody));
										}

										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												byte[] responseBody,
												Throwable error) {
											dialog.dismiss();
											Utils.showToast(
													LoginActivity.this, error
															.getMessage());
										}
									});

				}
			}
		});

		txtRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing false selects register mode, where that screen collects profile data and
				// hands it on to the password step.
				PersonalEntryDataActivity.toPersonalEntryDataActivity(
						LoginActivity.this, false);
			}
		});
	}

	/**
	 * Expects an object with a boolean "status", and on success also "token", "id_user" and a
	 * "user_profile" array whose element 0 holds name, birthday, email, height and sex. A missing
	 * key or malformed JSON throws, which is caught, logged and shown as a toast, and the user
	 * stays on this screen.
	 */
	public void fetchResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);

			if (jsonObject.getBoolean("status")) {
				appPreferences.setToken(jsonObject.getString("token"));
				appPreferences.setUserId(jsonObject.getString("id_user"));

				// Token and user id are already saved at this point, so a reply without a usable
				// profile array leaves them stored while the login still does not go on to the
				// main screen.
				JSONArray jsonUserProfileArray = jsonObject
						.getJSONArray("user_profile");
				JSONObject jsonUserProfile = jsonUserProfileArray
						.getJSONObject(0);

				appPreferences.setName(jsonUserProfile.getString("name"));
				appPreferences.setBirthday(jsonUserProfile.getString("birthday"));
				appPreferences.setEmail(jsonUserProfile.getString("email"));
				appPreferences.setHeight(jsonUserProfile.getString("height"));
				appPreferences.setSex(jsonUserProfile.getString("sex"));

				MainActivity.toMainActivity(this);
				// Finishing takes the login screen off the back stack once the main screen has
				// been started.
				finish();
			} else {
				Utils.showToast(this, jsonObject.getString("message"));
			}
		} catch (Exception e) {
			Utils.printLog(e.getMessage());
			Utils.showToast(this, e.getMessage());
		}
	}

	public static void toLoginActivity(Activity activity) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
