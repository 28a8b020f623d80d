package com.dalriren.util;

import android.view.View;
import android.view.animation.ScaleAnimation;

public class AnimUtils {
	/**
	 * Scales the view from (fromX, fromY) to (toX, toY) in ms milliseconds; fillAfter keeps the
	 * end scale.
	 */
	public static void animate(View view, float fromX, float toX, float fromY, float toY, long ms, boolean fillAfter){
		ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY);
		animation.setDuration(ms);
		animation.setFillAfter(fillAfter);
		view.startAnimation(animation);
	}
}
