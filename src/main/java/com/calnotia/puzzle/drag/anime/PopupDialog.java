/*
 * Builds and shows an alert as soon as it is constructed, with itself as the close button's click
 * handler, and forwards that click to the CloseListener.
 */
package com.calnotia.puzzle.drag.anime;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message with a close button; closing it calls the CloseListener.
 */
class PopupDialog implements DialogInterface.OnClickListener {
	interface CloseListener {
		void onClose();
	}
	
	final CloseListener listener;
	
	PopupDialog(Context context_, String message_, CloseListener listener_) {
		this.listener = listener_;
		// The dialog is not cancelable, so the back key or a touch outside cannot close it without
		// the listener running.
		new AlertDialog.Builder(context_)
			.setMessage(message_)
			.setCancelable(false)
			.setPositiveButton(R.string.close, this)
			.show();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClose();
	}
}
