/*
 * Static wrappers that read a color, string or string array from the given context's resources; an
 * unknown id throws Resources.NotFoundException from the platform.
 */
package com.zalnolor.baseproject.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ResourceUtil {

	public static int getColor(Context context, int colorId) {
		return ContextCompat.getColor(context, colorId);
	}

	public static String getString(Context context, int stringId) {
		return context.getResources().getString(stringId);
	}

	public static String[] getStringArray(Context context, int arrayId) {
		return context.getResources().getStringArray(arrayId);
	}
}
