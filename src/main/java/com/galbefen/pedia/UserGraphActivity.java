/*
 * Fetches the signed-in user's stored weight records from the server and draws them as a graph.
 * onCreate sets up the preferences, the HTTP client and an empty record list, then calls
 * getUserData, which sends an asynchronous GET keyed by the stored user id. The response handler
 * dismisses the progress dialog and passes the body to fetchResponse. fetchResponse turns each
 * JSON record into a UserData, appends it to the shared list and only then sets a UserGraphView
 * over that list as the content view. On failure or a false status only a toast is shown and no
 * content view is set.
 */
package com.galbefen.pedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.galbefen.pedia.model.UserData;
import com.galbefen.pedia.utils.AppPreferences;
import com.galbefen.pedia.utils.Urls;
import com.galbefen.pedia.utils.UserGraphView;
import com.galbefen.pedia.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserGraphActivity extends Activity {

	private AppPreferences appPreferences;
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Filled only by fetchResponse and then handed to UserGraphView; it is never cleared, so
	 * records from every parsed response accumulate here.
	 */
	private LinkedList<UserData> listUserData;
	private ProgressDialog dialog;
	UserGraphView mView;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("User Weight Records");
		appPreferences = new AppPreferences(this);
		asyncHttpClient = new AsyncHttpClient();
		listUserData = new LinkedList<UserData>();
		getUserData();
	}
	/**
	 * function untuk melakukan request data user dari database
	 * */
	private void getUserData(){
		dialog = ProgressDialog.show(this, "", "Please wait...");
		// The id is appended as a plain query parameter, so an id of 7 gives GET_USER_DATA
		// followed by "?id=7".
		String url = Urls.GET_USER_DATA + "?id="+appPreferences.getUserId();
		asyncHttpClient.get(url, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// The dialog is dismissed before parsing, so it closes even when fetchResponse
				// ends in its error toast.
				dialog.dismiss();
				fetchResponse(new String(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				dialog.dismiss();
				Utils.showToast(UserGraphActivity.this, error.getMessage());
			}
			
		});
	}
	/**
	 * Parser hasil dari request data ke server
	 * @param response hasil request data ke server
	 * */
	protected void fetchResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing "status" key throws a JSONException, which the catch below turns into a
			// toast; a status of false falls through to "No data".
			if(jsonObject.getBoolean("status")){
				JSONArray jsonArray = jsonObject.getJSONArray("user_data");
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					UserData userData = new UserData();
					// Every field is read with getString, so one record without a key aborts the
					// loop, and the graph is not shown even though earlier records were already
					// added to the list.
					userData.setAge(obj.getString("age"));
					userData.setDateStored(obj.getString("date_stored"));
					userData.setId(obj.getString("id"));
					userData.setIdUser(obj.getString("id_user"));
					userData.setWeight(obj.getString("weight"));
					userData.setHeight(obj.getString("height"));
					listUserData.add(userData);
				}
				mView = new UserGraphView(UserGraphActivity.this, listUserData);
				setContentView(mView);
				// Returning here skips the "No data" toast meant for a false status.
				return;
			}
			Utils.showToast(this, "No data");
		} catch (Exception e) {
			Utils.printLog(e.getMessage());
			Utils.showToast(this, e.getMessage());
		}
	}
	/**
	 * function untuk menjalankan activity
	 * */
	public static void toUserGraph(Activity activity){
		Intent intent = new Intent(activity, UserGraphActivity.class);
		activity.startActivity(intent);
	}

}
