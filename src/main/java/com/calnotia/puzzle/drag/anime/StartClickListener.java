/*
 * Start button handler that toggles on the model's state: PLAYING pauses, PAUSE resumes, and any
 * other state plays a click sound, starts a freshly shuffled game, marks the activity as playing,
 * shows and animates the overlay view, and posts PlayDelayRunnable 3000 ms later.
 */
package com.calnotia.puzzle.drag.anime;

import android.os.Handler;
import android.view.View;
import com.dalriren.util.AnimUtils;
import com.dalriren.util.SoundPlayer;

class StartClickListener implements View.OnClickListener {
	final GameActivity activity;
	
	StartClickListener(GameActivity activity_) {
		this.activity =  activity_;
 	}
	
	@Override
	public void onClick(View v) {
		PuzzleModel.PuzzleState state = activity.puzzleModel.getState();
	
		if(state.equals(PuzzleModel.PuzzleState.PLAYING)){
			activity.puzzleModel.pause();
		}else if(state.equals(PuzzleModel.PuzzleState.PAUSE)){
			activity.puzzleModel.resume();
		}
		
		else{
			new SoundPlayer(activity, 
					false,
					SoundPlayer.DEFAULT_LISTENER,
					R.raw.click1
					).play();
			
			activity.puzzleModel.start();
			activity.setPlaying(true);
			activity.overlayView.setVisibility(View.VISIBLE);
			
			AnimUtils.animate(
					activity.overlayView,
					1, 1,
					0, 1, 200, false
					);
			
			// new Handler() binds to the looper of the thread running onClick.
			new Handler().postDelayed(new PlayDelayRunnable(this), 3000);
				
			
		}
	}
}
