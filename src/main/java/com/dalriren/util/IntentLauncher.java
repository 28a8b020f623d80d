/*
 * Lazily created singleton that starts an activity and reports success as a boolean: false for a
 * null context or intent, or when startActivity throws, as it does when no app can handle the
 * intent.
 */
package com.dalriren.util;

import android.content.Context;
import android.content.Intent;

public class IntentLauncher {
	private static IntentLauncher instance;
	
	public static IntentLauncher getInstance(){
		if(instance == null){
			instance = new IntentLauncher();
		}
		return instance;
	}
	
	private IntentLauncher(){
		
	}
	
	public boolean startActivity(Context context, Intent intent){
		boolean started = false;
		if (context != null && intent != null) {
			try {
				context.startActivity(intent);
				started = true;
			} catch (Exception e) {
			}
		}
		return started;
	}
	

}
