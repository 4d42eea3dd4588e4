/*
 * Wraps one private SharedPreferences file. It holds the logged-in user's id, token and profile
 * fields, plus two temporary values, weight and BMI. Every setter writes through the shared editor
 * and commits at once, so the value is stored before the setter returns. Getters fall back to an
 * empty string, or to 0 for weight.
 */
package com.galbefen.pedia.utils;

import android.app.Activity;
import android.content.SharedPreferences;

public class AppPreferences {
	public static String PREFS_NAME = "pediaPrefs";

	public static String PREFS_KEY_USER_ID = "userId";
	public static String PREFS_KEY_NAME = "name";
	public static String PREFS_KEY_BIRTHDAY = "birthday";
	public static String PREFS_KEY_SEX = "sex";
	public static String PREFS_KEY_EMAIL = "email";
	public static String PREFS_KEY_HEIGHT = "height";
	// TEMP
	public static String PREFS_KEY_TEMP_WEIGHT = "weight";
	public static String PREFS_KEY_TEMP_BMI = "bmi";
	public static String PREFS_KEY_TOKEN = "token";

	// == Start ==
	// Declaration
	SharedPreferences preferences = null;
	SharedPreferences.Editor editor = null;
	Activity activity;

	/**
	 * Keeps one editor for the object's whole lifetime; each setter puts a single key and commits
	 * it synchronously on the calling thread.
	 */
	public AppPreferences(Activity activity) {
		preferences = activity.getSharedPreferences(PREFS_KEY_NAME, activity.MODE_PRIVATE);
		editor = preferences.edit();
	}

	// Name
	public void setName(String name) {
		editor.putString(PREFS_KEY_NAME, name);
		editor.commit();
	}

	public String getName() {
		return preferences.getString(PREFS_KEY_NAME, "");
	}

	// Birthday
	public void setBirthday(String birthday) {
		editor.putString(PREFS_KEY_BIRTHDAY, birthday);
		editor.commit();
	}

	public String getBirthday() {
		return preferences.getString(PREFS_KEY_BIRTHDAY, "");
	}

	// Sex
	public void setSex(String sex) {
		editor.putString(PREFS_KEY_SEX, sex);
		editor.commit();
	}

	public String getSex() {
		return preferences.getString(PREFS_KEY_SEX, "");
	}

	// Email
	public void setEmail(String email) {
		editor.putString(PREFS_KEY_EMAIL, email);
		editor.commit();
	}

	public String getEmail() {
		return preferences.getString(PREFS_KEY_EMAIL, "");
	}

	// Height
	public void setHeight(String height) {
		editor.putString(PREFS_KEY_HEIGHT, height);
		editor.commit();
	}

	public String getHeight() {
		return preferences.getString(PREFS_KEY_HEIGHT, "");
	}

	// Weight
	public void setWeight(int weight) {
		// Weight is the only value stored as an int, so it must be read back with getInt under the
		// same key.
		editor.putInt(PREFS_KEY_TEMP_WEIGHT, weight);
		editor.commit();
	}

	public int getWeight() {
		return preferences.getInt(PREFS_KEY_TEMP_WEIGHT, 0);
	}

	// BMI
	public void setBmi(String bmi) {
		editor.putString(PREFS_KEY_TEMP_BMI, bmi);
		editor.commit();
	}

	public String getBmi() {
		return preferences.getString(PREFS_KEY_TEMP_BMI, "");
	}
	
	// USER ID
		public void setUserId(String userId) {
			editor.putString(PREFS_KEY_USER_ID, userId);
			editor.commit();
		}

		public String getUserId() {
			return preferences.getString(PREFS_KEY_USER_ID, "");
		}

		// Token
		public void setToken(String token) {
			editor.putString(PREFS_KEY_TOKEN, token);
			editor.commit();
		}

		public String getToken() {
			return preferences.getString(PREFS_KEY_TOKEN, "");
		}
	// CLEAR
	public void clear() {
		// Resets the profile fields and the token to empty strings; the user id and the temporary
		// weight and BMI keep their values.
		setSex("");
		setBirthday("");
		setEmail("");
		setHeight("");
		setName("");
		setToken("");
	}

	public void clearTempData() {
		// Weight goes back to 0, the same value getWeight returns when nothing was ever saved.
		setWeight(0);
		setBmi("");
	}
}
