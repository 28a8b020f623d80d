package com.dalriren.util;

import android.media.MediaPlayer;

/**
 * Frees a sound that has finished playing.
 */
class DefaultCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
