/*
 * Parcelable creator for GameData: createFromParcel hands the parcel to the GameData(Parcel)
 * constructor, and newArray returns an array of nulls of the given size, each through a public
 * helper.
 */
package com.calnotia.puzzle.drag.anime;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDataCreator implements Parcelable.Creator<GameData> {
	public GameData readGameData(Parcel in){
		return new GameData(in);
	}
	
	@Override
	public GameData createFromParcel(Parcel source) {
		return readGameData(source);
	}

	@Override
	public GameData[] newArray(int size) {
		return newGameDataArray(size);
	}
	
	public GameData[] newGameDataArray(int size){
		return new GameData[size];
	}

}
