/*
 * Checks what SoundPlayer does when a sound completes and when it is released, with MediaPlayer
 * shadowed by Robolectric and a 50 ms media duration.
 */
package com.dalriren.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.calnotia.puzzle.drag.anime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
	/**
	 * Plays the sound, forces the player into PLAYBACK_COMPLETED and fires its completion
	 * listener, then returns the state the listener leaves.
	 */
	State stateAfterCompletion(SoundPlayer sound) {
		sound.play();
		ShadowMediaPlayer player = shadowOf(sound.player);
		player.setState(State.PLAYBACK_COMPLETED);
		player.invokeCompletionListener();
		return player.getState();
	}
	
	@Test
	public void completionFreesAOneShotAndRestartsALoop() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		for(boolean loop : new boolean[]{false, true}){
			SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication(), loop, null, R.raw.click1);
			// With null passed as the listener, a one-shot sound stays completed while a looping
			// one is started again. DEFAULT_LISTENER instead releases the player to END.
			assertEquals(loop ? State.STARTED : State.PLAYBACK_COMPLETED, stateAfterCompletion(sound));
		}
		assertEquals(State.END, stateAfterCompletion(new SoundPlayer(
				RuntimeEnvironment.getApplication(), false, SoundPlayer.DEFAULT_LISTENER, R.raw.click1)));
	}
	
	@Test
	public void releaseStopsAndFreesALoopingSound() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication(), true, null, R.raw.click1);
		sound.play();
		ShadowMediaPlayer player = shadowOf(sound.player);
		sound.release();
		assertEquals(State.END, player.getState());
		// Playing after release must not throw.
		sound.play();
	}
}
