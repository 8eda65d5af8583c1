/*
 * Hosts the cocos2d-x game activity and connects the game's native code to ads, sharing, store
 * pages and purchases. cppMsgSendToJava posts an integer code to CheckJniHandler, which runs on
 * the main thread and maps each code to one action, such as toggling a native ad view, showing an
 * interstitial or the exit panel, or starting a purchase. The same handler also receives a tick
 * (what 20000), started in onCreate, that reschedules itself every second. Each tick advances
 * count, polls flags set elsewhere and reports video-ad readiness back to native code. The three
 * native ad views and the exit panel are created hidden in onCreate and are only made visible
 * later.
 */
package treasure.hunt.solitaire.match;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lansalix.adstatistics.ADCtrl;
import com.lansalix.adstatistics.BigAd;
import com.lansalix.adstatistics.ImageDownloader;
import com.lansalix.adstatistics.NewAdCtrl;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends Billing {

	/**
	 * Runs the one-second tick and all message codes; onDestroy clears its queue.
	 */
	CheckJniHandler mHandler1;
	/**
	 * Static, so it outlives a single activity instance; initOurBigAd only creates it when it is
	 * still null.
	 */
	public static ImageDownloader imgDown = null;
	FrameLayout fl_exit = null;
	ImageView image_ad = null;
	/**
	 * Set once the big-ad image download has started, so the tick stops retrying it.
	 */
	boolean hasSetBigAdImg = false;
	NativeExpressAdView nativeAdView = null;
	NativeExpressAdView nativeAdViewMid = null;
	NativeExpressAdView nativeAdViewSmall = null;
	/**
	 * Ticks since onCreate, so roughly seconds; it also serves as the clock for the interstitial
	 * cooldown.
	 */
	int count = 0; 
	/**
	 * Tick count at the last interstitial; 0 means none has been shown yet, which lets the first
	 * request through.
	 */
	int lastShowAd = 0;
	/**
	 * Set by message 8 and consumed on the next tick, so the video ad is shown from the tick and
	 * not directly from the request.
	 */
	boolean showVideo = false;

	// 统计事件
	public static void sendStatistics(String logString) {
		// The event is forwarded only when logger is non-null; otherwise only the log line is
		// written.
		Log.e("fff","sendStatistics"+logString);
		if(logger != null)
			logger.logEvent(logString);
	}

	/**
	 * Records a purchase with the Umeng game analytics agent, passing count and price unchanged.
	 */
	public static void buy(String name, int count, int price) {
		Log.e("fff","buy "+name+" count = "+count+" price = "+price);
		UMGameAgent.buy(name, count, price);
	}

	public static void use(String name, int count, int price) {
		Log.e("fff","use "+name+" count = "+count+" price = "+price);
		UMGameAgent.use(name, count, price);
	}
	

    ShareDialog shareDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler1 = new CheckJniHandler();
		// Starts the tick loop: the first 20000 message fires after one second, and each tick then
		// posts the next one.
		Message msgTmp= new Message();
		msgTmp.what = 20000;
		mHandler1.sendMessageDelayed(msgTmp, 1000);

		// Publishes this activity through a static field on CJni before init and the ad setup run.
		CJni.sContext = this;
		mHandler = new Cocos2dxHandler(this);
		init();
		Cocos2dxHelper.init(this);
		// Each loader adds its view to the content and hides it. Views added later draw above
		// earlier ones, so the mid and small ads sit above the exit panel.
		loadNativeAd();
		initOurBigAd();
		loadNativeAdMid();
		loadNativeAdSmall();

		WindowManager wm=(WindowManager) getSystemService(Context.WINDOW_SERVICE);
		float width=wm.getDefaultDisplay().getWidth();
		float height=wm.getDefaultDisplay().getHeight();
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float densityDpi = dm.densityDpi;
		Log.e("fff","width = " + width + " densityDpi = " + densityDpi + " width/densityDpi = " + width/densityDpi);
		// Native ads are enabled only on screens of at least 480x800 pixels whose width in inches
		// (pixels over densityDpi) is at least 2.482. For example, 1080 px at 420 dpi gives about
		// 2.57 and enables them, while 720 px at 320 dpi gives 2.25 and disables them.
		if(width>=480&&height>=800&&width/densityDpi >= 2.482){
			AD.bShowNative = true;
		} else {
			AD.bShowNative = false;
		}



       // Must exist before the handler receives its first share request, code 1.
       shareDialog = new ShareDialog(this);

    }
	
	
	@Override
	public void videoAdComplete() {
		// After the inherited handling, tells native code that a video was watched, passing an
		// empty string.
		super.videoAdComplete();
		Log.e("videoAdComplete", "videoAdComplete");
		sendVideoWatched("");
	}
	
	public static native void sendVideoStatus(int status);
	
	public static native void sendVideoWatched(String str);

	/*!
	 * 打开另一个APP的市场页面
	 */
	public void openPlayApp(String packageName)
	{
		// Opens the store listing of packageName through a market URI.
		Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
		startActivity(localIntent);
	}
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView()
	{
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Game should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		// The chooser above asks for 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		return glSurfaceView;
	}

	/**
	 * The left, mid and small native ads are paused and resumed with the activity.
	 */
	@Override
	public void onResume() {
		// Ad views are resumed before the superclass resume here, and paused before the superclass
		// pause in onPause.
		if(nativeAdView!=null)
			nativeAdView.resume();
		if(nativeAdViewMid!=null)
			nativeAdViewMid.resume();
		if(nativeAdViewSmall!=null)
			nativeAdViewSmall.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		if(nativeAdView!=null)
			nativeAdView.pause();
		if(nativeAdViewMid!=null)
			nativeAdViewMid.pause();
		if(nativeAdViewSmall!=null)
			nativeAdViewSmall.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Removing every pending message stops the tick loop, because a tick only schedules the
		// next one when it runs.
		mHandler1.removeCallbacksAndMessages(null);
		if(nativeAdView!=null)
			nativeAdView.destroy();
		if(nativeAdViewMid!=null)
			nativeAdViewMid.destroy();
		if(nativeAdViewSmall!=null)
			nativeAdViewSmall.destroy();
		super.onDestroy();
	}

	// 用cpp来传递消息
	public void cppMsgSendToJava(int msg){
		// Posting to mHandler1 runs the action for msg on the handler's thread, in arrival order
		// with the ticks.
		Message msgTmp= new Message();
		msgTmp.what = msg;
		mHandler1.sendMessage(msgTmp);
	}
	// 定时检查时间到否
	class CheckJniHandler extends Handler {      
		@Override   
		public void handleMessage(Message msg) {    
			super.handleMessage(msg);     
			//处理消息       
			if (msg.what == 20000) {
				// count never resets, so the thresholds below measure time since onCreate.
				count++;
				// In test mode, tick 15 grants product 6 and a watched-video event. The reported
				// video status also flips in ten-tick bands: ready below 10, not ready 10-19,
				// ready 20-29 and not ready 30-39. From tick 40 on, this block sends nothing.
				if (AD.doRewardTest)
				{
					if (count == 15) {
						Log.e("fff", "#####get money");
						notifyBuyItem(6);
                        sendVideoWatched("");
					}
					if (count < 10) {
						Log.e("fff", "#####v is ready");
						sendVideoStatus(1);
					}
					else
					if (count < 20) {
						Log.e("fff", "#####v is not ready");
						sendVideoStatus(0);
					}
					else
					if (count < 30) {
						Log.e("fff", "#####v is ready");
						sendVideoStatus(1);
					}
					else
					if (count < 40) {
						Log.e("fff", "#####v is not ready");
						sendVideoStatus(0);
					}
				}
				// Retries the big-ad image from the third tick onward if initOurBigAd found no big
				// ad. The placeholder background depends on nBigType.
				if (!hasSetBigAdImg && count > 2){
					if (BigAd.hasBigAd()) {
						Log.e("fff", "############# imgDown download2 ");
						imgDown.download(BigAd.getCurrentImgUrl(), image_ad);
						if (AD.nBigType == 1) {
							image_ad.setBackgroundResource(R.drawable.nvdownloading1);
						}
						else {
							image_ad.setBackgroundResource(R.drawable.nvdownloading2);
						}
						hasSetBigAdImg = true;
					}
				}
				// openOurGame takes priority over isShowOtherAd, and each flag is cleared when
				// handled. A pending isShowOtherAd therefore waits for a later tick.
				if (CJni.openOurGame)
				{
					CJni.openOurGame = false;
					Log.e("openOurGame",ADCtrl.ourAppGamePackage);
					openPlayApp(ADCtrl.ourAppGamePackage);
				}
				else
				if (CJni.isShowOtherAd)
				{
					Log.e("fff","show otherAd");
					showBetterOtherAd();
					CJni.isShowOtherAd = false;
				}
				// Every third tick (count 2, 5, 8, ...) reports the real video-ad readiness as 1
				// or 0.
				if (count % 3 == 2) {
					if(isVideoAdReady()) {
						Log.e("fff", "#####v is ready");
						sendVideoStatus(1);
					}
					else {
						sendVideoStatus(0);
					}
				}
				// The flag is cleared before showing, so each request shows the video once.
				if (showVideo) {
					showVideo = false;
					showBetterVideoAd();
				}
				
				// Each tick schedules the next one a second later.
				Message msgTmp= new Message();
				msgTmp.what = 20000;
				mHandler1.sendMessageDelayed(msgTmp, 1000);
			}
			else
			if (msg.what == 0)
			{
				Log.e("fff","##### show good");
				// Opens this app's own store listing; code 30 below does the same.
				String str = getPackageName();
				Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+str));
				startActivity(localIntent);
			}
			else
			if (msg.what == 1)
			{
				Log.e("fff","##### show share");
                // Uses the Facebook share dialog with the store link when it can show link
                // content. Otherwise it falls back to a plain-text send chooser built from string
                // resources.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                            .build();

                    shareDialog.show(linkContent);
                }else{

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.subject));
                    intent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.content)+" "+getResources().getString(R.string.app_name)+" \n https://play.google.com/store/apps/details?id="+getPackageName());
                    startActivity(Intent.createChooser(intent,getResources().getString(R.string.title)));
                }
			}
			else
			if (msg.what == 3)
			{
				Log.e("fff","##### show ad");
				// Interstitials are limited to one per more than 60 ticks. If one is shown at
				// count 100, lastShowAd becomes 100 and requests are ignored until count reaches
				// 161.
				if(count-lastShowAd>60 || lastShowAd==0)
				{
					showBetterInterstitialAd();
					lastShowAd = count;
				}
			}
			else
			if (msg.what == 6)
			{
				Log.e("fff","##### show rate");
				// The rating dialog comes from NewAdCtrl.
				NewAdCtrl.dialogRate();
			}
			else
			if (msg.what == 7)
			{
				Log.e("fff","##### show more");
				// Any exception from showBetterMore is caught and ignored here.
				try{
					showBetterMore();
				}catch(Exception e){
				}
			}
			else
			if (msg.what == 20)
			{
				// Codes 20-25 show or hide the mid, left and small native ads. A show only takes
				// effect when the show method's flags allow it, while a hide always applies.
				Log.e("fff","##### showNativeMid1");
				showNativeMid();
			}
			else
			if (msg.what == 21)
			{
				Log.e("fff","##### hideNativeMid1");
				hideNativeMid();
			}
			else
			if (msg.what == 22)
			{
				Log.e("fff","##### showNativeLeft1");
				showNative();
			}
			else
			if (msg.what == 23)
			{
				Log.e("fff","##### hideNativeLeft1");
				hideNative();
			}
			else
			if (msg.what == 24)
			{
				Log.e("fff","##### showNativeSmall1");
				showNativeSmall();
			}
			else
			if (msg.what == 25)
			{
				Log.e("fff","##### hideNativeSmall1");
				hideNativeSmall();
			}
			else
			if (msg.what == 8)
			{
				Log.e("fff","##### show video ad");
				// Only sets a flag; the next tick shows the video ad, up to about a second later.
				showVideo = true;
			}
			else
			if (msg.what == 30)
			{
				String pkg = getPackageName();
				Intent in = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg));
				startActivity(in);
			}
			else
			if (msg.what == 51)
			{
				// Code 51 goes through onBuyGasButtonClicked. Codes 52-64 call buyItem(code - 50);
				// for example, 57 buys item 7.
				onBuyGasButtonClicked(null);
				Log.e("fff","##### buy item 1");
			}
			else
			if (msg.what == 52)
			{
				buyItem(2);
				Log.e("fff","##### buy item 2");
			}
			else
			if (msg.what == 53)
			{
				buyItem(3);
				Log.e("fff","##### buy item 3");
			}
			else
			if (msg.what == 54)
			{
				buyItem(4);
				Log.e("fff","##### buy item 4");
			}
			else
			if (msg.what == 55)
			{
				buyItem(5);
				Log.e("fff","##### buy item 5");
			}
			else
			if (msg.what == 56)
			{
				buyItem(6);
				Log.e("fff","##### buy item 6");
			}
			else
			if (msg.what == 57)
			{
				buyItem(7);
				Log.e("fff","##### buy item 7");
			}
			else
			if (msg.what == 58)
			{
				buyItem(8);
				Log.e("fff","##### buy item 8");
			}
			else
			if (msg.what == 59)
			{
				buyItem(9);
				Log.e("fff","##### buy item 9");
			}
			else
			if (msg.what == 60)
			{
				buyItem(10);
				Log.e("fff","##### buy item 10");
			}
			else
			if (msg.what == 61)
			{
				buyItem(11);
				Log.e("fff","##### buy item 11");
			}
			else
			if (msg.what == 62)
			{
				buyItem(12);
				Log.e("fff","##### buy item 12");
			}
			else
			if (msg.what == 63)
			{
				buyItem(13);
				Log.e("fff","##### buy item 13");
			}
			else
			if (msg.what == 64)
			{
				buyItem(14);
				Log.e("fff","##### buy item 14");
			}
			else
			if (msg.what == 2)
			{
				Log.e("fff","##### show dialog");
				// Shows the custom exit panel with the current big-ad image when a big ad exists
				// and AD.isShowAd is set; otherwise it uses NewAdCtrl.dialog. Either way the event
				// is logged.
				if(BigAd.hasBigAd() && AD.isShowAd) {				

					fl_exit.setVisibility(View.VISIBLE);
					imgDown.download(BigAd.getCurrentImgUrl(), image_ad);
					if (AD.nBigType == 1) {
						image_ad.setBackgroundResource(R.drawable.nvdownloading1);
					}
					else {
						image_ad.setBackgroundResource(R.drawable.nvdownloading2);
					}
					Log.e("fff", "############# imgDown download 1");
					Log.e("fff", "############# imgDown download =" + BigAd.getCurrentImgUrl());
				}
				else {
					NewAdCtrl.dialog();
				}
 				AdAllActivity.logger.logEvent("show exit dialog");
			}
		}
	}

	/**
	 * Builds the exit panel from exit_layout, adds it over the whole content, wires its buttons
	 * and starts loading the big-ad image. The panel stays hidden until code 2 arrives.
	 */
	public void initOurBigAd() {
		Log.e("fff","############# 1 ");
		fl_exit = (FrameLayout)LayoutInflater.from(Game.this).inflate(R.layout.exit_layout, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

		DisplayMetrics outMetrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics); 
		params.gravity = Gravity.CENTER;
		addContentView(fl_exit, params);
		ImageView more = (ImageView) fl_exit.findViewById(R.id.btn_more);
		more.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The more and no buttons, and a tap on the ad image, post to laterHandler, which
				// moves to the next big ad one second later.
				showBetterMore();
				Message msgTmp= new Message();
				msgTmp.what = 1;
				laterHandler.sendMessageDelayed(msgTmp, 1000);
			}
		});
		ImageView btn_no = (ImageView)fl_exit.findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				fl_exit.setVisibility(View.GONE);
				Message msgTmp= new Message();
				msgTmp.what = 1;
				laterHandler.sendMessageDelayed(msgTmp, 1000);
			}
		});
		ImageView btn_yes = (ImageView)fl_exit.findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the panel, finishes the activity and then kills the process.
				fl_exit.setVisibility(View.GONE);
				finish();
				Process.killProcess(Process.myPid());
			}
		});
		Log.e("fff","############# 2 ");
		image_ad = (ImageView) fl_exit.findViewById(R.id.image_ad);
		image_ad.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
 				// Opens the current big ad's market URL only when a big ad exists; the move to the
 				// next ad is queued either way.
 				if(BigAd.hasBigAd()) {
					Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(BigAd.getCurrentMarketUrl()));
					startActivity(localIntent);
				}
				Message msgTmp= new Message();
				msgTmp.what = 1;
				laterHandler.sendMessageDelayed(msgTmp, 1000);
			}
		});
		fl_exit.setVisibility(View.GONE);
		// Reused across activity instances because the field is static.
		if(imgDown == null)
			imgDown = new ImageDownloader();
		// When a big ad is already known, its image loads now and hasSetBigAdImg stops the tick
		// from retrying.
		if (BigAd.hasBigAd()) {
			Log.e("fff", "############# imgDown download ");
			imgDown.download(BigAd.getCurrentImgUrl(), image_ad);
			if (AD.nBigType == 1) {
				image_ad.setBackgroundResource(R.drawable.nvdownloading1);
			}
			else {
				image_ad.setBackgroundResource(R.drawable.nvdownloading2);
			}
			hasSetBigAdImg = true;
		}
		Log.e("fff","############# 10 ");
	}
	
	public void showNative()
	{
		// Shown only when no-ads has not been bought, the screen passed the size check in
		// onCreate, the view exists and isShowAd is set.
		if (!AD.hasPayNoAds && AD.bShowNative)
		{
			Log.e("fff","############# showNative ");
			if(nativeAdView!=null && AD.isShowAd)
				nativeAdView.setVisibility(View.VISIBLE);
		}	
	}

	public void hideNative()
	{
		Log.e("fff","############# hideNative ");
		if(nativeAdView!=null)
			nativeAdView.setVisibility(View.GONE);
	}

	/**
	 * A fixed 280x280 dp view pinned bottom-left; it starts loading at once but stays hidden until
	 * showNative.
	 */
	public void loadNativeAd(){
		nativeAdView = new NativeExpressAdView(this);
		nativeAdView.setAdUnitId(AD.nativeId);
		nativeAdView.setAdSize(new AdSize(280, 280));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.LEFT;
		addContentView(nativeAdView,params);

		// The request names a test device, so that device receives test ads.
		AdRequest request = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		nativeAdView.loadAd(request);
		nativeAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
		nativeAdView.setVisibility(View.GONE);
	}

	/**
	 * Converts pixels to dp, rounded to the nearest whole number. For example, 1080 px at density
	 * 2.625 gives 411.43, plus 0.5 makes 411.93, truncated to 411.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Spans the screen width, converted to dp because AdSize takes dp, at 132 dp tall, centered at
	 * the bottom.
	 */
	public void loadNativeAdMid(){

		WindowManager wm=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int wdp = px2dip(this,width);
		Log.e("fff","############# wdp "+wdp);

		nativeAdViewMid = new NativeExpressAdView(this);
		nativeAdViewMid.setAdUnitId(AD.nativeMidId);
		nativeAdViewMid.setAdSize(new AdSize(wdp, 132));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		addContentView(nativeAdViewMid, params);

		AdRequest request = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		nativeAdViewMid.loadAd(request);
		nativeAdViewMid.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
		nativeAdViewMid.setVisibility(View.GONE);
	}
	
	/**
	 * Built like the mid ad but 80 dp tall, and its request names a second test device.
	 */
	public void loadNativeAdSmall(){
		WindowManager wm=(WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int wdp = px2dip(this,width);
		Log.e("fff","############# wdp "+wdp);

		nativeAdViewSmall = new NativeExpressAdView(this);
		nativeAdViewSmall.setAdUnitId(AD.nativSmallId);
		nativeAdViewSmall.setAdSize(new AdSize(wdp, 80));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.CENTER;
		addContentView(nativeAdViewSmall, params);

		AdRequest request = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("9549DFCE44633395B7AF5FA2DA6281D5")
				.build();
		nativeAdViewSmall.loadAd(request);
		nativeAdViewSmall.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
		nativeAdViewSmall.setVisibility(View.GONE);
	}

	
	/**
	 * Uses the same gates as showNative.
	 */
	public void showNativeMid()
	{
		Log.e("fff","############# showNative ");
		if (!AD.hasPayNoAds && AD.bShowNative) 
		{
			if (nativeAdViewMid != null && AD.isShowAd) {
				nativeAdViewMid.setVisibility(View.VISIBLE);
			}
		}
	}

	public void hideNativeMid()
	{
		Log.e("fff","############# hideNative ");
		if(nativeAdViewMid!=null)
			nativeAdViewMid.setVisibility(View.GONE);
	}
	
	public void showNativeSmall()
	{
		Log.e("fff","############# showNative ");
		if (!AD.hasPayNoAds && AD.bShowNative)
		{
			if (nativeAdViewSmall != null && AD.isShowAd) {
				nativeAdViewSmall.setVisibility(View.VISIBLE);

			}
		}
	}
	
	public void hideNativeSmall()
	{
		Log.e("fff","############# hideNative ");
		if(nativeAdViewSmall!=null)
			nativeAdViewSmall.setVisibility(View.GONE);
	}
	

	/**
	 * Any message, whatever its what, advances BigAd to the next index. If a big ad exists, it
	 * loads that ad's image with the placeholder background chosen by nBigType.
	 */
	class LaterChange extends Handler {
		@Override
		public void handleMessage(Message msg) {
			BigAd.changeIdx();	
			if(BigAd.hasBigAd())
			{
				imgDown.download(BigAd.getCurrentImgUrl(), image_ad);
				if (AD.nBigType == 1) {
					image_ad.setBackgroundResource(R.drawable.nvdownloading1);
				}
				else {
					image_ad.setBackgroundResource(R.drawable.nvdownloading2);
				}
				Log.e("fff", "############# imgDown download ");
			}
		}
	}
	/**
	 * Created at field initialization, before onCreate, so the exit-panel listeners can post to
	 * it.
	 */
	LaterChange laterHandler = new LaterChange();

	/**
	 * Reports the product to native code; the test-mode tick also uses it to grant product 6.
	 */
	public static void notifyBuyItem(int product_id) {
		Log.e("fff","#####notifyBuyItem = " + product_id);
		notifyItemBought(product_id);
	} 

	public static native void notifyItemBought(int product_id);

}
