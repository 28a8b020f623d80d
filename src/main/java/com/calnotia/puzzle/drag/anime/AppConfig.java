/*
 * Holds static game settings and two helpers. applyBackground either loads the asset at dataFolder
 * + "/background." + dataExtension and caches it in backgroundDrawable, or, when customBackground
 * is set, uses the drawable resource named "background", found by reflection through
 * ResourceLocator. promote opens another app's store page while a per-app counter in shared
 * preferences is below the given limit.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.dalriren.store.StoreLauncher;
import com.dalriren.util.ResourceLocator;

public class AppConfig {
	private static String facebookUrl = "https://www.facebook.com/sample.studio.page"; 
	
	public static int promoteLimit = 20;
	
	public static String dataExtension = "dat";
	public static int defaultPanelSize = 200;
	public static int maxImageSize = 600;
	public static String dataFolder = "000";	
	private static Drawable backgroundDrawable = null;
	
	public static boolean customBackground = false;
	public static boolean isCustomBackground(){
		return customBackground;
	}
	
	
	public static void applyBackground(View v, Context context){
		if(!AppConfig.isCustomBackground()){
			
			// Only the first call loads from assets; every later view gets the same cached
			// Drawable instance.
			if(AppConfig.backgroundDrawable == null){
				Drawable d = AssetBitmapLoader.loadDrawable(context, 
					AppConfig.dataFolder 
					+ "/background." 
					+ AppConfig.dataExtension);
				v.setBackgroundDrawable(d);
				AppConfig.backgroundDrawable = d;
			}
			else{
				v.setBackgroundDrawable(backgroundDrawable);
			}
			
		}else{
			v.setBackgroundResource(ResourceLocator
				.getInstance()
				.findId(
					R.drawable.class, "background"
					));
		}
	}
	
	private static boolean noShuffle = false;
	public static boolean isNoShuffle(){
		return noShuffle;
	}
	
	private static boolean promoteChecked = false;
	// opens the store page of another app, at most "limit" times in total
	public static void promote(Context context, String promoteTo, int limit){
		// The flag is set before the preferences are read, so only the first call per process can
		// ever open a page.
		if(!promoteChecked){
			promoteChecked = true;	
			SharedPreferences prefs = context.getSharedPreferences(
					"com.calnotia.puzzle.drag.anime", 
					Context.MODE_PRIVATE);
			
			// The key carries the target package, so each promoted app keeps its own count,
			// starting at 0 when absent.
			int count = prefs.getInt("promote." + promoteTo, 0);
			if(count < limit){
				count++;
				StoreLauncher
				.getInstance()
				.openAppPage(context, promoteTo);
				
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("promote." + promoteTo, count);
				editor.commit();
			}
		}
	}	
}
