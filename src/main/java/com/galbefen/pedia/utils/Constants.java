/*
 * Holds shared string constants: the log tag and directory name, the sex labels kept in
 * preferences, and the JSON keys used to read server replies.
 */
package com.galbefen.pedia.utils;

public class Constants {
	public static final String APP_TAG = "PediaApp";
	public static final String PEDIA_DIR = "PediaDir";

	/**
	 * The saved sex must match these labels exactly, because RestingMetabolicRateFragment compares
	 * it with the literal Male.
	 */
	public static final String SEX_MALE = "Male";
	public static final String SEX_FEMALE = "Female";
	//
	public static final String KEY_STATUS = "status";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_MESSAGE = "message";
	//
	public static final String KEY_USER_DATA = "user_data";
	public static final String KEY_USER_DATA_HEIGHT = "height";
	public static final String KEY_USER_DATA_AGE = "age";
	public static final String KEY_USER_DATA_WEIGHT = "weight";
	public static final String KEY_USER_DATA_USER_ID = "id_user";
	public static final String KEY_USER_DATA_ID = "id";
	public static final String KEY_USER_DATA_DATE_STORED = "date_stored";
	public static final String KEY_USER_DATA_DATE_ = "date_";
	//
	public static final String KEY_USER_PROFILE = "user_profile";
	public static final String KEY_USER_PROFILE_ID = "id";
	public static final String KEY_USER_PROFILE_NAME = "name";
	public static final String KEY_USER_PROFILE_BIRTHDAY = "birthday";
	public static final String KEY_USER_PROFILE_SEX = "sex";
	public static final String KEY_USER_PROFILE_EMAIL = "email";
	public static final String KEY_USER_PROFILE_HEIGHT = "height";
}
