/*
 * Launch screen that starts Game after a short delay and then closes itself. onCreate exits early
 * when the activity was only brought to the front. Otherwise it loads the no-ads flag and the
 * launch count from the config preferences into exactly_queue. It then posts two delayed messages:
 * LaunchHandler opens Game at 200 ms and FinishHandler finishes this screen at 3500 ms. Finally it
 * records the launch time and stores the incremented launch count.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import treasure.hunt.solitaire.match.R;

public class SplashActivity extends Activity {
	LaunchHandler mHandler;
	FinishHandler finishHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When an existing task is only brought forward, finishing here avoids starting another
		// Game.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		
		setContentView(R.layout.splash);
		
		if (!isGooglePlayServicesAvailable(this)) {
			AlertDialog d = new AlertDialog.Builder(this).setTitle("Alert")
					.setMessage("You need to install Google Play service")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}

					}).show();
			return;
		}
		
		SharedPreferences pref = getSharedPreferences("config", 0);
		int noAds = pref.getInt("no_ads", 0);
        // Only the exact value 10000 under no_ads sets the flag; any other value, including the
        // default 0, leaves it unchanged.
        if (noAds == 10000) {
        	exactly_queue.ex_PayAudioTransactional = true;
        }

		// Read before the increment below, so startTimes holds the count excluding this
		// launch; it is 0 on first run.
		exactly_queue.startTimes = pref.getInt("start_times", 0);

		Log.e("fff", "startTimes = " +exactly_queue.startTimes);

		Message msg = new Message();
		msg.what = 0;
		mHandler = new LaunchHandler();
		mHandler.sendMessageDelayed(msg, 200);
		
		Message msg1 = new Message();
		msg1.what = 0;
		finishHandler = new FinishHandler();
		finishHandler.sendMessageDelayed(msg1, 3500);

		Calendar calendar = Calendar.getInstance();

		long currentTimeMillis = calendar.getTimeInMillis();
		SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		editor.putLong("start_time",currentTimeMillis);

		// Two commits: start_time is saved first, then start_times is saved as the count read
		// earlier plus one, so 3 becomes 4.
		editor.commit();
		editor.putInt("start_times",exactly_queue.startTimes+1);
		editor.commit();


	}

	public static boolean isGooglePlayServicesAvailable(Context a) {
		  return true;
	}
	
	class LaunchHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Intent intent = new Intent(SplashActivity.this, Game.class);
			startActivity(intent);
			overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
		}
		
	}
	
	class FinishHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			finish();
		}
		
	}
	
	
	@Override
	public void onBackPressed() {
		return;
	}
}
