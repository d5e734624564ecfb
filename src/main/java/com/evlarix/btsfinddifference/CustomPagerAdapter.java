/*
 * Feeds a ViewPager with one page per ObjectPageLevel, each page a grid of levels drawn by a
 * LevelAdapter. Tapping an unlocked cell shows a dialog. Its button saves the level through Prefs
 * and starts a play activity from the parent. The static SelectLevelActivity.MULTI picks between
 * the multi and single slot and activity.
 */
package com.evlarix.btsfinddifference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evlarix.btsfinddifference.utility.Prefs;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<ObjectPageLevel> data;
	private int layoutID;
	private Activity parent;

	public CustomPagerAdapter(Context context, List<ObjectPageLevel> data,
			int layoutID, Activity parent) {
		mContext = context;
		this.data = data;
		this.layoutID = layoutID;
		this.parent = parent;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		ObjectPageLevel pageLevel = data.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// The page is inflated without attaching it, then added by hand, because the pager expects
		// instantiateItem to add the view itself. The same view is returned as the key that
		// isViewFromObject compares by identity.
		final ViewGroup layout = (ViewGroup) inflater.inflate(layoutID,
				collection, false);
		collection.addView(layout);
		GridView gridview = (GridView) layout.findViewById(R.id.gridview);
		LevelAdapter adapter = new LevelAdapter(mContext, pageLevel.getData());
		adapter.clickEvent = new LevelAdapter.ClickEvent() {

			@Override
			public void OnClick(final ObjectLevel item) {
				// LevelAdapter.getView sets selected when it draws the cell, so taps on locked
				// levels are ignored without a message.
				if (item.selected) {
					showAlertDialog("Find 5 differences to complete level",
							new AlertDialogCallback() {

								@Override
								public void onClick() {
									Intent play;
									// MULTI is read when the button is pressed, not when the
									// adapter is built.
									if (SelectLevelActivity.MULTI) {
										Prefs.setStageMultiPref(mContext,
												item.getLevel());
										play = new Intent(parent,
												PlayMultiActivity.class);
									} else {
										play = new Intent(parent,
												PlayActivity.class);
										Prefs.setStagePref(mContext,
												item.getLevel());
									}

									parent.startActivity(play);
								}
							});
				}
			}
		};
		gridview.setAdapter(adapter);
		return layout;
	}

	public void showAlertDialog(String message,
			final AlertDialogCallback listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setMessage(message)
				.setCancelable(false)
				.setNegativeButton("Ok",
						new DialogInterface.OnClickListener() {
							// The level is stored and play started only from this button.
							// setCancelable(false) keeps Back from dismissing the dialog.
							public void onClick(DialogInterface dialog, int id) {
								if (listener != null) {
									listener.onClick();
								}
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public interface AlertDialogCallback {
		public void onClick();
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		// Removes the view that instantiateItem returned; page views are not reused.
		collection.removeView((View) view);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return data.get(position).getName();
	}

}
