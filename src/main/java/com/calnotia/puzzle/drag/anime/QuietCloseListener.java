/*
 * PopupDialog close callback for GameActivity whose onClose has an empty body, so closing the
 * popup leaves the activity running.
 */
package com.calnotia.puzzle.drag.anime;

class QuietCloseListener implements PopupDialog.CloseListener {
	final GameActivity activity;
	
	QuietCloseListener(GameActivity activity_) {
		this.activity = activity_;
	}
	
	@Override
	public void onClose() {
	
	}
}
