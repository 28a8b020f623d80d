package com.dalriren.util;

import android.media.MediaPlayer;

/**
 * Starts a looping sound again when it finishes; leaves a one-shot sound alone.
 */
class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer soundPlayer;
	final boolean looping;
	
	LoopCompletionListener(SoundPlayer soundPlayer_, boolean looping_) {
		this.soundPlayer = soundPlayer_;
		this.looping = looping_;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if(looping){
			soundPlayer.play();
		}
	}
}
