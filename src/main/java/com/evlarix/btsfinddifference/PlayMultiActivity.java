package com.evlarix.btsfinddifference;

import com.evlarix.btsfinddifference.utility.Prefs;

/**
 * Plays numberofchallenges levels in a row from the multi stage, each with a fresh countdown. It
 * moves the multi stage on as each level is completed and writes no stars.
 */
public class PlayMultiActivity extends PlayActivity {

	private int completed = 0;

	@Override
	protected int getStage() {
		return Prefs.getStageMultiPref(getApplicationContext());
	}

	@Override
	protected void onLevelComplete(int stars) {
		completed++;
		Prefs.setStageMultiPref(getApplicationContext(), stage + 1);
		if (completed == getResources().getInteger(R.integer.numberofchallenges)
				|| stage == levels.size()) {
			showEndDialog("All challenges complete");
		} else {
			startLevel(stage + 1);
		}
	}

	@Override
	protected void onTimeUp() {
		showEndDialog("Time is up: " + completed + " challenges completed");
	}
}
