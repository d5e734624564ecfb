/*
 * Level picker: builds 150 levels in eight pages of 20, with 10 on the last, and shows them
 * through CustomPagerAdapter. Each level's star count is read from Prefs. Two static fields carry
 * state between screens. MULTI is set from the launching intent and read by the adapter on a tap.
 * page is the last selected page, restored on create and after each return. When the activity
 * resumes after a pause, the data is rebuilt so new stars and unlocks appear.
 */
package com.evlarix.btsfinddifference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.evlarix.btsfinddifference.utility.Prefs;

import java.util.ArrayList;
import java.util.List;

public class SelectLevelActivity extends Activity {

	private ViewPager viewPager;
	public static int page = 0;
	/**
	 * Static so CustomPagerAdapter can read it. Every onCreate overwrites it, so it follows the
	 * most recently created picker.
	 */
	public static boolean MULTI = false;
	private boolean paused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_level);
		Prefs.clearPref(getApplicationContext());
		ImageView iv_back;
		// Only the presence of a "multi" extra counts. An intent without extras, or with other
		// extras, selects single mode.
		if (getIntent() != null && getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("multi")) {
				MULTI = true;
			} else {
				MULTI = false;
			}
		} else {
			MULTI = false;
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		viewPager.setAdapter(new CustomPagerAdapter(this, generateData(),
				R.layout.item_page_level, this));

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent home = new Intent(SelectLevelActivity.this,
						HomeActivity.class);
				startActivity(home);
				finish();
			}
		});
		// Recording the selected page lets a later onCreate or onResume scroll back to it;
		// HomeActivity resets it to 0.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				page = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Restores the page from the previous visit. On first launch page is 0, and since the
		// listener only stores pager positions, it stays within 0 to 7.
		viewPager.setCurrentItem(page);
	}

	/**
	 * Page n holds levels 20×(n−1)+1 to 20×n; for example, page 3 holds 41 to 60. Page 8 holds
	 * only 141 to 150. Stars are read from Prefs when the list is built, so it is a snapshot that
	 * refresh rebuilds.
	 */
	private List<ObjectPageLevel> generateData() {

		List<ObjectPageLevel> data = new ArrayList<ObjectPageLevel>();

		ObjectPageLevel page1 = new ObjectPageLevel();
		page1.setNum_of_level(20);
		page1.setName("Page 1");
		List<ObjectLevel> level_page1 = new ArrayList<ObjectLevel>();
		for (int i = 1; i <= 20; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page1.add(level);
		}
		page1.setData(level_page1);
		data.add(page1);

		ObjectPageLevel page2 = new ObjectPageLevel();
		page2.setNum_of_level(20);
		page2.setName("Page 2");
		List<ObjectLevel> level_page2 = new ArrayList<ObjectLevel>();
		for (int i = 21; i <= 40; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page2.add(level);
		}
		page2.setData(level_page2);
		data.add(page2);

		ObjectPageLevel page3 = new ObjectPageLevel();
		page3.setNum_of_level(20);
		page3.setName("Page 3");
		List<ObjectLevel> level_page3 = new ArrayList<ObjectLevel>();
		for (int i = 41; i <= 60; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page3.add(level);
		}
		page3.setData(level_page3);
		data.add(page3);

		ObjectPageLevel page4 = new ObjectPageLevel();
		page4.setNum_of_level(20);
		page4.setName("Page 4");
		List<ObjectLevel> level_page4 = new ArrayList<ObjectLevel>();
		for (int i = 61; i <= 80; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page4.add(level);
		}
		page4.setData(level_page4);
		data.add(page4);

		ObjectPageLevel page5 = new ObjectPageLevel();
		page5.setNum_of_level(20);
		page5.setName("Page 5");
		List<ObjectLevel> level_page5 = new ArrayList<ObjectLevel>();
		for (int i = 81; i <= 100; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page5.add(level);
		}
		page5.setData(level_page5);
		data.add(page5);

		ObjectPageLevel page6 = new ObjectPageLevel();
		page6.setNum_of_level(20);
		page6.setName("Page 6");
		List<ObjectLevel> level_page6 = new ArrayList<ObjectLevel>();
		for (int i = 101; i <= 120; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page6.add(level);
		}
		page6.setData(level_page6);
		data.add(page6);

		ObjectPageLevel page7 = new ObjectPageLevel();
		page7.setNum_of_level(20);
		page7.setName("Page 7");
		List<ObjectLevel> level_page7 = new ArrayList<ObjectLevel>();
		for (int i = 121; i <= 140; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page7.add(level);
		}
		page7.setData(level_page7);
		data.add(page7);

		ObjectPageLevel page8 = new ObjectPageLevel();
		// 10 matches this page's ten levels. The adapters size pages and grids from the lists, not
		// from this field.
		page8.setNum_of_level(10);
		page8.setName("Page 8");
		List<ObjectLevel> level_page8 = new ArrayList<ObjectLevel>();
		for (int i = 141; i <= 150; i++) {
			ObjectLevel level = new ObjectLevel();
			level.setLevel(i);
			level.setStar(Prefs.getStarOfLevel(getApplicationContext(), i));
			level_page8.add(level);
		}
		page8.setData(level_page8);
		data.add(page8);

		return data;
	}

	/**
	 * A new adapter is set instead of notifying the old one, so every page view is rebuilt with
	 * fresh star and lock state. Replacing the adapter scrolls back to the first page, which is
	 * why onResume calls setCurrentItem afterwards.
	 */
	private void refresh() {
		viewPager.setAdapter(new CustomPagerAdapter(this, generateData(),
				R.layout.item_page_level, this));
		viewPager.invalidate();
	}

	@Override
	protected void onPause() {
	
		super.onPause();
		// Marks that the next onResume is a return to this screen, for example from a level, so
		// the data must be rebuilt.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// paused starts false, so the first onResume after onCreate skips the rebuild; the data
		// was just built there.
		if (paused) {
			paused = false;
			refresh();

			Prefs.clearPref(getApplicationContext());

			viewPager.setCurrentItem(page);

		}

	}
}
