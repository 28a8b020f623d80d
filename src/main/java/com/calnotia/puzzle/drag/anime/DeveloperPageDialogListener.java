/*
 * Dialog button handler that opens the developer page in the store through StoreLauncher with a
 * fixed id, then finishes the GameActivity, whichever button was pressed.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.DialogInterface;
import com.dalriren.store.StoreLauncher;

class DeveloperPageDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	DeveloperPageDialogListener(GameActivity activity_) {
		this.activity = activity_;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StoreLauncher.getInstance().openDeveloperPage(activity, "SAMPLESTUDIO");
		activity.finish();
	}
}
