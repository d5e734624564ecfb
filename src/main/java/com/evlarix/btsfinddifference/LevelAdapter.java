/*
 * Grid adapter that draws one cell per ObjectLevel with its number, three star icons and a button
 * image. It also decides whether the level is unlocked and writes that into the item's public
 * selected flag. The click handler set by CustomPagerAdapter reads that flag. The lock check asks
 * Prefs for the previous level's stars on every draw, so it follows saved progress rather than the
 * item's own star value.
 */
package com.evlarix.btsfinddifference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlarix.btsfinddifference.utility.Prefs;

import java.util.List;

public class LevelAdapter extends BaseAdapter {
	private final List<ObjectLevel> data;
	private final Context mContext;

	public LevelAdapter(Context context, List<ObjectLevel> data) {
		this.mContext = context;
		this.data = data;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public long getItemId(int position) {
		// Items are not exposed through the adapter API; callers get an ObjectLevel only through
		// ClickEvent.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ObjectLevel item = data.get(position);
		// A view is inflated only when the grid offers no recycled one. The ViewHolder tag saves
		// the findViewById lookups when a view is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_level, null);
			final TextView num1 = (TextView) convertView.findViewById(R.id.num1);
			final TextView num = (TextView) convertView.findViewById(R.id.num);
			final ImageView star1 = (ImageView) convertView
					.findViewById(R.id.star1);
			final ImageView star2 = (ImageView) convertView
					.findViewById(R.id.star2);
			final ImageView star3 = (ImageView) convertView
					.findViewById(R.id.star3);
			final ImageView iv_btn = (ImageView) convertView
					.findViewById(R.id.iv_btn);
			ViewHolder viewHolder = new ViewHolder(num1, num, star1, star2, star3, iv_btn);

			convertView.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.num1.setText("" + item.getLevel());
		viewHolder.num.setText("" + item.getLevel());
		// The cell is first reset to unlocked because a recycled view may still show the locked
		// image of another level. The check below can then lock it again.
		item.selected = true;
		viewHolder.iv_btn.setImageResource(R.drawable.map_button);
		// A level stays locked until the previous one has at least one star
		if (item.getLevel() != 1) {
			// Level 1 is never locked. Drawing level 21 looks up the stars of level 20; if that is
			// 0, level 21 gets the greyed button and its taps are ignored.
			if (Prefs.getStarOfLevel(mContext, item.getLevel() - 1) == 0) {
				item.selected = false;
				viewHolder.iv_btn.setImageResource(R.drawable.map_button_d); 
			}
		}

		// Stars map to active icons: 0 or less shows none, 1 shows one, 2 shows two, and 3 or more
		// shows all three.
		if (item.getStar() <= 0) {
			viewHolder.star1.setImageResource(R.drawable.star_disable);
			viewHolder.star2.setImageResource(R.drawable.star_disable);
			viewHolder.star3.setImageResource(R.drawable.star_disable);
		} else if (item.getStar() == 1) {
			viewHolder.star1.setImageResource(R.drawable.star_active);
			viewHolder.star2.setImageResource(R.drawable.star_disable);
			viewHolder.star3.setImageResource(R.drawable.star_disable);
		} else if (item.getStar() == 2) {
			viewHolder.star1.setImageResource(R.drawable.star_active);
			viewHolder.star2.setImageResource(R.drawable.star_active);
			viewHolder.star3.setImageResource(R.drawable.star_disable);
		} else if (item.getStar() >= 3) {
			viewHolder.star1.setImageResource(R.drawable.star_active);
			viewHolder.star2.setImageResource(R.drawable.star_active);
			viewHolder.star3.setImageResource(R.drawable.star_active);
		}
		// The cell and its button both get a listener, so a tap on either reaches the same
		// callback. They are set on every draw so a recycled view calls back with its new item.
		if (this.clickEvent != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickEvent.OnClick(item);
				}
			});
			
			viewHolder.iv_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickEvent.OnClick(item);
					
				}
			});
		}

		return convertView;
	}

	private class ViewHolder {
		private final TextView num1;
		private final TextView num;
		private final ImageView star1;
		private final ImageView star2;
		private final ImageView star3;
		private final ImageView iv_btn;

		public ViewHolder(TextView num1, TextView num, ImageView star1,
				ImageView star2, ImageView star3, ImageView iv_btn) {
			this.num1 = num1;
			this.num = num;
			this.star1 = star1;
			this.star2 = star2;
			this.star3 = star3;
			this.iv_btn = iv_btn;
		}
	}

	/**
	 * Must be assigned before the grid draws, since getView attaches listeners only when it is
	 * non-null.
	 */
	public ClickEvent clickEvent;

	public interface ClickEvent {
		public void OnClick(ObjectLevel item);
	}

}
