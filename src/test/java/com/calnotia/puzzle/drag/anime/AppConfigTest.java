/*
 * Checks that AppConfig.promote opens another app's store page once per process, stops after its
 * limit, and counts the openings in shared preferences.
 */
package com.calnotia.puzzle.drag.anime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
	@Test
	public void promoteOpensTheStorePageOncePerProcessUpToItsLimit() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Field checked = AppConfig.class.getDeclaredField("promoteChecked");
		checked.setAccessible(true);
		for(int process = 0; process < 3; ++process){
			// Clearing the private promoteChecked flag by reflection acts as a new process. The
			// second call in each round must then be ignored.
			checked.setBoolean(null, false);
			AppConfig.promote(main, "com.example.other", 2);
			AppConfig.promote(main, "com.example.other", 2);
		}
		// Three rounds with a limit of 2 must yield exactly two started store intents and a stored
		// count of 2.
		for(int opened = 0; opened < 2; ++opened){
			assertEquals("market://details?id=com.example.other",
					shadowOf(main).getNextStartedActivity().getDataString());
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(2, main.getSharedPreferences("com.calnotia.puzzle.drag.anime", Context.MODE_PRIVATE)
				.getInt("promote.com.example.other", 0));
	}
}
