/*
 * Loads a named asset image as either a Drawable or a decoded Bitmap, substituting the launcher
 * icon resource when opening or reading the asset throws IOException.
 */
package com.evlarix.btsfinddifference.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.evlarix.btsfinddifference.R;

import java.io.IOException;
import java.io.InputStream;

public class Common {
	public static Drawable loadImageFromAsset1(Context ctx, String image) {
		Drawable d = null;
		// get input stream
		try (InputStream ims = ctx.getAssets().open(image)) {
			// load image as Drawable
			d = Drawable.createFromStream(ims, null);
		} catch (IOException ex) {
			// Only an IOException reaches this fallback, so a missing asset still yields an image.
			d = ctx.getResources().getDrawable(R.drawable.ic_launcher);
		}

		return d;
	}

	public static Bitmap loadImageFromAsset(Context ctx, String image) {
		Bitmap bm = null;
		// get input stream
		try (InputStream ims = ctx.getAssets().open(image)) {
			// decode image as Bitmap
			bm = BitmapFactory.decodeStream(ims);
		} catch (IOException ex) {
			bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
		}

		return bm;
	}
}
