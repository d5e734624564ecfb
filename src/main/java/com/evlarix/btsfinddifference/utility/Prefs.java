/*
 * Keeps the saved game in one private SharedPreferences file through static helpers: a star count
 * for each level under its own key, plus the two stage numbers. Writes use apply, so they are
 * saved to disk in the background, while reads through the same preferences already see them.
 */
package com.evlarix.btsfinddifference.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game: the stars of each level, the stage that PlayActivity plays and the stage that
 * PlayMultiActivity plays.
 */
public class Prefs {
	private static final String NAME = "btsfinddifference";
	private static final String STAGE = "stage";
	private static final String STAGE_MULTI = "stage_multi";
	/**
	 * Star keys are this prefix plus the level number, so level 7 is stored under star_7.
	 */
	private static final String STAR = "star_";

	private static SharedPreferences get(Context ctx) {
		return ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** Clears the single-play stage only: the stars stay. */
	public static void clearPref(Context ctx) {
		get(ctx).edit().remove(STAGE).apply();
	}

	public static void clearMultiPref(Context ctx) {
		get(ctx).edit().remove(STAGE_MULTI).apply();
	}

	public static void setStagePref(Context ctx, int stage) {
		get(ctx).edit().putInt(STAGE, stage).apply();
	}

	public static int getStagePref(Context ctx) {
		// With nothing saved, both stages start at level 1.
		return get(ctx).getInt(STAGE, 1);
	}

	public static void setStageMultiPref(Context ctx, int stage) {
		get(ctx).edit().putInt(STAGE_MULTI, stage).apply();
	}

	public static int getStageMultiPref(Context ctx) {
		return get(ctx).getInt(STAGE_MULTI, 1);
	}

	public static int getStarOfLevel(Context ctx, int level) {
		// 0 when nothing was stored; PlayActivity stores at least 1 for a completed level.
		return get(ctx).getInt(STAR + level, 0);
	}

	public static void setStarOfLevel(Context ctx, int level, int star) {
		get(ctx).edit().putInt(STAR + level, star).apply();
	}
}
