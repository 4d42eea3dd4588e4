/*
 * Shows the signed-in user's profile. It requests the profile for the stored user id, parses the
 * JSON reply and fills read-only text views. It also offers buttons that open the password and
 * profile-edit screens. onCreate builds the HTTP client and preferences, onCreateView binds the
 * views, and onActivityCreated starts the request and wires the buttons, so the views are bound
 * before either the callbacks or the listeners can use them. A progress dialog covers the screen
 * from the moment the request starts until it succeeds or fails.
 */
package com.galbefen.pedia.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbefen.pedia.ChangePasswordActivity;
import com.galbefen.pedia.PersonalEntryDataActivity;
import com.galbefen.pedia.R;
import com.galbefen.pedia.model.User;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Constants;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

	private AsyncHttpClient asyncHttpClient;
	private AppPreferences appPreferences;
	private ProgressDialog dialog;
	/**
	 * Built by fetchResponse from the reply; it stays null until a reply with a true status has
	 * been parsed.
	 */
	private User user;
	// UI
	private TextView txtName, txtBirthday, txtEmail, txtHeight, txtSex;
	private Button btnPassword, btnUpdateProfile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		asyncHttpClient = new AsyncHttpClient();
		appPreferences = new AppPreferences(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container, false);

		// Initiate Components Item
		txtName = (TextView) view.findViewById(R.id.txtProfileName);
		txtBirthday = (TextView) view.findViewById(R.id.txtProfileBirthday);
		txtEmail = (TextView) view.findViewById(R.id.txtProfileEmail);
		txtHeight = (TextView) view.findViewById(R.id.txtProfileHeight);
		txtSex = (TextView) view.findViewById(R.id.txtProfileSex);
		btnPassword = (Button) view.findViewById(R.id.btnProfileChangePassword);
		btnUpdateProfile = (Button) view.findViewById(R.id.btnProfileUpdateProfile);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Shown before the request is sent and dismissed in both callbacks, so it spans the whole
		// round trip.
		dialog = ProgressDialog.show(getActivity(), "", "Please wait...");
		// The user id saved in preferences is appended as the id query parameter.
		String url = Urls.GET_USER_PROFILE + "?id=" + appPreferences.getUserId();
		asyncHttpClient.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// The reply can arrive after the fragment has been detached; getActivity then
				// returns null, and the callback stops before it touches the dialog, the views or
				// a toast.
				if (getActivity() == null) {
					return; // the screen has gone
				}
				dialog.dismiss();
				fetchResponse(new String(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				if (getActivity() == null) {
					return; // the screen has gone
				}
				dialog.dismiss();
				// The toast shows the Throwable's message, not the response body.
				Utils.showToast(getActivity(), error.getMessage());
			}
		});

		// Initiate Button
		btnPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangePasswordActivity.toChangePassword(getActivity());
			}

		});
		btnUpdateProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalEntryDataActivity.toPersonalEntryDataActivity(getActivity(), true);
			}
		});
	}

	/**
	 * Expects an object whose status flag is true and whose user_profile array holds the profile
	 * as its first element; a false status shows a No data toast instead. Any parse error, such as
	 * a missing key, an empty array or a body that is not JSON, is caught, and its message is
	 * logged and shown as a toast.
	 */
	protected void fetchResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean(Constants.KEY_STATUS)) {
				JSONObject userProfile = jsonObject.getJSONArray(Constants.KEY_USER_PROFILE).getJSONObject(0);
				user = new User();
				user.setName(userProfile.getString(Constants.KEY_USER_PROFILE_NAME));
				user.setBirthday(userProfile.getString(Constants.KEY_USER_PROFILE_BIRTHDAY));
				user.setEmail(userProfile.getString(Constants.KEY_USER_PROFILE_EMAIL));
				user.setHeight(userProfile.getString(Constants.KEY_USER_PROFILE_HEIGHT));
				user.setId(userProfile.getString(Constants.KEY_USER_PROFILE_ID));
				user.setSex(userProfile.getString(Constants.KEY_USER_PROFILE_SEX));

				// The views are filled only after every field has parsed, so a missing key leaves
				// the screen unchanged rather than half updated.
				txtName.setText(user.getName());
				txtBirthday.setText(user.getBirthday());
				txtEmail.setText(user.getEmail());
				txtHeight.setText(user.getHeight());
				txtSex.setText(user.getSex());
			} else {
				Utils.showToast(getActivity(), "No data");
			}
		} catch (Exception e) {
			Utils.printLog(e.getMessage());
			Utils.showToast(getActivity(), e.getMessage());
		}
	}
}
