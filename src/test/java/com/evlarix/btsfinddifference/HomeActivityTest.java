/*
 * Checks navigation from the home screen, the multi intro and the more-apps list under
 * Robolectric. Started activities are recorded there rather than launched, and are read back
 * through the shadow.
 */
package com.evlarix.btsfinddifference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app at HomeActivity, as the launcher does, and follows its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Takes the next recorded start off the queue, so each click is checked against its own
		// intent; null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void singleAndResumeOpenThePickerAndMultiOpensTheIntro() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		assertEquals(SelectLevelActivity.class.getName(), click(home, R.id.btnSingle).getComponent().getClassName());
		assertEquals(SelectLevelActivity.class.getName(), click(home, R.id.btnResume).getComponent().getClassName());
		assertEquals(MultiIntroActivity.class.getName(), click(home, R.id.btnMulti).getComponent().getClassName());
		// Home has finished itself once it opened another screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void multiIntroShowsTheChallengesAndStartsThePickerInMultiMode() {
		MultiIntroActivity intro = Robolectric.setupActivity(MultiIntroActivity.class);
		// The challenge count, 5, appears in the intro text with spaces around it.
		assertTrue(((TextView) intro.findViewById(R.id.textView1)).getText().toString().contains(" 5 "));
		Intent picker = click(intro, R.id.btnStart);
		assertEquals(SelectLevelActivity.class.getName(), picker.getComponent().getClassName());
		// Only the presence of the multi extra is checked, not its value.
		assertTrue(picker.hasExtra("multi"));

		// Back is handled in onKeyDown: it opens HomeActivity and finishes the intro.
		intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void moreAppsListsTheAppsAndOpensTheStore() {
		ListMobileActivity list = Robolectric.setupActivity(ListMobileActivity.class);
		ListView view = list.getListView();
		// Three apps are listed, and row 1 is bound to the matching APP_NAMES entry.
		assertEquals(3, view.getAdapter().getCount());
		TextView label = (TextView) view.getAdapter().getView(1, null, view).findViewById(R.id.label);
		assertEquals(ListMobileActivity.APP_NAMES[1], label.getText().toString());
		shadowOf(view).performItemClick(1);
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The click opens the store listing through ACTION_VIEW on a market URI.
		assertEquals("market://details?id=net.androidiconpacks.thaihoro", store.getDataString());

		// With no app store installed, the tap tells the user instead of crashing.
		shadowOf(list.getApplication()).checkActivities(true);
		// checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
		// that nothing resolves.
		shadowOf(view).performItemClick(1);
		assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
	}
}
