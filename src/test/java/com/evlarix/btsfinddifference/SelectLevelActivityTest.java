/*
 * Tests the level picker: its pages of level cells with lock and star icons, the tap-and-confirm
 * route into play in single and multi mode, the back button, and keeping the shown page across
 * pause and resume. The helpers are package-visible, so PlayActivityTest reuses them to open a
 * level and inspect cells.
 */
package com.evlarix.btsfinddifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlarix.btsfinddifference.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void openOnTheFirstPage() {
		// HomeActivity does this before the picker opens; page is static across tests.
		SelectLevelActivity.page = 0;
	}

	/** The grid cell of a level on the page shown. */
	static View cell(SelectLevelActivity picker, int level) {
		// Lets the pager lay out and bind its pages before their children are searched.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) picker.findViewById(R.id.viewpager);
		// Looks through every page the pager has built, not only the visible one, and matches
		// cells by their number text.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gridview);
			for (int j = 0; j < grid.getChildCount(); j++) {
				View cell = grid.getChildAt(j);
				if (((TextView) cell.findViewById(R.id.num)).getText().toString().equals("" + level)) {
					return cell;
				}
			}
		}
		// A level on a page the pager has not built cannot be found.
		throw new AssertionError("level " + level + " not shown");
	}

	static int drawable(View cell, int id) {
		// Robolectric records the resource id a drawable was created from, so icons are compared
		// by id.
		return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the level and answers Ok in its dialog; returns the activity that this starts. */
	static Intent play(SelectLevelActivity picker, int level) {
		cell(picker, level).findViewById(R.id.iv_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only an open level shows this dialog; its Ok, the negative button, starts play.
		assertEquals("Find 5 differences to complete level", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// null if nothing was started.
		return shadowOf(picker).getNextStartedActivity();
	}

	@Test
	public void showsEightPagesOfLevelsWithLocksAndStars() {
		// Stars on level 1 open level 2, while level 3 stays locked.
		Prefs.setStarOfLevel(context, 1, 2);
		SelectLevelActivity picker = Robolectric.setupActivity(SelectLevelActivity.class);
		ViewPager pager = (ViewPager) picker.findViewById(R.id.viewpager);
		assertEquals(8, pager.getAdapter().getCount());
		assertEquals(R.drawable.map_button, drawable(cell(picker, 1), R.id.iv_btn));
		assertEquals(R.drawable.map_button, drawable(cell(picker, 2), R.id.iv_btn));
		assertEquals(R.drawable.map_button_d, drawable(cell(picker, 3), R.id.iv_btn));
		// Two stars light star2 and leave star3 disabled.
		assertEquals(R.drawable.star_active, drawable(cell(picker, 1), R.id.star2));
		assertEquals(R.drawable.star_disable, drawable(cell(picker, 1), R.id.star3));
	}

	@Test
	public void anOpenLevelStartsPlayAndALockedOneDoesNothing() {
		SelectLevelActivity picker = Robolectric.setupActivity(SelectLevelActivity.class);
		cell(picker, 2).findViewById(R.id.iv_btn).performClick();
		// With no stars stored, level 2 is locked, so tapping it opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Intent play = play(picker, 1);
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		// Confirming a level saves it as the single-play stage that PlayActivity reads.
		assertEquals(1, Prefs.getStagePref(context));

		picker.findViewById(R.id.iv_back).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void multiModeStartsTheMultiPlay() {
		Intent intent = new Intent(context, SelectLevelActivity.class).putExtra("multi", "1");
		SelectLevelActivity picker = Robolectric.buildActivity(SelectLevelActivity.class, intent).setup().get();
		assertEquals(PlayMultiActivity.class.getName(), play(picker, 1).getComponent().getClassName());
		// In multi mode the chosen level goes to the multi stage instead.
		assertEquals(1, Prefs.getStageMultiPref(context));
	}

	@Test
	public void keepsThePageWhenThePlayerComesBack() {
		ActivityController<SelectLevelActivity> controller = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
		// Moves off the first page; the pause and resume must leave the pager where it was.
		pager.setCurrentItem(3);
		controller.pause().resume();
		assertEquals(3, pager.getCurrentItem());
	}
}
