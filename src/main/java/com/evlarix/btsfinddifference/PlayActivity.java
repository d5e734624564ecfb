/*
 * Runs one spot-the-difference level. onCreate parses the whole level file from the assets, reads
 * the stage through getStage and passes it to startLevel. startLevel loads both pictures as
 * mutable bitmaps and starts a countdown. A touch on either picture is turned into percent
 * coordinates and handed to tap, which marks the first unfound spot in range on both bitmaps.
 * Finding the last spot cancels the timer and calls onLevelComplete with stars worked out from the
 * time left; the countdown ending calls onTimeUp instead. Both end in a dialog whose Ok finishes
 * the activity, and PlayMultiActivity overrides getStage and these two end hooks.
 */
package com.evlarix.btsfinddifference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlarix.btsfinddifference.utility.Common;
import com.evlarix.btsfinddifference.utility.DifferencesXMLHandler;
import com.evlarix.btsfinddifference.utility.Prefs;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Plays the level that Prefs holds as the stage: a tap within RADIUS percent of a spot on either
 * picture finds it, and all spots found before the countdown ends complete the level.
 */
public class PlayActivity extends Activity {

	/**
	 * Tap distance in percent units; mark draws its circle with this radius taken as percent of
	 * the bitmap width.
	 */
	private static final int RADIUS = 6;

	protected List<ObjectDifference> levels;
	protected int stage;
	private ObjectDifference current;
	private boolean[] found;
	private int count;
	private int mLevelDuration;
	private long mEnd;
	private CountDownTimer timer;
	private Bitmap bm1;
	private Bitmap bm2;
	private ImageView iv_image1;
	private ImageView iv_image2;
	private TextView tv_time;
	private TextView tv_found;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		// The resource is in seconds; CountDownTimer and the star arithmetic in tap work in
		// milliseconds.
		mLevelDuration = getResources().getInteger(R.integer.levelDuration) * 1000;
		iv_image1 = (ImageView) findViewById(R.id.iv_image1);
		iv_image2 = (ImageView) findViewById(R.id.iv_image2);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_found = (TextView) findViewById(R.id.tv_found);
		View.OnTouchListener touch = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Converts to percent of the touched view, so the same spots match on either
					// picture: a tap at 150 px on a 300 px wide view gives x = 50.
					tap(100f * event.getX() / v.getWidth(), 100f * event.getY() / v.getHeight());
				}
				// Consumes every event so the view keeps getting the gesture; only ACTION_DOWN has
				// an effect, so a drag counts as one tap.
				return true;
			}
		};
		iv_image1.setOnTouchListener(touch);
		iv_image2.setOnTouchListener(touch);
		// levels must be filled before startLevel, which indexes into it.
		levels = readLevels();
		startLevel(getStage());
	}

	protected int getStage() {
		return Prefs.getStagePref(getApplicationContext());
	}

	private List<ObjectDifference> readLevels() {
		DifferencesXMLHandler handler = new DifferencesXMLHandler();
		try (InputStream is = getAssets().open(getString(R.string.imageLocation))) {
			SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
		} catch (Exception e) {
			// A missing or malformed level file leaves nothing to play, so the activity fails at
			// creation.
			throw new RuntimeException(e);
		}
		return handler.getDiffList();
	}

	/** Shows level n (entry n-1 of the level file) with nothing found and a fresh countdown. */
	protected void startLevel(int level) {
		stage = level;
		// Stages are 1-based, so stage 1 is entry 0, and a stage above the list size throws.
		current = levels.get(level - 1);
		found = new boolean[current.getSpots().size()];
		count = 0;
		// Canvas needs a mutable bitmap, which copy with true gives, so mark can draw red circles
		// onto the pictures shown.
		bm1 = Common.loadImageFromAsset(this, current.getImage()).copy(Bitmap.Config.ARGB_8888, true);
		bm2 = Common.loadImageFromAsset(this, current.getImageDiff()).copy(Bitmap.Config.ARGB_8888, true);
		iv_image1.setImageBitmap(bm1);
		iv_image2.setImageBitmap(bm2);
		showFound();
		// Kept so tap can work out the time left when the last spot is found.
		mEnd = SystemClock.elapsedRealtime() + mLevelDuration;
		timer = new CountDownTimer(mLevelDuration, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up to whole seconds: 59001 ms left shows 60 and 1 ms shows 1, so 0
				// appears only from onFinish.
				tv_time.setText("" + (millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				tv_time.setText("0");
				onTimeUp();
			}
		}.start();
	}

	/** x and y are in percent of the picture's width and height. */
	private void tap(float x, float y) {
		List<Point> spots = current.getSpots();
		for (int i = 0; i < spots.size(); i++) {
			Point p = spots.get(i);
			// found keeps a spot from counting twice, from either picture. With a spot at 50,60, a
			// tap at 53,64 is 5 away and hits, and one at 56,60 is 6 away and still hits.
			if (!found[i] && Math.hypot(p.x - x, p.y - y) <= RADIUS) {
				found[i] = true;
				count++;
				mark(bm1, p);
				mark(bm2, p);
				iv_image1.invalidate();
				iv_image2.invalidate();
				showFound();
				if (count == spots.size()) {
					timer.cancel();
					long left = mEnd - SystemClock.elapsedRealtime();
					// Three stars with more than two thirds of the time left, two with more than
					// one third, else one. With 60000 ms, 45000 left gives 135000 > 120000, so 3;
					// 25000 gives 75000, so 2; 15000 gives 45000, so 1. The cancel above keeps
					// onFinish from also ending the level.
					onLevelComplete(left * 3 > mLevelDuration * 2 ? 3 : left * 3 > mLevelDuration ? 2 : 1);
				}
				// A tap finds at most one spot, the first in list order, even where hit zones
				// overlap.
				return;
			}
		}
	}

	private void mark(Bitmap bm, Point p) {
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		// Spots are in percent, so the centre is scaled by the bitmap's own size; a 400 px wide
		// bitmap gets a 24 px radius.
		new Canvas(bm).drawCircle(bm.getWidth() * p.x / 100f, bm.getHeight() * p.y / 100f,
				bm.getWidth() * RADIUS / 100f, paint);
	}

	private void showFound() {
		tv_found.setText(count + "/" + found.length);
	}

	/** Stores the stars unless the level already holds more. */
	protected void onLevelComplete(int stars) {
		if (stars > Prefs.getStarOfLevel(getApplicationContext(), stage)) {
			Prefs.setStarOfLevel(getApplicationContext(), stage, stars);
		}
		showEndDialog("Level " + stage + " complete");
	}

	protected void onTimeUp() {
		showEndDialog("Time is up");
	}

	protected void showEndDialog(String message) {
		new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				}).show();
	}

	@Override
	protected void onDestroy() {
		// Stops ticks and onFinish from reaching a destroyed activity.
		timer.cancel();
		super.onDestroy();
	}
}
