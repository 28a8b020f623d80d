/*
 * Runs the launcher and picks the second list item. The resulting GameData is sent through a
 * Parcel, the game screen is opened with it, and the screen's starting state is checked.
 */
package com.calnotia.puzzle.drag.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: opens the launcher, picks "4 x 4" and shows the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void pickingASizeOpensTheGame() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The second item is "4 x 4", and position 1 plus 3 gives a size of 4.
		TextView item = (TextView) main.getListView().getChildAt(1);
		assertEquals("4 x 4", item.getText().toString());
		main.getListView().performItemClick(item, 1, 1);
		
		// The GameData goes through a Parcel, as between processes.
		Intent intent = shadowOf(main).getNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		((GameData) intent.getParcelableExtra(GameData.KEY)).writeToParcel(parcel, 0);
		// The position is rewound so createFromParcel reads the string and the int from the start,
		// in the order writeToParcel wrote them.
		parcel.setDataPosition(0);
		GameData data = GameData.CREATOR.createFromParcel(parcel);
		assertEquals("000/picture.dat", data.picture);
		assertEquals(4, data.size);
		
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent(main, GameActivity.class).putExtra(GameData.KEY, data)).setup().get();
		// Prints the screen's state to the test output as a readable summary. The asserts below
		// check the same values.
		System.out.println("Game screen: preview " + game.previewImage.getDrawable()
				+ ", time " + game.timeText.getText() + ", " + game.movesText.getText()
				+ ", button " + game.startButton.getText() + ", tiles " + game.overlayView.nodes.length);
		assertNotNull(game.previewImage.getDrawable());
		assertEquals("00:00.0", game.timeText.getText().toString());
		assertEquals("Moves: 0", game.movesText.getText().toString());
		assertEquals("Start", game.startButton.getText().toString());
		// A 4 by 4 board gives 16 tiles, the gap included.
		assertEquals(16, game.overlayView.nodes.length);
	}
}
