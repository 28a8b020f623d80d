package com.calnotia.puzzle.drag.anime;

/**
 * Resource ids found by name through ResourceLocator, which reads public static fields.
 */
class Resources {
	public static class DrawableRes {
		public static int background = R.drawable.background;
	}
}
