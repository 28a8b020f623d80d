/*
 * Handler for GameActivity with two self-reposting messages: what 0 shows the elapsed time every
 * 100 ms until the model leaves PLAYING, and what 1 flips blinkDrawable's level every 200 ms,
 * counting in blinkCount and calling onBlinkFinished once the count reaches 6.
 */
package com.calnotia.puzzle.drag.anime;

import android.os.Handler;
import android.os.Message;

class GameHandler extends Handler {
	final GameActivity activity;
	
	GameHandler(GameActivity activity_) {
		super();
		this.activity = activity_;
	}

	@Override
	public void handleMessage(Message msg){
		switch(msg.what){
		case 0:
			activity.timeText.setText(activity.puzzleModel.getElapsedText());
			if(activity.puzzleModel.getState().equals(PuzzleModel.PuzzleState.PLAYING)){
				this.sendEmptyMessageDelayed(0, 100);
			}
			break;
		case 1:
			// Level 0 or 1 becomes 2; any other level becomes 1.
			int level = activity.blinkDrawable.getLevel() <= 1 ? 2 : 1;
			activity.blinkDrawable.setLevel(level);
			
			++activity.blinkCount;
			if(activity.blinkCount < 6){
				this.sendEmptyMessageDelayed(1, 200);
			}else{
				activity.onBlinkFinished();
			}
			break;
		}
	}
}
