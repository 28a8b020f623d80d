package com.calnotia.puzzle.drag.anime;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a game is played with: the picture's asset path and the tiles per side.
 */
public class GameData implements Parcelable {
	static final String KEY = "gameData";
	public static final Parcelable.Creator<GameData> CREATOR = new GameDataCreator();
	
	final String picture;
	final int size;
	
	public GameData(String picture_, int size_) {
		this.picture = picture_;
		this.size = size_;
	}
	
	GameData(Parcel in) {
		this.picture = in.readString();
		this.size = in.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picture);
		dest.writeInt(size);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
}
