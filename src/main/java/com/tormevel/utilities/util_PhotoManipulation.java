package com.tormevel.utilities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawables from Base64 image text.
 */
public class util_PhotoManipulation {

	/**
	 * The drawable of the decoded picture, sized for the context's screen density. kind names
	 * the picture's use ("PP" project logo, "" others) and does not change the result.
	 */
	public static Drawable getImageDrawable(Context context, String base64, String kind) {
		return new BitmapDrawable(context.getResources(), util_Photo.decodeImage(base64));
	}

}
