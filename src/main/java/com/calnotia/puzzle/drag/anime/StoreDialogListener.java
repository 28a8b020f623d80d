/*
 * Dialog button handler that opens the store page for MainActivity.storePackage, then finishes the
 * GameActivity, whichever button was pressed.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.DialogInterface;
import com.dalriren.store.StoreLauncher;

class StoreDialogListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	
	StoreDialogListener(GameActivity activity_) {
		this.activity = activity_;
	}
		
	@Override
	public void onClick(DialogInterface dialog, int which) {
		StoreLauncher.getInstance().openAppPage(activity, MainActivity.storePackage);
		activity.finish();
	}
}
