/*
 * Shared static settings read across the app: ad unit and app identifiers, flags and counters.
 * These are plain public static fields with no locking, and any class in the program can change
 * them. SplashActivity writes startTimes and ex_PayAudioTransactional at launch, Game reads
 * notificationActionPrefix, and AppOpenManager copies appOpenAdUnitId once when that class loads.
 */
package org.cocos2dx.cpp;

public class exactly_queue {
	/**
	 * Number of launches before the current one, loaded from start_times by SplashActivity.
	 */
	public static int startTimes = 0;
	public static boolean ex_PayAudioTransactional = false;
	public static String id = "YOUR_AD_UNIT_ID_1";
	public static String ex_DocumentBringId = "YOUR_SLOT_ID_1";
	public static String ex_TopicVideoMinkowski = "YOUR_SLOT_ID_2";
	public static String ex_RvalueRice = "YOUR_SLOT_ID_3";
	public static String ex_InsectBin = "YOUR_AD_UNIT_ID_2";
	public static String ex_CottonHurry = "YOUR_AD_UNIT_ID_3";
	public static String ex_Appearance = "YOUR_AD_UNIT_ID_1";
	public static String ex_KeyMelon = "YOUR_AD_UNIT_ID_4";
	public static String ex_RememberDefer = "YOUR_AD_UNIT_ID_5";
	public static String appOpenAdUnitId = "YOUR_AD_UNIT_ID_6";
	public static String ex_Native = "YOUR_AD_UNIT_ID_7";
	public static String ex_AlgorithmRuler = "";
	public static String ex_CompeteAppUnary="YOUR_APP_ID";


	public static boolean ex_TombLevel=true;

	public static boolean ex_Million=false;
	public static boolean ex_PostfixCommand=false;

	public static int ex_Queue=0;
	public static int ex_Journalist=2;


	public static String ironSourceAppKey= "YOUR_APP_KEY";

	public static String ex_ConversationGenericity= "";

	public static int ex_Fireplace=0;



	public static int ex_Dataset=0;


	public static int ex_Single=1;


	public static String talkingDataAppId="YOUR_ANALYTICS_APP_ID";


	/**
	 * Game appends a fixed suffix to this value to form the reminder intent's action, so changing
	 * it changes that action.
	 */
	public static String notificationActionPrefix="125";


	public static String ex_CilImport="";


	public static String ex_Searching="";
	public static String ex_AgeCommunication="";

	public static String ex_Loose="";

	public static String ex_Top="";


}
