/*
 * Game state for a tile puzzle: scales the source image into a panel bitmap and a node bitmap,
 * builds gridSize by gridSize PuzzleTile nodes over the panel, shuffles their indices, counts
 * moves and times play, reporting each change to an optional PuzzleListener. Calls need this
 * order: setSizes, setGridSize (nodeSize comes from panelSize), setImage, then resetGame so tiles
 * are cut from the current panelBitmap, then start. State goes from INVALID through READY to
 * PLAYING, alternates with PAUSE, and isSolved turns it into SUCCESS. Time runs from startTime
 * while playing and is frozen into pausedElapsed otherwise.
 */
package com.calnotia.puzzle.drag.anime;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class PuzzleModel {

	private static final String TAG = PuzzleModel.class.getSimpleName();
	
	private PuzzleListener listener;
	
	private Bitmap panelBitmap;
	private int panelSize = 210;
	
	private Bitmap nodeBitmap;
	private int nodeImageSize = 130;
	
	private PuzzleTile[] nodes;
	private int gridSize;
	private int nodeCount;
	private int nodeSize;
	private int moveCount = 0;
	private int lastIndex;
		
	private long startTime;
	/**
	 * Milliseconds played when the game last paused or was solved; resume rebuilds startTime from
	 * it.
	 */
	private long pausedElapsed;
	
	public static enum PuzzleState{
		INVALID,
		READY,
		PLAYING,
		PAUSE,
		SUCCESS,
	};
	
	private PuzzleState state = PuzzleState.INVALID;
	public PuzzleState getState(){
		return state;
	}

	public PuzzleModel(){
		
	}
	
	public PuzzleModel(PuzzleListener listener){
		this.listener = listener;
	}
	
	
	public void setSizes(int nodeImageSize, int panelSize){
		this.nodeImageSize = nodeImageSize;
		this.panelSize = panelSize;
	}
	
	public void setGridSize(int gridSize){
		prepare();
		this.gridSize = gridSize;
		nodeCount = gridSize * gridSize;
		// Integer division: a 210 pixel panel with grid 4 gives nodeSize 52, so 208 pixels are
		// covered and 2 are left over.
		this.nodeSize = panelSize / gridSize;
		Log.i(TAG, "gridSize = " + gridSize + "\n" 
				+ "nodeCount = " + nodeCount + "\n"
				+ "nodeSize = " + nodeSize + "\n"
				+ "panelSize = " + panelSize + "\n"
				);
	}
	
	public void setImage(Bitmap image){
		prepare();
		createPanelBitmap(image);
		createNodeBitmap(image);
		if(listener != null) listener.onImageScaled(this.nodeBitmap);
	}
	
	private void prepare() {
	}
	
	/**
	 * The previous bitmap is recycled before replacement, so anything still holding the one passed
	 * to an earlier onImageScaled must not draw it again.
	 */
	private void createNodeBitmap(Bitmap image) {
		if(nodeBitmap != null){
			nodeBitmap.recycle();
		}
		nodeBitmap = Bitmap.createScaledBitmap(image, 
				nodeImageSize, nodeImageSize, true);
	}

	private void createPanelBitmap(Bitmap image) {
		if(panelBitmap != null){
			panelBitmap.recycle();
		}
		panelBitmap = Bitmap.createScaledBitmap(image, 
				panelSize, panelSize, true);	
	}

	
	public void resetGame() {
		createNodes();
		lastIndex = gridSize * gridSize - 1;
	}

	public void readyGame() {
		pausedElapsed = 0;
		resetMoves();
		state = PuzzleState.READY;
		if(listener != null) listener.onReady();		
	}
	
	/**
	 * From any state but READY the moves and paused time are reset first, so start can follow
	 * resetGame directly.
	 */
	public void start(){
		if(!state.equals(PuzzleState.READY)){
			readyGame();
		}
		beginPlaying();	
	}
	
	private void beginPlaying(){
		shuffleNodes();
		startTime = System.currentTimeMillis();
		state = PuzzleState.PLAYING;
		if(listener != null) listener.onStarted();
	}
	
	/**
	 * pause and pauseGame differ only in the callback fired (onPaused or onPausedByTimer); resume
	 * and resumeGame pair the same way.
	 */
	public void pause(){
		pausedElapsed = System.currentTimeMillis() - startTime;
		state = PuzzleState.PAUSE;
		if(listener != null) listener.onPaused();
		
	}
	
	public void pauseGame(){
		pausedElapsed = System.currentTimeMillis() - startTime;
		state = PuzzleState.PAUSE;
		if(listener != null) listener.onPausedByTimer();
		
	}
	
	/**
	 * Backdating startTime keeps the clock continuous: paused at 5000 ms and resumed at time T,
	 * startTime becomes T - 5000.
	 */
	public void resume(){
		startTime = System.currentTimeMillis() - pausedElapsed;
		state = PuzzleState.PLAYING; 
		if(listener != null) listener.onResumed();
	}
	
	public void resumeGame(){
		startTime = System.currentTimeMillis() - pausedElapsed;
		state = PuzzleState.PLAYING; 
		if(listener != null) listener.onResumedByTimer();
	}
	
	public void restart(){
		resetGame();
		readyGame();
		start();
	}

	
	private void createNodes() {
		nodes = buildNodes(gridSize * gridSize);
		if(listener != null) listener.onNodesCreated(nodes, gridSize, nodeSize);
	}
	
	private PuzzleTile[] buildNodes(int len) {
		PuzzleTile[] nodes = new PuzzleTile[len];
		for(int i = 0; i < len; ++i){
			nodes[i] = new PuzzleTile(
					gridSize, 
					nodeSize, 
					panelBitmap, 
					Color.BLACK).setNumber(i)
					.setIndex(i);
		}
		return nodes;		
	}

	/**
	 * Each position i from 0 to nodeCount-2 swaps indices with a random other position in the same
	 * range, so the last node keeps its own index; a draw equal to i is retried by stepping i
	 * back.
	 */
	private void shuffleNodes() {
		if(!AppConfig.isNoShuffle()){
			int rand;
			for(int i = 0; i < nodeCount - 1; i++){
				rand = (int) (Math.random() * (nodeCount - 1));
				if(i != rand)	{
					PuzzleTile.swapIndex(nodes[i], nodes[rand]);
				}
				else{
					i--;
				}
			}
			
			// keep the permutation parity solvable
			if(nodeCount%2 == 0){
				PuzzleTile.swapIndex(nodes[0], nodes[1]);
			}
		}
		if(listener != null) listener.onShuffled();
	}
	
	public void resetMoves(){
		moveCount = 0;
		if(listener != null) listener.onMovesChanged(moveCount);
	}
	
	/**
	 * Outside PLAYING the count is cleared without telling the listener.
	 */
	public void incrementMoves() {
		if(!state.equals(PuzzleState.PLAYING)){
			moveCount = 0;
			return;
		}
		++moveCount;
		if(listener != null) listener.onMovesChanged(moveCount);
	}
	
	public int getMoves() {
		return moveCount;
	}
	public String getElapsedText() {
		return GameUtils.formatTime(getElapsedTicks());
	}
	
	// elapsed time in tenths of a second
	public long getElapsedTicks() {
		if(state.equals(PuzzleState.READY)) return 0;
		// Paused or solved, the time stays where it stopped.
		long elapsed = state.equals(PuzzleState.PAUSE) || state.equals(PuzzleState.SUCCESS)
				? pausedElapsed : System.currentTimeMillis() - startTime;
		// Clamped to 0..36000 tenths, so the display stops at one hour; 12345 ms gives 123.
		return Math.min(Math.max(elapsed/100
				, 0)
				, 36000
				);
	}
	
	/**
	 * Solved only when every node's index equals its array position; then the time is frozen,
	 * state becomes SUCCESS and onSolved fires.
	 */
	public boolean isSolved() {
		boolean solved = true;
		for(int i = 0; i < this.nodeCount; ++i){
			if(nodes[i].getIndex() == i){
				
			}else{
				solved = false;
				break;
			}
		}
		if(solved){
			pausedElapsed = System.currentTimeMillis() - startTime;
			state = PuzzleState.SUCCESS;
			if(listener != null) listener.onSolved();
		}
		return solved;
	}
	
	
	/**
	 * Callbacks run synchronously, on whatever thread calls the model method.
	 */
	interface PuzzleListener{
		void onImageScaled(Bitmap scaledImage);
		void onNodesCreated(PuzzleTile[] nodes, int gridSize, int nodeSize);
		void onShuffled();
		void onReady();
		void onStarted();
		void onPaused();
		void onPausedByTimer();
		void onResumed();
		void onResumedByTimer();
		void onMovesChanged(int moves);
		void onSolved();
	}

}
