/*
 * Row adapter for the app list: each row is inflated from R.layout.moreapps and filled with the
 * name and drawable at its position. The names array also goes to the superclass, so the row count
 * follows its length. app_drawables must have at least as many entries.
 */
package com.evlarix.btsfinddifference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MobileArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] app_names;
    private final int[] app_drawables;

    public MobileArrayAdapter(Context context, String[] app_names, int[] app_drawables) {
        super(context, R.layout.moreapps, app_names);
        this.context = context;
        this.app_names = app_names;
        this.app_drawables = app_drawables;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is ignored, so rows are never reused.
        View rowView = inflater.inflate(R.layout.moreapps, parent, false);
        TextView textView = (TextView) rowView.findViewById(R.id.label);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
        textView.setText(app_names[position]);
        imageView.setImageResource(app_drawables[position]);
       
        return rowView;
    }
}
