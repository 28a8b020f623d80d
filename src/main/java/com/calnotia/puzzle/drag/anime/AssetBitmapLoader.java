package com.calnotia.puzzle.drag.anime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset as a plain image.
 */
class AssetBitmapLoader {
	/**
	 * null when the asset is missing or is no image.
	 */
	static Bitmap loadBitmap(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
	
	static Drawable loadDrawable(Context context, String path) {
		return new BitmapDrawable(context.getResources(), loadBitmap(context, path));
	}
}
