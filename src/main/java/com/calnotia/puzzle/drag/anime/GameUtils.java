package com.calnotia.puzzle.drag.anime;

class GameUtils {
	/**
	 * Tenths of a second as mm:ss.t, e.g. 1234 as 02:03.4.
	 */
	static String formatTime(long tenths) {
		return String.format("%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
	}
}
