/*
 * Stand-in for the outside com.jijon.util helper library, which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.jijon.util;

import android.util.Log;

public class UDebug {

	/** Writes the message to Android's log at debug level. */
	public static void debug( String strTag, String strMsg ) {
		Log.d( strTag, strMsg );
	}
}
