/*
 * Final registration step: it receives the profile collected earlier as a serializable User extra,
 * adds the password typed here and POSTs all six fields as a form to the register URL.
 * fetchResponse reads the JSON reply. A true "status" shows the server message, opens the login
 * screen and finishes, while false only shows the message so the user can retry. A progress dialog
 * is shown for each submit and dismissed in both callbacks.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galbefen.pedia.model.User;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisterPasswordActivity extends Activity {

	private EditText edtPassword;
	private Button btnSubmit;
	private AsyncHttpClient asyncHttpClient;
	public static String KEY_USER = "user";
	private User user;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);

		edtPassword = (EditText) findViewById(R.id.edtPassword);
		btnSubmit = (Button) findViewById(R.id.btnSubmitPassword);

		asyncHttpClient = new AsyncHttpClient();
		// Read once here, so every submit sends the same profile values together with the current
		// password.
		user = (User) getIntent().getSerializableExtra(KEY_USER);

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = user.getName();
				String sex = user.getSex();
				String height = user.getHeight();
				String bday = user.getBirthday();
				String email = user.getEmail();
				String password = edtPassword.getText().toString().trim();

				RequestParams params = new RequestParams();
				params.add("name", name);
				params.add("bday", bday);
				params.add("sex", sex);
				params.add("height", height);
				params.add("email", email);
				// Field names match the profile update request, with "bday" for the birthday, and
				// "password" added.
				params.add("password", password);

				dialog = ProgressDialog.show(RegisterPasswordActivity.this,
						"Register", "Please wait...");
				// params are form-encoded into the request body by the client
				asyncHttpClient
						.post(Urls.REGISTER,
								params,
								new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers, byte[] responseBody) {
										super.onSuccess(statusCode, headers,
												responseBody);
										dialog.dismiss();
										// Decoded with the platform default charset before
										// parsing.
										fetchResponse(new String(responseBody));
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, byte[] responseBody,
											Throwable error) {
										super.onFailure(statusCode, headers,
												responseBody, error);
										dialog.dismiss();
										Utils.showToast(
												RegisterPasswordActivity.this,
												error.getMessage());
									}
								});
			}
		});
	}

	/**
	 * Needs a boolean "status" and a string "message". A missing key or malformed JSON is caught,
	 * logged and shown as a toast, and the screen stays open.
	 */
	private void fetchResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);

			if (jsonObject.getBoolean("status")) {
				Utils.showToast(this, jsonObject.getString("message"));
				// A new login instance is started, and finishing takes this step off the back
				// stack.
				LoginActivity.toLoginActivity(this);
				finish();
			} else {
				Utils.showToast(this, jsonObject.getString("message"));
			}

		} catch (Exception e) {
			Utils.printLog(e.getMessage());
			Utils.showToast(this, e.getMessage());
		}

	}

	public static void toRegisterPasswordActivity(Activity activity, User user) {
		Intent intent = new Intent(activity, RegisterPasswordActivity.class);
		intent.putExtra(KEY_USER, user);
		activity.startActivityForResult(intent, 0);
	}
}
