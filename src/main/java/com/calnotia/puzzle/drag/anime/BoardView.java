/*
 * Draws the tiles and turns touches into moves. A touch picks a cell by dividing its coordinates
 * by the cell size, and a press remembers that cell. Releasing on the same cell, or moving onto
 * the gap, hands the pressed cell to move. move swaps that tile with the gap only during play and
 * only when the two are grid neighbours.
 */
package com.calnotia.puzzle.drag.anime;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The board: draws the tiles and slides a tile beside the gap into it when the tile is pressed and
 * released, or dragged onto the gap.
 */
public class BoardView extends View {
	PuzzleTile[] nodes;
	int tilesPerSide;
	int cellSize;
	int pressedIndex = -1;
	
	public BoardView(Context context_, AttributeSet attrs_) {
		super(context_, attrs_);
	}
	
	void setNodes(PuzzleTile[] nodes_, int tilesPerSide_, int cellSize_) {
		this.nodes = nodes_;
		this.tilesPerSide = tilesPerSide_;
		this.cellSize = cellSize_;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(nodes != null){
			for(PuzzleTile node : nodes){
				node.draw(canvas);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(nodes == null){
			return false;
		}
		// With cellSize 100 on a 3-per-side board, a touch at (250, 150) gives col 2, row 1 and
		// index 5. The sign checks are needed because a touch at x -50 gives -50 / 100 = 0, which
		// would land in the first column.
		int col = (int) event.getX() / cellSize;
		int row = (int) event.getY() / cellSize;
		int index = event.getX() < 0 || event.getY() < 0 || col >= tilesPerSide || row >= tilesPerSide
				? -1 : row * tilesPerSide + col;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			pressedIndex = index;
		}else if(index == nodes[nodes.length - 1].getIndex()
				|| (event.getAction() == MotionEvent.ACTION_UP && index == pressedIndex)){
			move(pressedIndex);
			pressedIndex = -1;
		}
		return true;
	}
	
	void move(int index) {
		PuzzleModel model = ((GameActivity) getContext()).puzzleModel;
		// The last tile is the gap.
		PuzzleTile gap = nodes[nodes.length - 1];
		int gapIndex = gap.getIndex();
		// A move needs a row distance plus column distance of exactly 1. With the gap at 8 on a 3
		// by 3 board, index 7 gives 0 + 1 and moves. With the gap at 6, index 5 gives rows 1 and 2
		// and columns 2 and 0, a sum of 3, so a tile at the end of one row never jumps to the
		// start of the next.
		if(index < 0 || !model.getState().equals(PuzzleModel.PuzzleState.PLAYING)
				|| Math.abs(index / tilesPerSide - gapIndex / tilesPerSide)
				+ Math.abs(index % tilesPerSide - gapIndex % tilesPerSide) != 1){
			return;
		}
		for(PuzzleTile node : nodes){
			if(node.getIndex() == index){
				PuzzleTile.swapIndex(node, gap);
				break;
			}
		}
		model.incrementMoves();
		invalidate();
		model.isSolved();
	}
}
