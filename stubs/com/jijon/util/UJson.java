/*
 * Stand-in for the outside com.jijon.util helper library, which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.jijon.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class UJson {

	/** The key's value as an int ("3" counts), or nDefault when it is missing or not a number. */
	public static int getInt( JSONObject json, String strKey, int nDefault ) {
		if( json == null ) return nDefault;
		return json.optInt( strKey, nDefault );
	}

	/** The key's value as a string, or strDefault when it is missing or null. */
	public static String getString( JSONObject json, String strKey, String strDefault ) {
		if( json == null || json.isNull( strKey ) ) return strDefault;
		return json.optString( strKey, strDefault );
	}

	/** The key's array, or null when it is missing or not an array. */
	public static JSONArray getJSONArray( JSONObject json, String strKey ) {
		return json == null ? null : json.optJSONArray( strKey );
	}

	/** The key's object, or null when it is missing or not an object. */
	public static JSONObject getJSONObject( JSONObject json, String strKey ) {
		return json == null ? null : json.optJSONObject( strKey );
	}
}
