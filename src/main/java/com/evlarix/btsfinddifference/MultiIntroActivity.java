/*
 * Intro screen for the multi mode. It shows the challenge count in the intro text. On start it
 * clears the multi state in Prefs and opens the level picker with a "multi" extra. levelNumber
 * counts the entries in the XML asset named by the imageLocation string, parsed with
 * DifferencesXMLHandler.
 */
package com.evlarix.btsfinddifference;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlarix.btsfinddifference.utility.DifferencesXMLHandler;
import com.evlarix.btsfinddifference.utility.Prefs;

import java.io.InputStream;
import java.text.MessageFormat;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MultiIntroActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_intro);
		// MessageFormat puts the integer into the resource's numbered placeholder and formats it
		// with digit grouping, so 1000 would show as 1,000.
		String message = MessageFormat.format(getString(R.string.multi_intro),
				getResources().getInteger(R.integer.numberofchallenges));
		TextView textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(message);
		Button next = (Button) findViewById(R.id.btnStart);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Math.random() is below 1, so this yields 1 to (entries − challenges). With 150
				// entries and 10 challenges the largest product is just under 140, giving 1 to
				// 140.
				int randomNumber = (int) ((Math.random() * (levelNumber(getResources().getString(
						R.string.imageLocation)) - getResources().getInteger(
								R.integer.numberofchallenges) )) + 1);
				Prefs.clearMultiPref(getApplicationContext());

				Intent play = new Intent(MultiIntroActivity.this,
						SelectLevelActivity.class);
				// SelectLevelActivity checks only that the "multi" key exists, not its value.
				play.putExtra("multi", "1");
				startActivity(play);
			}
		});

	}

	/**
	 * Returns the size of the parsed list, or 0 when the asset cannot be opened or parsed, because
	 * every exception is caught here.
	 */
	private int levelNumber(String xmlFile) {
		AssetManager assetManager = getBaseContext().getAssets();
		int ret = 0;
		try {
			InputStream is = assetManager.open(xmlFile);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			DifferencesXMLHandler myXMLHandler = new DifferencesXMLHandler();
			xr.setContentHandler(myXMLHandler);
			InputSource inStream = new InputSource(is);
			xr.parse(inStream);
			ret = myXMLHandler.getDiffList().size();
			is.close();
		} catch (Exception e) {
			e.getStackTrace();
		}
		return ret;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first Back press, not an auto-repeat, opens a new HomeActivity and finishes this
		// screen. HomeActivity finished itself when it opened this one.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent home = new Intent(this, HomeActivity.class);
			startActivity(home);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
