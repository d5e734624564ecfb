/*
 * Main menu: each button clears saved state through Prefs and opens either the level picker or the
 * multiplayer intro. Opening it also sends the picker back to its first page.
 */
package com.evlarix.btsfinddifference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evlarix.btsfinddifference.utility.Prefs;

public class HomeActivity extends Activity {

	private int mLevelDuration;

	private Button mBtnSingle;
	private Button mBtnResume;
	private Button mBtnLeaderboard;
	private Button mBtnMulti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// page is a static field shared with SelectLevelActivity, which scrolls to it on create.
		// Zeroing it here makes the picker open on page 1.
		SelectLevelActivity.page = 0;

		Prefs.clearPref(getApplicationContext());

		mLevelDuration = getResources().getInteger(R.integer.levelDuration);
		// The resource is in seconds and this converts it to milliseconds, so 60 becomes 60000.
		mLevelDuration = mLevelDuration * 1000;

		mBtnSingle = (Button) findViewById(R.id.btnSingle);
		mBtnSingle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Prefs.clearPref(getApplicationContext());

				Intent play = new Intent(HomeActivity.this,
						SelectLevelActivity.class);
				startActivity(play);

			}
		});

		mBtnResume = (Button) findViewById(R.id.btnResume);
		mBtnResume.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent play = new Intent(HomeActivity.this,
						SelectLevelActivity.class);
				startActivity(play);

				// startActivity only queues the launch, so clearing afterwards still happens
				// before the picker is created.
				Prefs.clearPref(getApplicationContext());

			}
		});

		mBtnMulti = (Button) findViewById(R.id.btnMulti);
		mBtnMulti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent play = new Intent(HomeActivity.this,
						MultiIntroActivity.class);
				startActivity(play);
				// Finishing removes the menu from the back stack. MultiIntroActivity's Back
				// handler opens a fresh HomeActivity instead.
				finish();
				Prefs.clearPref(getApplicationContext());

			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

}
