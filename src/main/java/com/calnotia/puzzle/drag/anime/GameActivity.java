/*
 * Runs one game screen. onCreate loads the picture named by the intent's GameData and passes the
 * sizes, grid and image to PuzzleModel. The model reports back through the PuzzleListener
 * callbacks here, which update the preview, board, time, move count and start button label.
 * Leaving the screen pauses a running game, and coming back resumes it only if leaving caused that
 * pause.
 */
package com.calnotia.puzzle.drag.anime;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The game screen: joins the PuzzleModel to its views, the start button and the board.
 */
public class GameActivity extends Activity implements PuzzleModel.PuzzleListener {
	View contentView;
	PuzzleModel puzzleModel;
	GameHandler handler;
	ImageView previewImage;
	TextView timeText;
	TextView movesText;
	Button startButton;
	BoardView overlayView;
	Drawable blinkDrawable;
	int blinkCount;
	/**
	 * Set in onPause and true only when onPause itself paused a PLAYING game, so onResume leaves a
	 * game paused by the button alone.
	 */
	boolean pausedByTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		contentView = findViewById(R.id.content);
		previewImage = findViewById(R.id.preview);
		timeText = findViewById(R.id.time);
		movesText = findViewById(R.id.moves);
		startButton = findViewById(R.id.start);
		overlayView = findViewById(R.id.board);
		blinkDrawable = overlayView.getBackground();
		handler = new GameHandler(this);
		puzzleModel = new PuzzleModel(this);
		startButton.setOnClickListener(new StartClickListener(this));
		// Posted, so the background is applied on a later pass of the main thread, after onCreate
		// returns.
		contentView.post(new BackgroundApplyTask(this));
		
		GameData data = getIntent().getParcelableExtra(GameData.KEY);
		Bitmap image = data == null ? null : AssetBitmapLoader.loadBitmap(this, data.picture);
		// Covers both a missing extra and an asset that cannot be decoded. The model is then left
		// unset, and closing the popup goes through FinishOnCloseListener.
		if(image == null){
			new PopupDialog(this, getString(R.string.no_picture), new FinishOnCloseListener(this));
			return;
		}
		// The board is defaultPanelSize dp wide; the preview is half of it.
		int panelSize = (int) (AppConfig.defaultPanelSize * getResources().getDisplayMetrics().density);
		// For example, 300 dp at density 2.0 gives a 600 px board and a 300 px preview.
		puzzleModel.setSizes(panelSize / 2, panelSize);
		puzzleModel.setGridSize(data.size);
		puzzleModel.setImage(image);
		// Set-up runs in this order: sizes, grid, image, then resetGame and readyGame. onReady
		// then writes the starting time into timeText.
		puzzleModel.resetGame();
		puzzleModel.readyGame();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		pausedByTimer = puzzleModel.getState().equals(PuzzleModel.PuzzleState.PLAYING);
		if(pausedByTimer){
			puzzleModel.pauseGame();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(pausedByTimer){
			puzzleModel.resumeGame();
		}
	}
	
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
			.setMessage(R.string.exit_question)
			.setPositiveButton(R.string.exit, new ExitDialogListener(this))
			.setNeutralButton(R.string.rate, new StoreDialogListener(this))
			.setNegativeButton(R.string.more, new DeveloperPageDialogListener(this))
			.show();
	}
	
	void setPlaying(boolean playing) {
		startButton.setText(playing ? R.string.pause : R.string.start);
	}
	
	/**
	 * The result reuses the time text as onSolved left it, so it shows the solving time. Closing
	 * this popup leaves the activity open.
	 */
	void onBlinkFinished() {
		new PopupDialog(this,
				getString(R.string.result, timeText.getText(), puzzleModel.getMoves()),
				new QuietCloseListener(this));
	}
	
	@Override
	public void onImageScaled(Bitmap scaledImage) {
		previewImage.setImageBitmap(scaledImage);
	}
	
	@Override
	public void onNodesCreated(PuzzleTile[] nodes, int gridSize, int nodeSize) {
		overlayView.setNodes(nodes, gridSize, nodeSize);
	}
	
	@Override
	public void onShuffled() {
		overlayView.invalidate();
	}
	
	@Override
	public void onReady() {
		timeText.setText(puzzleModel.getElapsedText());
	}
	
	@Override
	public void onStarted() {
		// Message 0 is sent on start and on resume, and removed in onSolved.
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onPaused() {
		setPlaying(false);
	}
	
	@Override
	public void onPausedByTimer() {
		onPaused();
	}
	
	@Override
	public void onResumed() {
		setPlaying(true);
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onResumedByTimer() {
		onResumed();
	}
	
	@Override
	public void onMovesChanged(int moves) {
		movesText.setText(getString(R.string.moves, moves));
	}
	
	@Override
	public void onSolved() {
		// The time shown is the time of the last move; the timer stops with PLAYING.
		handler.removeMessages(0);
		timeText.setText(puzzleModel.getElapsedText());
		setPlaying(false);
		blinkCount = 0;
		// blinkCount is zeroed before message 1 is sent, so the blink sequence counts from zero.
		handler.sendEmptyMessage(1);
	}
}
