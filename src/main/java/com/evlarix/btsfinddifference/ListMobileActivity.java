/*
 * List screen of other apps: three parallel arrays hold each entry's label, icon and store package
 * id. A tap opens the store page of the entry at that position. All three arrays must keep the
 * same length and order, because one position indexes them all.
 */
package com.evlarix.btsfinddifference;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

public class ListMobileActivity extends ListActivity {

	static final String[] APP_NAMES = new String[] { "Pikachu - \u00e0\u00b9\u20ac\u00e0\u00b8?\u00e0\u00b8\u00a1\u00e0\u00b8\u02c6\u00e0\u00b8\u00b1\u00e0\u00b8\u0161\u00e0\u00b8\u201e\u00e0\u00b8\u00b9\u00e0\u00b9\u02c6\u00e0\u00b8\u00aa\u00e0\u00b8\u00b1\u00e0\u00b8\u2022\u00e0\u00b8\u00a7\u00e0\u00b9\u0152",
			"\u00e0\u00b8\u017e\u00e0\u00b8\u00a2\u00e0\u00b8\u00b2\u00e0\u00b8?\u00e0\u00b8\u00a3\u00e0\u00b8\u201c\u00e0\u00b9\u0152\u00e0\u00b9\u201a\u00e0\u00b8\u0160\u00e0\u00b8\u201e\u00e0\u00b8\u0160\u00e0\u00b8\u00b0\u00e0\u00b8\u2022\u00e0\u00b8\u00b2\u00e0\u00b8\u00a3\u00e0\u00b8\u00b2\u00e0\u00b8\u00a2\u00e0\u00b8\u00a7\u00e0\u00b8\u00b1\u00e0\u00b8\u2122",
			"\u00e0\u00b9\u20ac\u00e0\u00b8?\u00e0\u00b8\u00a1\u00e0\u00b8\u00aa\u00e0\u00b9\u0152\u00e0\u00b8\u2014\u00e0\u00b8\u201d\u00e0\u00b8\u00aa\u00e0\u00b8\u00ad\u00e0\u00b8\u0161\u00e0\u00b8\u201e\u00e0\u00b8\u00a7\u00e0\u00b8\u00b2\u00e0\u00b8\u00a1\u00e0\u00b8\u02c6\u00e0\u00b8\u00b3 - Memory match" };
	static final int[] APP_DRAWABLES = new int[] { R.drawable.fruitlink,
			R.drawable.thaihoro, R.drawable.memory };
	static final String APP_URL[] = new String[] {
			"net.androidiconpacks.thaifruitlink",
			"net.androidiconpacks.thaihoro",
			"net.androidiconpacks.thaimemory" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setListAdapter(new MobileArrayAdapter(this, APP_NAMES, APP_DRAWABLES));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final Uri marketUri = Uri.parse("market://details?id="
				+ APP_URL[position]);
		final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		// If no app handles the market scheme, startActivity throws ActivityNotFoundException. A
		// short toast is shown instead.
		try {
			startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
		}
	}

}
