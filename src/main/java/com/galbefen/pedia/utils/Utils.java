/*
 * Static helpers shared by the app: a short toast, a debug log line tagged with Constants.APP_TAG,
 * and the current local time as a string.
 */
package com.galbefen.pedia.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void printLog(String message) {
		// String.valueOf turns a null message into the text "null" instead of passing null to Log.
		Log.d(Constants.APP_TAG, String.valueOf(message));
	}

	/**
	 * @return the current date and time as yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentDateTime() {
		// A new formatter on each call means no SimpleDateFormat is shared between callers.
		// Locale.US keeps ASCII digits whatever the device language, and the device's default time
		// zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
