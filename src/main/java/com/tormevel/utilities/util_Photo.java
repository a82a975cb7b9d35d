package com.tormevel.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Pictures are stored as Base64 image text (PNG).
 */
public class util_Photo {

	/** null when the bytes are not an image. */
	public static Bitmap decodeImage(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

}
