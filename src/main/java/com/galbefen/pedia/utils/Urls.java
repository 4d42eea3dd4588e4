/*
 * Collects the server endpoint URLs, each built by appending a script name to one base address.
 */
package com.galbefen.pedia.utils;

public class Urls {
	// the system property pedia.base_url points the app at another server
	public static final String BASE_URL = System.getProperty("pedia.base_url", "http://www.pedia-server.example/pedia/");
	/**
	 * BASE_URL is fixed when the class loads, so the property must be set before the class is
	 * first used. Each endpoint is plain concatenation, so a replacement base needs a trailing
	 * slash.
	 */
	public static final String LOGIN = BASE_URL + "login.php";
	public static final String REGISTER = BASE_URL + "register.php";
	public static final String STORE_DATA = BASE_URL + "store_data.php";
	public static final String UPDATE_PROFILE = BASE_URL + "update_profile.php";
	public static final String CHANGE_PASSWORD = BASE_URL + "change_password.php";
	public static final String GET_USER_PROFILE = BASE_URL + "get_user_profile.php";
	public static final String GET_USER_DATA = BASE_URL + "get_user_data.php";
	public static final String UPDATE_USER_DATA = BASE_URL + "update_user_data.php";
}
