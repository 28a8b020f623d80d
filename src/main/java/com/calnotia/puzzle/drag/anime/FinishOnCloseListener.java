/*
 * PopupDialog close callback that finishes the GameActivity each time the popup closes.
 */
package com.calnotia.puzzle.drag.anime;

class FinishOnCloseListener implements PopupDialog.CloseListener {
	final GameActivity activity;
	
	FinishOnCloseListener(GameActivity activity_) {
		this.activity = activity_;
	}
	
	@Override
	public void onClose() {
		activity.finish();
	}
}
