/*
 * Plays levels through PlayActivity and PlayMultiActivity under Robolectric, driving the countdown
 * through the paused main looper: idleFor moves the clock so CountDownTimer ticks and finishes.
 * Helpers tap pictures in percent coordinates, find every spot of the current level and answer the
 * end dialog, which must finish the activity. The tests cover stars, the time limit, repeat taps,
 * and multi runs both across levels and up to the last level.
 */
package com.evlarix.btsfinddifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlarix.btsfinddifference.utility.Prefs;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openOnTheFirstPage() {
		// page is static in SelectLevelActivity and survives between tests, so each test starts on
		// the first page, where the cells for levels 1 and 2 are found.
		SelectLevelActivity.page = 0;
	}

	/** Taps a picture at x,y in percent of its size. */
	private static void tap(PlayActivity play, int id, Point p) {
		// Runs pending layout so the view has its size before percent is turned into pixels.
		shadowOf(Looper.getMainLooper()).idle();
		View v = play.findViewById(id);
		// The inverse of PlayActivity's conversion: spot 50,60 on a 400 by 300 view becomes
		// 200,180 px.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				v.getWidth() * p.x / 100f, v.getHeight() * p.y / 100f, 0));
	}

	private static void findAll(PlayActivity play) {
		for (Point p : play.levels.get(play.stage - 1).getSpots()) {
			// Every tap goes to the first picture; the spots apply to both.
			tap(play, R.id.iv_image1, p);
		}
	}

	private static String found(PlayActivity play) {
		return ((TextView) play.findViewById(R.id.tv_found)).getText().toString();
	}

	private static void elapse(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Checks the end dialog's message and answers Ok. */
	private static void ended(PlayActivity play, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the click's queued work so finish has taken effect before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.isFinishing());
	}

	@Test
	public void aLevelPlayedToTheEndStoresStarsAndOpensTheNext() {
		ActivityController<SelectLevelActivity> picker = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		Intent intent = SelectLevelActivityTest.play(picker.get(), 1);
		// The picker is paused while play runs and resumed afterwards, so on resume it shows the
		// stars just stored.
		picker.pause();
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		findAll(play);
		ended(play, "Level 1 complete");
		// A finish right after setup earns three stars.
		assertEquals(3, Prefs.getStarOfLevel(context, 1));
		picker.resume();
		assertEquals(R.drawable.map_button,
				SelectLevelActivityTest.drawable(SelectLevelActivityTest.cell(picker.get(), 2), R.id.iv_btn));
	}

	@Test
	public void timeRunningOutWritesNoStars() {
		PlayActivity play = Robolectric.setupActivity(PlayActivity.class);
		// Runs the clock past the countdown so onFinish fires and ends the level.
		elapse(61);
		ended(play, "Time is up");
		assertEquals(0, Prefs.getStarOfLevel(context, 1));
	}

	@Test
	public void onlyATapOnANewSpotCounts() {
		Prefs.setStagePref(context, 2);
		PlayActivity play = Robolectric.setupActivity(PlayActivity.class);
		Point spot = play.levels.get(1).getSpots().get(3);
		// A tap at the corner hits no spot of level 2, which is entry 1 of the list, so the count
		// stays 0/5.
		tap(play, R.id.iv_image2, new Point(0, 0));
		assertEquals("0/5", found(play));
		tap(play, R.id.iv_image2, spot);
		assertEquals("1/5", found(play));
		// The same spot on the other picture is already found, so it does not count again.
		tap(play, R.id.iv_image1, spot);
		assertEquals("1/5", found(play));
	}

	@Test
	public void aSlowerFinishKeepsTheBetterStars() {
		Prefs.setStarOfLevel(context, 1, 3);
		PlayActivity play = Robolectric.setupActivity(PlayActivity.class);
		// Time passes before finishing, so the new result may be lower; it must not overwrite the
		// stored 3.
		elapse(45);
		findAll(play);
		ended(play, "Level 1 complete");
		assertEquals(3, Prefs.getStarOfLevel(context, 1));
	}

	@Test
	public void aMultiRunPlaysFiveLevelsInARowWithoutStars() {
		Prefs.setStageMultiPref(context, 7);
		PlayMultiActivity play = Robolectric.setupActivity(PlayMultiActivity.class);
		// Stages 7 to 11 are the five challenges; finding every spot of one moves straight on to
		// the next.
		for (int level = 7; level < 12; level++) {
			assertEquals(level, play.stage);
			// Each level starts its own countdown, so 40 s on every level never adds up to a
			// time-up.
			elapse(40);
			findAll(play);
		}
		ended(play, "All challenges complete");
		// The multi stage is saved one past the last level completed, and no stars are written for
		// level 7.
		assertEquals(12, Prefs.getStageMultiPref(context));
		assertEquals(0, Prefs.getStarOfLevel(context, 7));
	}

	@Test
	public void aMultiRunEndsAtTheLastLevelOrWhenTimeRunsOut() {
		// From 149 only two levels remain, so the run ends after level 150 even though fewer than
		// five were completed.
		Prefs.setStageMultiPref(context, 149);
		PlayMultiActivity play = Robolectric.setupActivity(PlayMultiActivity.class);
		findAll(play);
		findAll(play);
		ended(play, "All challenges complete");

		Prefs.setStageMultiPref(context, 149);
		play = Robolectric.setupActivity(PlayMultiActivity.class);
		findAll(play);
		// The second run completes 149 and then runs out of time on 150.
		elapse(61);
		ended(play, "Time is up: 1 challenges completed");
	}
}
