/*
 * Runnable that, when run, passes a GameActivity and its contentView to ViewHelper.apply, so the
 * call can be posted to run later.
 */
package com.calnotia.puzzle.drag.anime;

class BackgroundApplyTask implements Runnable {
	final GameActivity activity;
	
	BackgroundApplyTask(GameActivity activity_) {
		this.activity = activity_;
	}
	
	@Override
	public void run() {
		ViewHelper.apply(activity, activity.contentView);
	}
}
