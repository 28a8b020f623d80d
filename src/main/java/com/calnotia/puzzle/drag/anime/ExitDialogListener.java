/*
 * Dialog button handler that cancels the dialog and then finishes the GameActivity, whichever
 * button was pressed.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	ExitDialogListener(GameActivity activity_) {
		this.activity = activity_;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
