/*
 * Runnable that StartClickListener posts 3000 ms after starting a game, holding a reference to
 * that listener.
 */
package com.calnotia.puzzle.drag.anime;

class PlayDelayRunnable implements Runnable {
	final StartClickListener listener;
	
	PlayDelayRunnable(StartClickListener listener_) {
		this.listener = listener_;
	}
	
	@Override
	public void run() {
		// does nothing
	}
}
