/*
 * Stand-in for the outside com.jijon.util helper library, which no registry serves: a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.jijon.util;

import android.content.Context;

public class UUtil {

	/** dp to pixels by the display's density, rounded. */
	public static int getDptoPx( Context context, int nDp ) {
		return (int) ( nDp * context.getResources().getDisplayMetrics().density + 0.5f );
	}

	/** The string as an int, or 0 when it is not a number. */
	public static int getInteger( String strValue ) {
		try {
			return Integer.parseInt( strValue.trim() );
		} catch ( Exception e ) {
			return 0;
		}
	}
}
