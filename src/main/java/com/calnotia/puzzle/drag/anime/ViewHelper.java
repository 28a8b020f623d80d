/*
 * Hands a view to AppConfig.applyBackground with the given context.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.Context;
import android.view.View;

class ViewHelper {
	static void apply(Context context, View view) {
		AppConfig.applyBackground(view, context);
	}
}
