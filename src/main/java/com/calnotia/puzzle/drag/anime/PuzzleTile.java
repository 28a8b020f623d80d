package com.calnotia.puzzle.drag.anime;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * One tile: shows the part of the picture given by its number at the place given by its index,
 * with its number. The last number is the gap and shows nothing.
 */
class PuzzleTile {
	final int tilesPerSide;
	final int cellSize;
	final Bitmap panelBitmap;
	final Paint paint = new Paint();
	int number;
	int index;
	
	PuzzleTile(int tilesPerSide_, int cellSize_, Bitmap panelBitmap_, int colour_) {
		this.tilesPerSide = tilesPerSide_;
		this.cellSize = cellSize_;
		this.panelBitmap = panelBitmap_;
		paint.setColor(colour_);
		paint.setTextSize(cellSize_ / 3);
	}
	
	PuzzleTile setNumber(int number_) {
		this.number = number_;
		return this;
	}
	
	PuzzleTile setIndex(int index_) {
		this.index = index_;
		return this;
	}
	
	int getIndex() {
		return index;
	}
	
	static void swapIndex(PuzzleTile a, PuzzleTile b) {
		int index = a.index;
		a.index = b.index;
		b.index = index;
	}
	
	void draw(Canvas canvas) {
		if(number == tilesPerSide * tilesPerSide - 1){
			return;
		}
		Rect place = cell(index);
		canvas.drawBitmap(panelBitmap, cell(number), place, null);
		canvas.drawText(String.valueOf(number + 1), place.left + cellSize / 10, place.bottom - cellSize / 10, paint);
	}
	
	private Rect cell(int i) {
		int x = i % tilesPerSide * cellSize;
		int y = i / tilesPerSide * cellSize;
		return new Rect(x, y, x + cellSize, y + cellSize);
	}
}
