/*
 * Shows a splash screen, then launches the Game activity and finishes itself after fixed delays.
 * onCreate copies stored ad ids and a purchase flag from private SharedPreferences into static AD
 * fields. When a last big ad exists, an id is set and no purchase is recorded, it shows the
 * downloaded ad image with a close button and uses longer delays. Each delay is a pair of Handler
 * messages: CheckJniHandler starts Game, then FinishHandler closes this activity. LoadResHandler
 * polls bLoaded, which loadFinish sets, and then schedules its own pair with timings chosen the
 * same way.
 */
package treasure.hunt.solitaire.match;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lansalix.adstatistics.BigAd;
import com.lansalix.adstatistics.ImageDownloader;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Splash extends Cocos2dxActivity {
	
	/**
	 * Set by loadFinish, which ignores its param; nothing in this class resets it to false.
	 */
	public static boolean bLoaded = false;
	public static void loadFinish(final int param)
	{
		bLoaded = true;
	}

	/**
	 * mHandler and mHandlerFinish are replaced each time a new pair is scheduled, but the earlier
	 * instances still deliver their pending messages.
	 */
	CheckJniHandler		mHandler;
	FinishHandler			mHandlerFinish;
	InitCardsHandler		mInitCardsHandler;
	LoadResHandler		mLoadResHandler;

	ImageView image_ad = null;
	ImageDownloader imgDown = null;
	ImageView image_close = null;

	public static native void initCards(int param);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);		

		if(!isGooglePlayServiceAvailable(this)) {
			new AlertDialog.Builder(this)
			.setTitle("Alert")
			.setMessage("You need to install Google Play service")
			.setPositiveButton(
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						};
					}
					)
					.show();
			return;
		} 

		image_ad = (ImageView)findViewById(R.id.img_ad);
		image_close = (ImageView)findViewById(R.id.img_close);

		SharedPreferences mSharedPreferences = this.getSharedPreferences(getPackageName(), 
				MODE_PRIVATE);
		String inId = mSharedPreferences.getString("inId", "");  
		String id = mSharedPreferences.getString("id", "");  

		// A stored id replaces the AD value only when it has five or more characters, so shorter
		// values and the missing-key default leave AD unchanged.
		if (inId.length() > 4)
			AD.inId = inId;
		if (id.length() > 4)
			AD.id = id;

		int no_ads = mSharedPreferences.getInt("no_ads", 0);
		// Only the exact stored value 10000 marks ads as paid off; any other number, including the
		// default 0, leaves hasPayNoAds as it was.
		if (no_ads == 10000)
			AD.hasPayNoAds = true;

		// Test mode sets inId to a five-character value, which passes the length check that
		// decides whether the ad is shown.
		if (AD.splashTest) {
			AD.isShowAd = true;
			AD.inId = "12345";
		}
		Log.e("fff", "inid = " + AD.inId);

		BigAd.checkBigAd(this, null, AD.nBigType);
		BigAd.checkLastBigAd(this);
		// The same three-part condition is checked again in LoadResHandler to pick its timings.
		if (BigAd.hasLastBigAd() && AD.inId.length() > 4 && !AD.hasPayNoAds) {
			image_ad.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (BigAd.hasLastBigAd()) {
						Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(BigAd.getLastCurrentMarketUrl()));
						startActivity(localIntent);
					}
				}
			});

			image_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					image_ad.setVisibility(View.GONE);
					image_close.setVisibility(View.GONE);
				}
			});

			if (imgDown == null) {
				imgDown = new ImageDownloader();
			}

			Log.e("fff", "############# imgDown download ");
			imgDown.download(BigAd.getLastCurrentImgUrl(), image_ad, R.drawable.bg);

			// With the ad shown, Game starts at 3000 ms and this activity finishes at 4000 ms, so
			// Game is always started first.
			Message msg = new Message();
			msg.what = 0;
			mHandler = new CheckJniHandler();
			mHandler.sendMessageDelayed(msg, 3000);

			msg = new Message();
			msg.what = 0;
			mHandlerFinish = new FinishHandler();
			mHandlerFinish.sendMessageDelayed(msg, 4000);

		} else {
			// INVISIBLE hides the button but keeps its layout space, unlike GONE.
			image_close.setVisibility(View.INVISIBLE);

			// Without the ad, Game starts at 1000 ms and the finish follows at 3000 ms.
			Message msg = new Message();
			msg.what = 0;
			mHandler = new CheckJniHandler();
			mHandler.sendMessageDelayed(msg, 1000);

			msg = new Message();
			msg.what = 0;
			mHandlerFinish = new FinishHandler();
			mHandlerFinish.sendMessageDelayed(msg, 3000);
		}		

		Message msg = new Message();
		msg.what = 0;
		mInitCardsHandler = new InitCardsHandler();

		mLoadResHandler = new LoadResHandler();
	}

	class InitCardsHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The incoming message is ignored; this only starts LoadResHandler's 500 ms polling.
			mLoadResHandler.sendMessageDelayed(new Message(), 500);
		}
	}

	class LoadResHandler extends Handler {
		public void handleMessage(Message message){
			super.handleMessage(message);
			// Once loaded, the ad case waits 2000 ms for Game and 3000 ms for finish, otherwise 10
			// ms and 1000 ms. The else branch has no limit, so it polls until bLoaded becomes
			// true.
			if (Splash.bLoaded) {
				if (BigAd.hasLastBigAd() && AD.inId.length() > 4 && !AD.hasPayNoAds) {
					Message msg = new Message();
					msg.what = 0;
					mHandler = new CheckJniHandler();
					mHandler.sendMessageDelayed(msg, 2000);

					msg = new Message();
					msg.what = 0;
					mHandlerFinish = new FinishHandler();
					mHandlerFinish.sendMessageDelayed(msg, 3000);
				} else {
					Message msg = new Message();
					msg.what = 0;
					mHandler = new CheckJniHandler();
					mHandler.sendMessageDelayed(msg, 10);

					msg = new Message();
					msg.what = 0;
					mHandlerFinish = new FinishHandler();
					mHandlerFinish.sendMessageDelayed(msg, 1000);
				}
			} else {
				// Resources not loaded yet; poll again
				mLoadResHandler.sendMessageDelayed(new Message(), 500);
			}
		}
	}

	class CheckJniHandler
	extends Handler
	{
		public CheckJniHandler()
		{
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Each message delivered here starts another Game activity.
			Intent intent = new Intent(Splash.this, Game.class);
			startActivity(intent);

			return;
		}
	}

	class FinishHandler
	extends Handler
	{
		public FinishHandler()
		{
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Splash.this.finish();

			return;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back only hides the ad and close button, and the
		// activity stays until FinishHandler runs.
		image_ad.setVisibility(View.GONE);
		image_close.setVisibility(View.GONE);
	};

	public static boolean isGooglePlayServiceAvailable(Context context) {
		// The check result is ignored; the service is always reported as available
		GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		return true;
	}
}
