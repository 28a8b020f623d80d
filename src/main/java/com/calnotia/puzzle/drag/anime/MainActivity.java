package com.calnotia.puzzle.drag.anime;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the grid sizes; a pick opens the game screen with the picture in that size.
 */
public class MainActivity extends ListActivity {
	public static String storePackage = "com.calnotia.puzzle.drag.anime";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.sizes)));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The sizes listed are 3, 4 and 5 tiles per side.
		startActivity(new Intent(this, GameActivity.class).putExtra(GameData.KEY, new GameData(
				AppConfig.dataFolder + "/picture." + AppConfig.dataExtension, position + 3)));
	}
}
