/*
 * Lets the user whose id is kept in AppPreferences change their password. The submit button reads
 * both fields and rejects the request if either is blank after trimming; otherwise
 * postChangePassword sends the new password, the old password and the stored user id as a POST to
 * the change-password endpoint. A progress dialog held in a field blocks the screen while the
 * request runs, and whichever callback fires dismisses it. The server's JSON reply always has its
 * message toasted, and the screen closes only when its status flag is true.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChangePasswordActivity extends Activity {

	private EditText edtNewPassword, edtOldPassword;
	private Button btnSubmit;

	private ProgressDialog dialog;
	private AsyncHttpClient asyncHttpClient;
	private AppPreferences appPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_change_password);
		getActionBar().setTitle("Change Password");

		edtNewPassword = (EditText) findViewById(R.id.edtChangePasswordNew);
		edtOldPassword = (EditText) findViewById(R.id.edtChangePasswordOld);
		btnSubmit = (Button) findViewById(R.id.btnChangePasswordSubmit);

		asyncHttpClient = new AsyncHttpClient();
		appPreferences = new AppPreferences(this);

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are trimmed before the check and before sending. A whitespace-only
				// entry therefore counts as empty, and surrounding spaces never reach the server.
				String newPassString = edtNewPassword.getText().toString().trim();
				String oldPassString = edtOldPassword.getText().toString().trim();
				if (newPassString.equals("") || oldPassString.equals("")) {
					Utils.showToast(ChangePasswordActivity.this,
							"Field couldn't be empty");
				} else {
					postChangePassword(newPassString, oldPassString);
				}
			}
		});
	}

	protected void postChangePassword(String newPassString, String oldPassString) {
		RequestParams params = new RequestParams();
		params.add("new_password", newPassString);
		params.add("old_password", oldPassString);
		params.add("id_user", appPreferences.getUserId());
		
		dialog = ProgressDialog.show(this, "Change Password", "Please wait...");
		// params are form-encoded into the request body by the client
		asyncHttpClient.post(Urls.CHANGE_PASSWORD, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					dialog.dismiss();
					try {
						JSONObject jsonObject = new JSONObject(new String(responseBody));
						Utils.showToast(ChangePasswordActivity.this, jsonObject.getString("message"));
						// On a false status the activity stays open with the fields intact, so the
						// user can correct them and submit again.
						if (jsonObject.getBoolean("status")){
							finish();
						}
					} catch (Exception e) {
						// Any parse problem lands here, such as a non-JSON body or a missing
						// message or status key. The dialog was already dismissed above, so the
						// screen is not left blocked.
						Utils.printLog(e.getMessage());
						Utils.showToast(ChangePasswordActivity.this, e.getMessage());
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					super.onFailure(statusCode, headers, responseBody, error);
					// Dismissed first so that a network or HTTP error never leaves the progress
					// dialog covering the form.
					dialog.dismiss();
					Utils.printLog(error.getMessage());
					Utils.showToast(ChangePasswordActivity.this, error.getMessage());
				}
			});
	}

	public static void toChangePassword(Activity activity) {
		Intent intent = new Intent(activity, ChangePasswordActivity.class);
		activity.startActivity(intent);
	}
}
