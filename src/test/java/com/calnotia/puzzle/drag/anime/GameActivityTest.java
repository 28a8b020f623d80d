/*
 * Drives GameActivity under Robolectric, advancing the main looper's clock by hand with idle so
 * timing, sounds and blinking can be checked. The helpers open the screen with a GameData for the
 * sample picture, touch the centre of a board cell, read the shown time back as tenths and click
 * buttons of the latest dialog. Each test then checks the model state, button label, time and move
 * texts.
 */
package com.calnotia.puzzle.drag.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	ActivityController<GameActivity> controller;
	GameActivity game;
	
	void open(Intent intent) {
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		game = controller.get();
		// idle(0) runs messages that setup has already posted, such as the background task.
		idle(0);
	}
	
	void open(int size) {
		open(new Intent().putExtra(GameData.KEY, new GameData("000/picture.dat", size)));
	}
	
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
	
	void clickStart() {
		game.startButton.performClick();
		idle(0);
	}
	
	void touch(int action, int index) {
		int n = game.overlayView.tilesPerSide;
		float cell = game.overlayView.cellSize;
		// The event lands at the centre of the cell: index 5 on a 3 by 3 board with 100 px cells
		// is at (250, 150).
		game.overlayView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(index % n + 0.5f) * cell, (index / n + 0.5f) * cell, 0));
	}
	
	void tap(int index) {
		touch(MotionEvent.ACTION_DOWN, index);
		touch(MotionEvent.ACTION_UP, index);
	}
	
	int gapIndex() {
		return game.overlayView.nodes[game.overlayView.nodes.length - 1].getIndex();
	}
	
	void assertShown(PuzzleModel.PuzzleState state, String button, String time, String moves) {
		assertEquals(state, game.puzzleModel.getState());
		assertEquals(button, game.startButton.getText().toString());
		if(time != null) assertEquals(time, game.timeText.getText().toString());
		if(moves != null) assertEquals(moves, game.movesText.getText().toString());
	}
	
	long shownTenths() {
		String time = game.timeText.getText().toString();
		// Reverses the mm:ss.t format: 01:02.3 gives 1 * 600 + 2 * 10 + 3 = 623.
		return Long.parseLong(time.substring(0, 2)) * 600 + Long.parseLong(time.substring(3, 5)) * 10 + time.charAt(6) - '0';
	}
	
	AlertDialog clickInLatestDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle(0);
		return dialog;
	}
	
	@Test
	public void backgroundComesFromTheAssetOrTheCustomDrawable() {
		open(3);
		// A freshly opened screen takes its background from the asset, here 32 px wide. With
		// customBackground set, rerunning the task uses R.drawable.background instead, and the
		// finally block restores the flag so later tests are unaffected.
		assertEquals(32, ((BitmapDrawable) game.contentView.getBackground()).getBitmap().getWidth());
		AppConfig.customBackground = true;
		try {
			new BackgroundApplyTask(game).run();
			assertEquals(R.drawable.background, shadowOf(game.contentView.getBackground()).getCreatedFromResId());
		} finally {
			AppConfig.customBackground = false;
		}
	}
	
	@Test
	public void startButtonStartsPausesAndResumesTheClock() {
		List<MediaPlayer> sounds = new ArrayList<>();
		// A 50 ms duration lets the click sound finish during idle, so its release can be seen.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		open(3);
		game.startButton.performClick();
		// The board is shown and animated as soon as the click is handled, before the looper runs.
		assertEquals(View.VISIBLE, game.overlayView.getVisibility());
		assertNotNull(game.overlayView.getAnimation());
		idle(0);
		// The click sound played and was freed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());
		idle(62000);
		assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, "Moves: 0");
		assertTrue(game.timeText.getText().toString().startsWith("01:02."));
		long played = shownTenths();
		clickStart();
		idle(2000);
		assertShown(PuzzleModel.PuzzleState.PAUSE, "Start", null, null);
		// Two seconds of pause may move the shown time by at most 2 tenths, and 500 ms of play add
		// about 5.
		assertEquals(played, shownTenths(), 2);
		clickStart();
		idle(500);
		assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, null);
		assertEquals(played + 5, shownTenths(), 3);
	}
	
	@Test
	public void tilesBesideTheGapMoveByTapOrDrag() {
		open(3);
		clickStart();
		// Before any move the gap sits in the last cell, 8. Tapping 0 is not beside it, but
		// tapping 7 is.
		assertEquals(8, gapIndex());
		tap(0);
		assertEquals(8, gapIndex());
		tap(7);
		assertEquals(7, gapIndex());
		assertEquals("Moves: 1", game.movesText.getText().toString());
		// A press on 4 and a move onto the gap at 7 slide tile 4 down without any release.
		touch(MotionEvent.ACTION_DOWN, 4);
		touch(MotionEvent.ACTION_MOVE, 7);
		assertEquals(4, gapIndex());
		assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, "Moves: 2");
		// After pausing, a tap on 3, next to the gap at 4, is ignored and the move count stays the
		// same.
		clickStart();
		tap(3);
		assertEquals(4, gapIndex());
		assertEquals("Moves: 2", game.movesText.getText().toString());
	}
	
	@Test
	public void shuffleKeepsTheGapAndStaysSolvable() {
		for(int size = 3; size <= 4; ++size){
			open(size);
			clickStart();
			for(int round = 0; round < 50; ++round){
				game.puzzleModel.restart();
				PuzzleTile[] nodes = game.overlayView.nodes;
				// Each restart must leave the gap in the last cell. The tiles' positions, read in
				// number order, must also form an even permutation, which with the gap in its home
				// corner is the condition for a solvable sliding puzzle.
				assertEquals(nodes.length - 1, gapIndex());
				int inversions = 0;
				for(int i = 0; i < nodes.length; ++i){
					for(int j = i + 1; j < nodes.length; ++j){
						if(nodes[i].getIndex() > nodes[j].getIndex()) ++inversions;
					}
				}
				assertEquals(0, inversions % 2);
				assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, "Moves: 0");
			}
		}
	}
	
	@Test
	public void solvingBlinksThenShowsTheResultAndPlaysAgain() {
		open(3);
		clickStart();
		PuzzleTile[] nodes = game.overlayView.nodes;
		// Every tile is put in its home cell, then tiles 7 and 8 are swapped. The gap is now at 7,
		// so a single tap on 8 solves the puzzle.
		for(int i = 0; i < nodes.length; ++i){
			nodes[i].setIndex(i);
		}
		PuzzleTile.swapIndex(nodes[7], nodes[8]);
		idle(1000);
		tap(8);
		idle(0);
		String time = game.timeText.getText().toString();
		assertShown(PuzzleModel.PuzzleState.SUCCESS, "Start", null, "Moves: 1");
		// Right after solving, the blink drawable is at level 2. A second later six blinks have
		// run, it rests at level 1 and the time text is unchanged.
		assertEquals(2, game.blinkDrawable.getLevel());
		idle(1000);
		assertEquals(6, game.blinkCount);
		assertEquals(1, game.blinkDrawable.getLevel());
		assertEquals(time, game.timeText.getText().toString());
		assertEquals("Solved in " + time + " with 1 moves",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Closing the result popup must not finish the activity, and Start then begins a fresh
		// game with zero moves and under half a second shown.
		assertFalse(clickInLatestDialog(DialogInterface.BUTTON_POSITIVE).isShowing());
		assertFalse(game.isFinishing());
		clickStart();
		assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, "Moves: 0");
		assertTrue(shownTenths() < 5);
	}
	
	@Test
	public void leavingPausesAndComingBackResumesUnlessTheButtonPaused() {
		open(3);
		clickStart();
		// A pause while PLAYING is undone by resume. After the button has paused the game, pause
		// and resume leave it paused.
		controller.pause();
		assertShown(PuzzleModel.PuzzleState.PAUSE, "Start", null, null);
		controller.resume();
		assertShown(PuzzleModel.PuzzleState.PLAYING, "Pause", null, null);
		clickStart();
		controller.pause();
		controller.resume();
		assertShown(PuzzleModel.PuzzleState.PAUSE, "Start", null, null);
	}
	
	@Test
	public void gameWithoutALoadablePictureEndsThroughItsPopup() {
		// Both a missing extra and a missing asset must end in the error popup, and closing it
		// finishes the activity.
		for(Intent intent : new Intent[]{
				new Intent(),
				new Intent().putExtra(GameData.KEY, new GameData("000/missing.dat", 3))}){
			open(intent);
			assertEquals("The picture could not be loaded.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			clickInLatestDialog(DialogInterface.BUTTON_POSITIVE);
			assertTrue(game.isFinishing());
		}
	}
	
	@Test
	public void backOffersExitRateAndMoreGames() {
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		// Exit starts no page, rate opens this app's store page and more opens the developer
		// search. Each choice finishes the screen.
		String[] pages = {null, "market://details?id=com.calnotia.puzzle.drag.anime", "market://search?q=pub:SAMPLESTUDIO"};
		for(int i = 0; i < buttons.length; ++i){
			open(3);
			game.onBackPressed();
			idle(0);
			clickInLatestDialog(buttons[i]);
			Intent page = shadowOf(game).getNextStartedActivity();
			assertEquals(pages[i] == null ? null : "android.intent.action.VIEW " + pages[i], page == null ? null : page.getAction() + " " + page.getDataString());
			assertTrue(game.isFinishing());
		}
	}
}
