/*
 * Wraps a MediaPlayer built from a raw resource id: the constructor creates it, sets looping and
 * the completion listener, and play starts it unless it is already playing. Failures during
 * creation or play are printed and leave the object silent, since a null player makes play and
 * release do nothing.
 */
package com.dalriren.util;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
	public static final MediaPlayer.OnCompletionListener DEFAULT_LISTENER = new DefaultCompletionListener();
	
	MediaPlayer player;
	MediaPlayer.OnCompletionListener completionListener;
	
	public SoundPlayer(){
		
	}
	
	public SoundPlayer(
			Context context, 
			boolean loop,
			MediaPlayer.OnCompletionListener listener, 
			int resourceId){
		this.completionListener = listener;
		// A null context or a resource id of 0 leaves player null.
		if(context != null && resourceId != 0) {
			try {
				player = MediaPlayer.create(context, resourceId);
				// setLooping installs a LoopCompletionListener, so the listener set just below
				// replaces it whenever one is given.
				this.setLooping(loop);
				if (completionListener != null) {
					player.setOnCompletionListener(completionListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void play(){
		try {
			if(player != null){
				if(!player.isPlaying()){
					player.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Stops and frees the media player; play() then does nothing. A looping sound plays on until this is called.
	 */
	public void release(){
		if(player != null){
			player.release();
			player = null;
		}
	}
	
	/**
	 * Each call installs a new LoopCompletionListener, replacing any completion listener set
	 * before.
	 */
	public void setLooping(boolean looping){
		if(player != null){
			player.setLooping(looping);
			player.setOnCompletionListener(new LoopCompletionListener(this, looping));
		}
	}
}
