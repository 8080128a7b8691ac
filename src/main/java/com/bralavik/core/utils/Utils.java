/*
 * Static helpers that write debug, warning and error lines under one shared log tag, test strings
 * for emptiness, and read optional JSON values. Missing or ill-typed values come back as null or a
 * caller's default instead of throwing.
 */
package com.bralavik.core.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the app: logging and reading optional values from JSON.
 */
public class Utils {
	
	private static final String LOG_TAG = "bralavik";
	
	public static void logMsg(String msg) {
		Log.d(LOG_TAG, msg);
	}
	
	public static void logWarning(String msg) {
		Log.w(LOG_TAG, msg);
	}
	
	public static void logError(String msg) {
		Log.e(LOG_TAG, msg);
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
	
	/**
	 * The string value, or null when the key is missing or JSON null
	 */
	public static String getJsonStringVal(JSONObject json, String key) {
		// isNull is true both for an absent key and for an explicit JSON null, so both give null.
		if (json.isNull(key)) {
			return null;
		}
		// A value that is present but not a string is turned into its text form rather than
		// rejected.
		return json.optString(key);
	}
	
	/**
	 * The int value, or defaultVal when the key is missing or not a number
	 */
	public static int getJsonIntVal(JSONObject json, String key, int defaultVal) {
		// Delegates to the nullable overload, so the two share one parse and the same rules on
		// missing or bad values.
		Integer val = getJsonIntVal(json, key);
		return (val != null) ? val : defaultVal;
	}
	
	/**
	 * The int value, or null when the key is missing or not a number
	 */
	public static Integer getJsonIntVal(JSONObject json, String key) {
		try {
			// getInt also accepts numeric text, while non-numbers and absent keys raise
			// JSONException, which becomes null.
			return json.getInt(key);
		} catch (JSONException ex) {
			return null;
		}
	}
	
	/**
	 * The object value, or null when the key is missing or not a JSON object
	 */
	public static JSONObject getJsonObjectVal(JSONObject json, String key) {
		return json.optJSONObject(key);
	}
}
