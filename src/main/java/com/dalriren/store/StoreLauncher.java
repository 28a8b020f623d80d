/*
 * Builds market URIs for an app's details page or for a developer search, then starts a VIEW
 * intent for them through IntentLauncher and returns its result.
 */
package com.dalriren.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.dalriren.util.IntentLauncher;

/**
 * Opens the store's page of an app or of a developer.
 */
public class StoreLauncher {
	private static StoreLauncher instance;
	
	/**
	 * Created on the first call and reused on every later one.
	 */
	public static StoreLauncher getInstance(){
		if(instance == null){
			instance = new StoreLauncher();
		}
		return instance;
	}
	
	private StoreLauncher(){
	}
	
	public boolean openAppPage(Context context, String packageName){
		return open(context, "market://details?id=" + packageName);
	}
	
	public boolean openDeveloperPage(Context context, String developerName){
		return open(context, "market://search?q=pub:" + developerName);
	}
	
	private boolean open(Context context, String uri){
		return IntentLauncher.getInstance().startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
