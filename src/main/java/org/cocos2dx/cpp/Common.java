/*
 * Static bridge between the native game engine and Android. Native methods declared here carry
 * clipboard, sign-in and share results back to native code. The static methods read device, locale
 * and version data, launch intents (mail, store pages, URLs, settings), drive vibration and
 * haptics, and forward anti-addiction, auth and online-parameter queries to SDK facades. Many
 * methods need AndroidCommon.appActivity to be set, and every channel predicate goes through
 * getUmengChannelByAndroid, which caches the manifest APP_STORE value in currentChannel. Clipboard
 * reads return text directly when they can, and otherwise poll on the main looper and report
 * through HandleGetStringFromClipboard.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenratra.antiaddiction.YFAntiaddiction;
import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.config2.GdprManager;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.utils.NetworkUtils;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.androidnative.AndroidNativeShareBridge;
import com.dalnezo.playcity.bridge.sdk.google.AndroidBridgeGoogleReview;
import com.dalnezo.playcity.bridge.utils.CTLogger;
import com.dalnezo.playcity.bridge.utils.JSONUtils;
import com.dalnezo.playcity.bridge.yifan.AnalyticsManager;
import com.dalnezo.playcity.bridge.yifan.YiFanCommon;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * All members are static, so the fields below are one shared copy for the whole process: channel
 * cache, vibrator, reflective method handle and clipboard retry budget.
 */
public class Common {
	public static final String TAG = "Common-Java";
	private static final String defaultChannel = "taptap";

	/**
	 * Each group of int codes below restarts at 0, so the same number means different things
	 * depending on which group the receiver expects.
	 */
	public static final int EFetchResultCode_Success =0;
	public static final int EFetchResultCode_Failure =1;

	/**
	 * Ad callback events; Reward (3) is a separate code from Close (1), so a rewarded flow can
	 * report both.
	 */
	public static final int EAdResultCode_Show =0;
	public static final int EAdResultCode_Close =1;
	public static final int EAdResultCode_Click =2;
	public static final int EAdResultCode_Reward =3;
	public static final int EAdResultCode_Error =4;

	/**
	 * Banner lifecycle states, numbered 0 to 3 in lifecycle order from no banner to load failure.
	 */
	public static final int EAdBannerStateType_Null=0;
	public static final int EAdBannerStateType_Fetching=1;
	public static final int EAdBannerStateType_Display=2;
	public static final int EAdBannerStateType_LoadFailed=3;

	/**
	 * Platform ids 0 to 47 that GetAdPlatformType maps platform name suffixes onto.
	 */
	public static final int EEAdPlatformTypeType_Admob =0;
	public static final int EAdPlatformType_AdNative =1;
	public static final int EAdPlatformType_TouTiao =2;
	public static final int EAdPlatformType_TTNative =3;
	public static final int EAdPlatformType_Chartboost =4;
	public static final int EAdPlatformType_Upltv =5;
	public static final int EAdPlatformType_AdColony =6;
	public static final int EAdPlatformType_AppLovin =7;
	public static final int EAdPlatformType_Alnative =8;
	public static final int EAdPlatformType_Appnext =9;
	public static final int EAdPlatformType_Annative =10;
	public static final int EAdPlatformType_Avocarrot =11;
	public static final int EAdPlatformType_Avonative =12;
	public static final int EAdPlatformType_Batmobi =13;
	public static final int EAdPlatformType_Centrixlink =14;
	public static final int EAdPlatformType_DU =15;
	public static final int EAdPlatformType_DUnative =16;
	public static final int EAdPlatformType_Facebook =17;
	public static final int EAdPlatformType_Fbnative =18;
	public static final int EAdPlatformType_Fbidding =19;
	public static final int EAdPlatformType_Zenratra =20;
	public static final int EAdPlatformType_Heyzap =21;
	public static final int EAdPlatformType_Hznative =22;
	public static final int EAdPlatformType_Inmobi =23;
	public static final int EAdPlatformType_Imnative =24;
	public static final int EAdPlatformType_Inneractive =25;
	public static final int EAdPlatformType_Ironsource =26;
	public static final int EAdPlatformType_Mobvista =27;
	public static final int EAdPlatformType_Tapjoy =28;
	public static final int EAdPlatformType_Unity =29;
	public static final int EAdPlatformType_Vungle =30;
	public static final int EAdPlatformType_Unknown =31;
	public static final int EAdPlatformType_CN_TEST_AD =32;
	public static final int EAdPlatformType_CN_OPPO_AD =33;
	public static final int EAdPlatformType_CN_VIVO_AD =34;
	public static final int EAdPlatformType_CN_XIAOMI_AD =35;
	public static final int EAdPlatformType_CN_GDT_AD =36;
	public static final int EAdPlatformType_CN_M4399_AD =37;
	public static final int EAdPlatformType_CN_LEDOU_AD =38;
	public static final int EAdPlatformType_CN_YUMI_AD =39;
	public static final int EAdPlatformType_CN_UC_AD =40;
	public static final int EAdPlatformType_CN_SHENQI_AD =41;
	public static final int EAdPlatformType_CN_TT_AD =42;
	public static final int EAdPlatformType_CN_HERMES_AD =43;
	public static final int EAdPlatformType_CN_HUAWEI_AD =44;
	public static final int EAdPlatformType_CN_MEIZU_AD =45;
	public static final int EAdPlatformType_CN_TOPON_AD =46;
	public static final int EAdPlatformType_CN_YOUDAO_AD =47;

	/**
	 * Ranking results use the same 0/1 success/failure numbering as the fetch codes above.
	 */
	public static final int ERankingFetchResultCode_Success =0;
	public static final int ERankingFetchResultCode_Failure =1;

	/**
	 * Purchase results add Cancel (2), so a user abort can be told apart from a failure.
	 */
	public static final int EPurchaseResultCode_Success =0;
	public static final int EPurchaseResultCode_Failure =1;
	public static final int EPurchaseResultCode_Cancel =2;

	// 弹窗类型
	public final static int EPopAdType_Homepage = 0; // 主页弹窗
	public final static int EPopAdType_Self = 1; // 自有弹窗
	public final static int EPopAdType_Others = 2; // 其他充值比例高的弹窗
	public final static int EPopAdType_NodeBefore = 3; // 节点前
	public final static int EPopAdType_NodeAfter = 4; // 节点后
	public final static int EPopAdType_SwitchIn = 5; // 切入

	private static final String HARMONY_OS = "harmony";

	/**
	 * One-way flag; only setCppStart writes it, and nothing in this class resets it to false.
	 */
	public static boolean cpp_start = false;
	/**
	 * Written only by setGameIsDebug.
	 */
	public static boolean game_is_debug_ = false;
	/**
	 * Written by setGameIsDev; when true, getOnlineParam also logs each key and value.
	 */
	public static boolean game_is_dev_ = false;

	/**
	 * Kept so that StopVibrator can cancel the pattern started by RunVibrator; it stays null until
	 * the first RunVibrator call, and until then StopVibrator does nothing.
	 */
	public static Vibrator vibrator;

	/**
	 * Lazily resolved handle to the activity's runOnGLThread(Runnable); if the lookup fails it
	 * stays null, so the next runOnGLThread call tries the lookup again.
	 */
	protected static Method _reRunOnGLThread = null;

	/**
	 * Returned as-is by GetMGUserId; public, and not assigned in this class apart from its initial
	 * empty value.
	 */
	public static String mg_user_id_ = "";

	private static final String contactUsContent  = "已复制到剪贴板";
	private static final String defaultShare = "";
	/**
	 * Written by SetOtherInviterFirebaseID and read back unchanged by GetParentInviterFirebaseID.
	 */
	private static String otherInviterFirebaseId_= "";

	/**
	 * Channel cache; while it is empty, getUmengChannelByAndroid repeats the manifest lookup on
	 * each call.
	 */
	private static String currentChannel = "";

	/**
	 * Preferred over AndroidCommon.appActivity by IsNetworkReachability; not assigned in this
	 * class.
	 */
	private static Context mContext;

	/**
	 * Remaining retries for the CheckStringFromClipboard poll chain; GetStringFromClipboard sets
	 * it to 20 just before the first poll.
	 */
	private static int checkClipboardCount = 0;
	private static int checkAdjustAttributionCount = 0;

	/**
	 * Implemented in the native library; calling any of these before that library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public static native void BindAccountFailedCallBack(String message,int errorCode);
	public static native void BindAccountSuccessCallBack(String account);
	public static native void HandleSignInWithWechatComplete(boolean success,String errorMsg);
	public static native void HandleSignOutWithWechatComplete(boolean success,String errorMsg);
	public static native void ShareImageToWeixinComplete(boolean success);
	public static native void HandleGetStringFromClipboard(String clipBoardStr);

	/**
	 * One polling step: if a primary clip exists, it reports the first item's text; otherwise it
	 * either schedules itself again or reports an empty string. Every call ends in exactly one
	 * HandleGetStringFromClipboard call or one reschedule.
	 */
	private static void CheckStringFromClipboard()
	{
		Log.i(TAG, "Handler2 clip data");
		ClipboardManager clipboard = (ClipboardManager) AndroidCommon.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// 检测是否有复制内容
		if(!clipboard.hasPrimaryClip()){
			Log.i(TAG, "hasPrimaryClip2 is false");
			// Trace with a budget of 20: each miss lowers the count and reposts 500 ms later, so a
			// clipboard that never becomes readable is checked 21 times, about 10.5 s after
			// GetStringFromClipboard including its first 500 ms delay, before "" is reported.
			if (checkClipboardCount > 0)
			{
				checkClipboardCount--;
				Handler handler = new Handler(Looper.getMainLooper());

				// Posting to the main looper keeps every retry on the UI thread, whichever thread
				// started the chain.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CheckStringFromClipboard();
					}
				}, 500);
			}
			else
			{
				// Budget used up: native code still receives one answer for the chain.
				HandleGetStringFromClipboard("");
			}
			return;
		}
		// Clearing the budget here stops leftover retries from carrying over once a clip has been
		// found.
		checkClipboardCount = 0;
		ClipData clipData = clipboard.getPrimaryClip();
		// A clip that exists but has no items is reported as an empty string instead of being
		// polled again.
		if (clipData != null && clipData.getItemCount() > 0){
			CharSequence text = clipData.getItemAt(0).getText();
			// getText is null for clips that hold only a URI or an intent, and those are reported
			// as an empty string.
			String clipText = text != null ? text.toString() : "";
			Log.d(TAG, "clipText2: " + clipText);
			HandleGetStringFromClipboard(clipText);
		}else{
			HandleGetStringFromClipboard("");
			Log.d(TAG, "clipData2 false ");
		}
	}

	/**
	 * Has two delivery paths: readable text is returned directly and no callback fires; otherwise
	 * the method returns "" and the answer arrives through HandleGetStringFromClipboard, either at
	 * once (no activity, no clipboard, no text, exception) or later from the poll chain. Callers
	 * must treat a "" return as "wait for the callback".
	 */
	public static String GetStringFromClipboard()
	{
		Context context = AndroidCommon.appActivity;
		// Without an activity there is no context for the clipboard service, so the empty answer
		// is sent at once.
		if (context == null)
		{
			Log.i(TAG, "AndroidCommon.appActivity == null");
			HandleGetStringFromClipboard("");
			return "";
		}
		try {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null)
			{
				ClipData clipData = clipboard.getPrimaryClip();
				// Android can return null here when the app is not allowed to read the clipboard
				// at that moment, for example on Android 10 and later before the app has input
				// focus, so the read is retried later instead of being answered now.
				if (clipData == null)
				{
					Log.i(TAG, "ClipData2 is null");
					// 剪贴板暂不可读时，延迟后再轮询
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							// The budget is set inside the delayed runnable, so the 20 retries
							// start counting from the first poll and not from this call.
							checkClipboardCount = 20;
							CheckStringFromClipboard();
						}
					}, 500);
				}
				else
				{
					// An item without text falls through to the empty-string callback below, the
					// same as a clip with no items.
					if (clipData.getItemCount() > 0)
					{
						ClipData.Item item = clipData.getItemAt(0);
						if (item != null)
						{
							CharSequence text = item.getText();
							if (text != null)
							{
								return text.toString();
							}
						}
					}
					HandleGetStringFromClipboard("");
				}
			}
			else
			{
				HandleGetStringFromClipboard("");
				Log.i(TAG, "clipboard is null");
			}
		} catch (Exception e) {
			// Any failure while reading the clipboard still produces exactly one empty-string
			// callback, so native code is not left without an answer.
			Log.i(TAG, "GetStringFromClipboard Exception");
			HandleGetStringFromClipboard("");
			e.printStackTrace();
		}
		return "";
	}

	public static String GetSystemLanguage()
	{
		// Returns the lowercase ISO 639 code of the default locale, for example "en".
		String language = Locale.getDefault().getLanguage();
		CTLogger.devWithTag(TAG, "GetSystemLanguage language = "+language);
		return language;
	}

	public static String GetSystemVersion()
	{
		// Concatenation with "" turns a null RELEASE into the text "null" instead of returning
		// null.
		String version = "" + android.os.Build.VERSION.RELEASE;
		CTLogger.devWithTag(TAG, "GetSystemVersion version = "+version);
		return version;
	}

	public static String GetSystemDevice()
	{
		String model = android.os.Build.MODEL;
		CTLogger.devWithTag(TAG, "GetSystemDevice model = "+model);
		return model;
	}

	/**
	 * The exclusion list is checked first, so a channel string matched by both lists returns
	 * false; a channel in neither list also returns false.
	 */
	public static boolean CheckIsChinaChannel()
	{
		if (Common.isAmazonChannel() || Common.isGooglePlayChannel() || Common.isGlobalHuaweiChannel() || Common.isMGChannel() || Common.isGooglePCChannel())
		{
			return false;
		}
		if (Common.isVivoChannel() || Common.isOppoChannel() || Common.isHuaweiChannel() || Common.isTaptapChannel() || Common.isToutiaoChannel() || Common.isDouyinChannel()
				|| Common.isXiaomiChannel() || Common.isYingyongbaoChannel()|| Common.is4399Channel() || Common.isAliChannel() || Common.isBilibiliChannel() || Common.isKuaishouChannel()
				|| Common.is233Channel()|| Common.isMomoyuChannel() || Common.isWdjChannel() )
		{
			return true;
		}
		return false;
	}

	public static boolean IsChinaTimeZone()
	{
		try
		{
			// Compares the exact zone ID; a zone with the same UTC+8 offset under another ID
			// returns false.
			String tzon = TimeZone.getDefault().getID();
			CTLogger.devWithTag(TAG, "IsChinaTimeZone timezone = "+tzon);
			if (tzon.equals("Asia/Shanghai") || tzon.equals("Asia/Chongqing") || tzon.equals("Asia/Harbin"))
			{
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	public static boolean IsChinaLocale()
	{
		try
		{
			String country = Locale.getDefault().getCountry();
			CTLogger.devWithTag(TAG, "IsChinaLocale country = "+country);
			if (country.equals("")) {
				return true;
			}
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Uses mContext when it is set and AndroidCommon.appActivity otherwise; if both are null,
	 * getSystemService throws NullPointerException.
	 */
	public static boolean IsNetworkReachability() {
		Context context = mContext != null ? mContext : AndroidCommon.appActivity;
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();
		// A network that is still connecting counts as reachable; no active network, for example
		// in airplane mode, gives false.
		return (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) ? false : true;
	}

	public static void LoginChannel() {

	}

	/**
	 * Matches by case-sensitive suffix in a fixed order, and the first match wins, so moving a
	 * check can change the result. For example, "banner_admob" returns 0 at the first check, and
	 * "max_applovin" returns 7. A null platform throws NullPointerException.
	 */
	public static int GetAdPlatformType(String platform) {
		if (platform.endsWith("admob")) {
			return EEAdPlatformTypeType_Admob;
		}
		if (platform.endsWith("adnative")) {
			return EAdPlatformType_AdNative;
		}
		if (platform.endsWith("facebook")) {
			return EAdPlatformType_Facebook;
		}
		if (platform.endsWith("fbidding")) {
			return EAdPlatformType_Fbidding;
		}
		if (platform.endsWith("fbnative")) {
			return EAdPlatformType_Fbnative;
		}
		if (platform.endsWith("appnext")) {
			return EAdPlatformType_Appnext;
		}
		if (platform.endsWith("annative")) {
			return EAdPlatformType_Annative;
		}
		if (platform.endsWith("applovin")) {
			return EAdPlatformType_AppLovin;
		}
		if (platform.endsWith("alnative")) {
			return EAdPlatformType_Alnative;
		}
		if (platform.endsWith("vungle")) {
			return EAdPlatformType_Vungle;
		}
		if (platform.endsWith("unityads")) {
			return EAdPlatformType_Unity;
		}
		if (platform.endsWith("adcolony")) {
			return EAdPlatformType_AdColony;
		}
		if (platform.endsWith("ironsrc")) {
			return EAdPlatformType_Ironsource;
		}
		if (platform.endsWith("mobvista")) {
			return EAdPlatformType_Mobvista;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_Tapjoy;
		}
		if (platform.endsWith("inneractive")) {
			return EAdPlatformType_Inneractive;
		}
		if (platform.endsWith("chartboost")) {
			return EAdPlatformType_Chartboost;
		}
		if (platform.endsWith("inmobi")) {
			return EAdPlatformType_Inmobi;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_Upltv;
		}
		if (platform.endsWith("test")) {
			return EAdPlatformType_CN_TEST_AD;
		}
		if (platform.endsWith("adoppo")) {
			return EAdPlatformType_CN_OPPO_AD;
		}
		if (platform.endsWith("advivo")) {
			return EAdPlatformType_CN_VIVO_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_XIAOMI_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_GDT_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_M4399_AD;
		}
		if (platform.endsWith("adledou")) {
			return EAdPlatformType_CN_LEDOU_AD;
		}
		if (platform.endsWith("adyumi")) {
			return EAdPlatformType_CN_YUMI_AD;
		}
		if (platform.endsWith("aduc")) {
			return EAdPlatformType_CN_UC_AD;
		}
		if (platform.endsWith("adshenqi")) {
			return EAdPlatformType_CN_SHENQI_AD;
		}
		if (platform.endsWith("adtt")) {
			return EAdPlatformType_CN_TT_AD;
		}
		if (platform.endsWith("adhermes")) {
			return EAdPlatformType_CN_HERMES_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_HUAWEI_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_MEIZU_AD;
		}
		// The only platform that accepts two suffixes, lowercase "adtopon" or uppercase
		// "TOPON_AD".
		if (platform.endsWith("adtopon") || platform.endsWith("TOPON_AD")) {
			return EAdPlatformType_CN_TOPON_AD;
		}
		if (platform.endsWith("")) {
			return EAdPlatformType_CN_YOUDAO_AD;
		}
		return EAdPlatformType_Unknown;
	}

	/**
	 * Opens a mail chooser whose subject is tagged with the channel and gameVersion, taken from
	 * the first channel check that matches. For example, channel "google play" with version
	 * "1.2.0" gives a subject ending in "(google play-1.2.0)". It does nothing while
	 * AndroidCommon.isRunning is false.
	 */
	public static void ContactUs(final String gameVersion) {
		if (AndroidCommon.isRunning == false) {
			Log.d(TAG, "----java-----ContactUs--- android common is not running");
			return;
		}
		try {
			Log.d(TAG, "----java-----ContactUs---");
			String to = "";
			String[] recipients={to};
			// ACTION_SENDTO limits the targets to apps that handle the data URI set on the next
			// line.
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse(to));
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
			if (Common.isAmazonChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (amazon-"+gameVersion+")");
			}
			else if (Common.isGlobalHuaweiChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (global huawei-"+gameVersion+")");
			}
			else if (Common.isMGChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (mg-"+gameVersion+")");
			}
			else if (Common.isHuaweiChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (huawei-"+gameVersion+")");
			}
			else if (Common.isVivoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (vivo-"+gameVersion+")");
			}
			else if (Common.isOppoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (oppo-"+gameVersion+")");
			}
			else if (Common.isTaptapChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (taptap-"+gameVersion+")");
			}
			else if (Common.isToutiaoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (toutiao-"+gameVersion+")");
			}
			else if (Common.isDouyinChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (douyin-"+gameVersion+")");
			}
			else if (Common.is4399Channel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (4399-"+gameVersion+")");
			}
			else if (Common.is233Channel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (233-"+gameVersion+")");
			}
			else if (Common.isMomoyuChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (momoyu-"+gameVersion+")");
			}
			else if (Common.isAliChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (ali-"+gameVersion+")");
			}
			else if (Common.isWdjChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (wdj-"+gameVersion+")");
			}
			else if (Common.isBilibiliChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (bilibili-"+gameVersion+")");
			}
			else if (Common.isGooglePlayChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (google play-"+gameVersion+")");
			}
			else if (Common.isGooglePCChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (google play-"+gameVersion+")");
			}
			else if (Common.isXiaomiChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (xiaomi-"+gameVersion+")");
			}
			else if (Common.isYingyongbaoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (yingyongbao-"+gameVersion+")");
			}
			else if (Common.isKuaishouChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (kuaishou-"+gameVersion+")");
			}
			else
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking World (android-"+gameVersion+")");
			}

			// Wrapping the intent in a chooser makes the user pick the app each time; a failure to
			// start it is caught and only logged.
			AndroidCommon.appActivity.startActivity(Intent.createChooser(intent,"Sending mail"));
		} catch (Exception e) {
			Log.d(TAG, "----java-----ContactUs---exception: "+e);
		}
	}

	/**
	 * Copies clipboardStr to the clipboard, with a toast, before opening the mail chooser, so the
	 * text stays available if the user leaves mail. The same string also becomes the mail body.
	 */
	public static void ContactUsWithMoreInfo(final String gameVersion,final String clipboardStr) {
		if (AndroidCommon.isRunning == false) {
			return;
		}

		// This clipboard write is outside the try block below, so an exception here escapes to the
		// caller and no mail chooser opens.
		ClipboardManager cmb = (ClipboardManager) AndroidCommon.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (cmb != null)
		{
			ClipData newPlainText = ClipData.newPlainText("Label", clipboardStr);
			cmb.setPrimaryClip(newPlainText);
			// The toast is posted to the UI thread because this method can be called from the game
			// thread.
			AndroidCommon.appActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(AndroidCommon.appActivity, contactUsContent, Toast.LENGTH_LONG).show();
				}
			});
		}

		try {
			String to = "";
			String cc = "";
			String[] recipients={to};
			String[] cc_recipients={cc};
			// ACTION_SEND with extras, unlike ContactUs, which uses ACTION_SENDTO; here the MIME
			// type set below decides which apps are offered.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
			intent.putExtra(Intent.EXTRA_CC, cc_recipients);

			if (Common.isAmazonChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (amazon-"+gameVersion+")");
			}
			else if (Common.isHuaweiChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (huawei-"+gameVersion+")");
			}
			else if (Common.isVivoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (vivo-"+gameVersion+")");
			}
			else if (Common.isOppoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (oppo-"+gameVersion+")");
			}
			else if (Common.isTaptapChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (taptap-"+gameVersion+")");
			}
			else if (Common.isToutiaoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (toutiao-"+gameVersion+")");
			}
			else if (Common.isDouyinChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (douyin-"+gameVersion+")");
			}
			else if (Common.is4399Channel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (4399-"+gameVersion+")");
			}
			else if (Common.is233Channel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (233-"+gameVersion+")");
			}
			else if (Common.isMomoyuChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (momoyu-"+gameVersion+")");
			}
			else if (Common.isAliChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (ali-"+gameVersion+")");
			}
			else if (Common.isWdjChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (wdj-"+gameVersion+")");
			}
			else if (Common.isBilibiliChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (bilibili-"+gameVersion+")");
			}
			else if (Common.isGooglePlayChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (google play-"+gameVersion+")");
			}
			else if (Common.isGooglePCChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (google pc-"+gameVersion+")");
			}
			else if (Common.isXiaomiChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (xiaomi-"+gameVersion+")");
			}
			else if (Common.isYingyongbaoChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (yingyongbao-"+gameVersion+")");
			}
			else if (Common.isKuaishouChannel())
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (kuaishou-"+gameVersion+")");
			}
			else
			{
				intent.putExtra(Intent.EXTRA_SUBJECT, "Cooking City (android-"+gameVersion+")");
			}

			// The message/rfc822 type limits the chooser to apps that declare they handle mail
			// messages.
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_TEXT, clipboardStr); //设置邮件文本内容

			AndroidCommon.appActivity.startActivity(Intent.createChooser(intent,"Sending mail"));
		} catch (Exception e) {
		}
	}

	public static boolean IsLoggedInChannel() {
		return false;
	}

	/**
	 * When inAppReview is false, it opens the store page for this package through the market
	 * scheme. When it is true, it asks for an in-app review only on the two Google channels and
	 * does nothing on any other channel.
	 */
	public static void comment(final boolean inAppReview) {
		if (!inAppReview)
		{
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The market scheme needs an installed app that handles it; otherwise
				// startActivity throws and the exception is logged.
				intent.setData(Uri.parse("market://details?id=" + AndroidCommon.appActivity.getPackageName()));
				AndroidCommon.appActivity.startActivity(intent);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
		}
		else
		{
			if (Common.isGooglePlayChannel() || Common.isGooglePCChannel())
			{
				AndroidBridgeGoogleReview.requestReview(0);
			}
		}
	}

	/**
	 * The Google Play channel gets an https store link, which a browser can also open; every other
	 * channel gets the market scheme.
	 */
	public static void updateAppVersion() {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			if (Common.isGooglePlayChannel()) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AndroidCommon.appActivity.getPackageName()));
			} else {
				intent.setData(Uri.parse("market://details?id=" + AndroidCommon.appActivity.getPackageName()));
			}
			AndroidCommon.appActivity.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * duration goes straight to Toast, where 0 is LENGTH_SHORT and 1 is LENGTH_LONG; the toast is
	 * posted to the UI thread because Toast needs a looper thread.
	 */
	public static void showTotas(final String msg,final int duration) {
		AndroidCommon.appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AndroidCommon.appActivity, msg, duration).show();;
			}
		});
	}

	// <!-- YiFans -->

	public static native void onLoginYiFan(boolean islogin, int type, String uid);
	/**
	 * These native callbacks report login, social login and register results; they are declared
	 * here but not called in this class.
	 */
	public static native void onLoginYiFanWithSocialId(boolean islogin, int type, String response);
	public static native void onLoginForFacebookYiFan(boolean ret);
	public static native void onRegistYiFan(String uid, boolean ret);

	public static String GetYiFanUserName(){
		return "";
	}

	public static String GetYiFanUserIcon(){
		return "";
	}

	// <!-- YiFans -->

	public static void sendEmail(final String fullFilePath) {
		// Does nothing while the bridge is not running; any failure below, including a missing
		// FileProvider, is swallowed without a log.
		if (AndroidCommon.isRunning == false) {
			return;
		}

		try {
			Log.d(TAG, "filePath = " + fullFilePath);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("application/octet-stream");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Hello, this is my new photos");
			intent.putExtra(Intent.EXTRA_TEXT, "I like this app, now share with you, https://play.google.com/store/apps/details?id=" + AndroidCommon.appActivity.getPackageName());
			intent.putExtra(Intent.EXTRA_TITLE, AndroidCommon.appActivity.getPackageName() + "'s show");
			// getUriForFile needs a provider with the authority "<package>.fileprovider" whose
			// configured paths cover fullFilePath; otherwise it throws IllegalArgumentException.
			intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(AndroidCommon.appActivity, AndroidCommon.appActivity.getPackageName() + ".fileprovider", new File(fullFilePath)));
			// Gives the receiving app temporary read access to the content URI; without it the
			// receiver cannot open the file.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Replaces the earlier octet-stream type, so the final MIME type is image/jpg.
			intent.setType("image/jpg");
			AndroidCommon.appActivity.startActivity(Intent.createChooser(intent, "Sending mail"));
		} catch (Exception e) {
		}
	}

	/**
	 * Packs the path and an image MIME entry into JSON for the native share bridge; 0 is passed as
	 * the second argument, the same as in the other share calls.
	 */
	public static void sendImageFile(final String fullFilePath){
		JSONObject param = new JSONObject();
		param.put("filepath",fullFilePath);
		param.put("","image/*");
		AndroidNativeShareBridge.shareFile(JSONUtils.toObjectJSONString(param), 0);
	}

	/**
	 * Same as sendImageFile but without the image MIME entry.
	 */
	public static void sendFile(final String fullFilePath){
		JSONObject param = new JSONObject();
		param.put("filepath",fullFilePath);
		AndroidNativeShareBridge.shareFile(JSONUtils.toObjectJSONString(param), 0);
	}

	/**
	 * Text shares use the shareText entry point with the text under the "text" key.
	 */
	public static void sendTxt(final String text){
		JSONObject param = new JSONObject();
		param.put("text",text);
		AndroidNativeShareBridge.shareText(JSONUtils.toObjectJSONString(param), 0);
	}

	/**
	 * Asks the media scanner to index the file so it shows up in gallery apps; the null MIME type
	 * and null callback make it fire-and-forget.
	 */
	public static void flushCameraEnviroment(final String fullFilePath)
	{
		Log.d(TAG, "flushCameraEnviroment->fullFilePath = " + fullFilePath);
		MediaScannerConnection.scanFile(AndroidCommon.appActivity, new String[]{fullFilePath}, null, null);
	}

	/**
	 * Builds a path under the public DCIM/Camera folder; the file name is "common", then the
	 * current date in the formatter's pattern, then ".jpg".
	 */
	public static String getCaptureImgPath()
	{
		String SavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";
		File path = new File(SavePath);
		// The mkdirs result is ignored; it is false both on failure and when the folder already
		// exists, so either way the path is still returned.
		boolean isSuccess = path.mkdirs();

		final SimpleDateFormat df = new SimpleDateFormat("");
		return SavePath + "common" + df.format(new Date()) + ".jpg";
	}

	/**
	 * Plain-text share carrying a Google Play link to this package; the chooser title is the
	 * activity title, and failures are swallowed.
	 */
	public static void share() {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String shareTips = "Share";
			intent.putExtra(Intent.EXTRA_SUBJECT, shareTips);
			intent.putExtra(Intent.EXTRA_TEXT, "I would like to share this with you, https://play.google.com/store/apps/details?id=" + AndroidCommon.appActivity.getPackageName());
			intent.putExtra(Intent.EXTRA_TITLE, AndroidCommon.appActivity.getPackageName() + "'s show");
			AndroidCommon.appActivity.startActivity(Intent.createChooser(intent, AndroidCommon.appActivity.getTitle()));
		} catch (Exception e) {

		}
	}

	/**
	 * Only ActivityNotFoundException is caught; any other runtime exception from the bridge
	 * reaches the caller.
	 */
	public static void shareToFacebook(){
		try {
			AndroidNativeShareBridge.shareToFacebook("");
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, anfe.getMessage());
		}
	}

	/**
	 * Hands a custom-scheme URI and an https URI to openUrl, so which one opens follows openUrl's
	 * resolution rules.
	 */
	public static void shareToWeibo()
	{
		String appScheme = "sinaweibo://userinfo?uid=1000000001";
		String appUrl = "https://weibo.com/1000000001";
		openUrl(appScheme,appUrl);
	}

    public static void shareImageToWeixin(final String fullFilePath,final int wxSceneType, final boolean isGif) {

	}

	public static void shareImageToWeibo(final String fullFilePath,final String text, final boolean isGif) {

    }

	/**
	 * If appUrl is empty, webUrl opens directly. Otherwise appUrl opens when some activity
	 * resolves it, and webUrl opens when none does. A null appUrl throws NullPointerException,
	 * which is not caught.
	 */
	public static void openUrl(String webUrl, String appUrl) {
		try {

			Intent intent;
			if (appUrl.equals("")) {
				Uri uri = Uri.parse(webUrl);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				AndroidCommon.appActivity.startActivity(intent);
				return;
			} else {
				// 系统中是否有可以打开应用页面的地址；如果有，优先打开;
				PackageManager packageManager = AndroidCommon.appActivity.getPackageManager();
				Uri uri = Uri.parse(appUrl);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				// On Android 11 and later, this query only sees apps visible under the
				// package-visibility rules, so an empty list can also mean a hidden handler, which
				// sends the user to webUrl.
				List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
				if (list.isEmpty()) {
					uri = Uri.parse(webUrl);
					intent = new Intent(Intent.ACTION_VIEW, uri);
					AndroidCommon.appActivity.startActivity(intent);
				} else {
					AndroidCommon.appActivity.startActivity(intent);
				}
			}
		} catch (ActivityNotFoundException anfe) {
			Log.e(TAG, anfe.getMessage());
		}
	}


	public static void getPrivacyPolicy() {
		try {
			String url = "";
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			AndroidCommon.appActivity.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			anfe.getMessage();
		}
	}

	public static void getAdjustAttribution() {
		Log.d(TAG, "getAdjustAttribution");
	}

	/**
	 * Opens this app's details page in system settings; there is no try block, so
	 * ActivityNotFoundException reaches the caller.
	 */
	public static void GoToAppSystemSetting() {
		Intent intent = new Intent();
		// NEW_TASK lets the settings screen start as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// fromParts builds a "package:<name>" URI, the form the details-settings action expects.
		Uri uri = Uri.fromParts("package", AndroidCommon.appActivity.getPackageName(), null);
		intent.setData(uri);
		AndroidCommon.appActivity.startActivity(intent);
	}

	// <!-- Login -->

	public static String GetQQUserId(){
		// Returns the account only when the current auth user signed in with the matching SType;
		// no user, another type, or an exception gives "".
		try {
			YFAutoUser info = AuthFacade.getUserInfo();
			if(info!=null){
				if(info.getStype()== SType.QQ){
					return info.getSaccount();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Same rule as GetQQUserId, keyed on SType.WECHAT.
	 */
	public static String GetWechatUserId(){
		try {
			YFAutoUser info = AuthFacade.getUserInfo();
			if(info!=null){
				if(info.getStype()== SType.WECHAT){
					return info.getSaccount();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns a constant instead of calling into the auth SDK.
	 */
	public static String GetHuaweiUserId(){
		return "";
	}

	public static String GetMGUserId(){
		return mg_user_id_;
	}

	/**
	 * Sign-in and sign-out results for the Google services and QQ logins; they are declared here
	 * but not called in this class.
	 */
	public static native void HandleSignInWithGoogleServicesComplete(boolean success,String access_token);
	public static native void HandleSignOutWithGoogleServicesComplete(boolean success,String errorMsg);
	public static native void HandleSignInWithQQComplete(boolean success,String access_token);
	public static native void HandleSignOutWithQQComplete(boolean success,String errorMsg);

	public static native void LoginChannelSuccessCallBack(String account);
	public static native void LoginChannelFailedCallBack(String message,int errorCode);

	public static void CrashTest(){
	}

	public static void reportTime(){

	}

	/**
	 * Opens a fixed external page in a VIEW intent; only ActivityNotFoundException is caught, and
	 * its message is discarded.
	 */
	public static void getInstruction() {
		try {
			String url = "https://www.apple.com/legal/internet-services/terms/site.html";
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			AndroidCommon.appActivity.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			anfe.getMessage();
		}
	}

	/**
	 * Spreads the dev flag to three consumers, each with its own rule. For example, a debuggable
	 * build with is_dev false gets analytics debug on, YiFanCommon debug off and
	 * AndroidCommon.isDev false.
	 */
	public static void setGameIsDev(boolean is_dev) {
		game_is_dev_ = is_dev;
		// Analytics debug logging is forced on for debuggable builds whatever the game flag says.
		boolean yiFanDebugEnabled = AndroidCommon.isDebuggable() ? true : game_is_dev_;
		AndroidCommon.isDev = game_is_dev_;
		YiFanCommon.setDebugEnabled(is_dev);
		AnalyticsManager.setAnalysisDebug(yiFanDebugEnabled);
		Log.d(TAG, "setGameIsDev is_dev = " + is_dev);
	}

	public static void setGameIsDebug(boolean is_debug) {
		game_is_debug_ = is_debug;
	}

	/**
	 * Every channel predicate below goes through this wrapper, so they all share one cache.
	 */
	public static String getUmengChannel() {
		String channel = getUmengChannelByAndroid();
		return channel;
	}

	/**
	 * Starts a vibration pattern of alternating off and on times in milliseconds: wait p1, vibrate
	 * p2, wait p3, vibrate p4. For example, (0,100,50,200,-1) gives a 100 ms buzz, a 50 ms pause,
	 * a 200 ms buzz, then it stops.
	 */
	@SuppressLint("MissingPermission")
	public static void RunVibrator(long p1, long p2, long p3, long p4, int p5){
		vibrator = (Vibrator)AndroidCommon.appActivity.getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = {p1, p2, p3, p4};// 停止 开启 停止 开启
		// p5 is the pattern index to repeat from: -1 plays once, and 0 to 3 loop until
		// StopVibrator; any larger index throws ArrayIndexOutOfBoundsException.
		vibrator.vibrate(pattern, p5);
	}

	@SuppressLint("MissingPermission")
	public static void StopVibrator(){
		// Cancels only through the instance saved by the last RunVibrator call.
		if (vibrator != null)
		{
			vibrator.cancel();
		}
	}

	/**
	 * Returns true on every device, without checking the hardware.
	 */
	public static boolean IsSupportVibrateAction() {
		return true;
	}

	/**
	 * Haptic feedback through the GL surface view on the UI thread. FLAG_IGNORE_GLOBAL_SETTING
	 * makes it play even when the user has turned off touch feedback. Light, Medium and Selected
	 * all use CLOCK_TICK and feel the same; only Heavy differs.
	 */
	public static void VibrateActionLight() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final View view = AndroidCommon.appActivity.getGLSurfaceView();
				// The runnable is posted through Cocos2dxHelper's activity but reads the view from
				// AndroidCommon.appActivity, so both must be set.
				view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		});
	}

	public static void VibrateActionMedium() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final View view = AndroidCommon.appActivity.getGLSurfaceView();
				view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		});
	}

	public static void VibrateActionHeavy() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final View view = AndroidCommon.appActivity.getGLSurfaceView();
				// LONG_PRESS is the stronger effect that sets Heavy apart from the other three.
				view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		});
	}

	public static void VibrateActionSelected() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final View view = AndroidCommon.appActivity.getGLSurfaceView();
				view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK,HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		});
	}

	/**
	 * subPath is appended verbatim, so the caller supplies the leading separator; for example,
	 * "/game" gives "<external root>/game".
	 */
	public static String getSDCardPath(String subPath)
	{
		String sdPath = Environment.getExternalStorageDirectory().getPath()+"";
		File dirs = new File(sdPath);
		boolean bFlag = dirs.mkdirs();
		// mkdirs ran on the storage root only, so the subPath folder may not exist yet.
		return sdPath + subPath;
	}

	public static String getUniquePsuedoID() {

		// Seven digits, one per build property, each equal to that string's length mod 10; for
		// example, a BOARD of "msm8998" (7 chars) adds '7'.
		String m_szDevIDShort = "" +
				(Build.BOARD.length()%10)+
				(Build.BRAND.length()%10)+
				(Build.CPU_ABI.length()%10)+
				(Build.DEVICE.length()%10)+
				(Build.MANUFACTURER.length()%10)+
				(Build.MODEL.length()%10)+
				(Build.PRODUCT.length()%10);

		String serial = null;
		try
		{
			// Build.SERIAL is read through reflection; its hashCode becomes the low 64 bits of the
			// UUID.
			serial = android.os.Build.class.getField("SERIAL").get(null).toString();
			// Each int hashCode is sign-extended to a long, so devices with the same property
			// lengths and serial string get the same ID.
			String uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
			Log.i(TAG, "getUniquePsuedoID serial uuid:" + uuid);
			return uuid;
		}
		catch (Exception exception)
		{
			// If the reflection fails, the low half is a fixed constant, so the ID then depends
			// only on the seven-digit string.
			String uuid = new UUID(m_szDevIDShort.hashCode(), -905839116).toString();
			Log.i(TAG, "getUniquePsuedoID szDevIDShort uuid:" + uuid);
			return uuid;
		}
	}

	/**
	 * Reads the APP_STORE meta-data string from the manifest through AppActivity._activity and
	 * caches it in currentChannel.
	 */
	public static String getUmengChannelByAndroid(){

		// Only an empty cache triggers the lookup, so a missing or unreadable value repeats the
		// lookup on every channel check.
		if(currentChannel.isEmpty()){
			String appMetaData = "APP_STORE";
			String value = "";
			// With no activity yet, value stays empty and is cached as empty, which allows a retry
			// on the next call.
			Activity act = AppActivity._activity;
			if(act!=null){
				try{
					if( act.getApplication().getPackageManager() != null )
					{
						PackageManager packageManager = AppActivity._activity.getPackageManager();
						ApplicationInfo applicationInfo = null;
						applicationInfo = packageManager.getApplicationInfo( AppActivity._activity.getPackageName(), PackageManager.GET_META_DATA );
						// If the manifest has no meta-data at all, metaData is null and the
						// resulting exception is caught; a meta-data value that is not a string
						// also gives the "" default.
						value = applicationInfo.metaData.getString( appMetaData, "" );
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			currentChannel = value;

			CTLogger.devWithTag(TAG, "getUmengChannelByAndroid currentChannel = "+currentChannel);
		}
		return currentChannel;
	}

	/**
	 * Every channel predicate is an exact, case-sensitive comparison with the cached channel
	 * string.
	 */
	public static boolean isOppoChannel(){
		return getUmengChannel().equals("oppo");
	}

	public static boolean isVivoChannel(){
		return getUmengChannel().equals("vivo");
	}

	public static boolean isToutiaoChannel(){
		return getUmengChannel().equals("toutiao");
	}

	public static boolean isDouyinChannel(){
		return getUmengChannel().equals("douyin");
	}

	public static boolean is4399Channel(){
		return getUmengChannel().equals("");
	}

	public static boolean is233Channel(){
		return getUmengChannel().equals("");
	}

	public static boolean isAliChannel(){
		return getUmengChannel().equals("ucsingle");
	}

	public static boolean isBilibiliChannel(){
		return getUmengChannel().equals("bilibili");
	}


	public static boolean isKuaishouChannel(){
		return getUmengChannel().equals("ksserving");
	}

	public static boolean isWdjChannel(){
		return getUmengChannel().equals("");
	}

	public static boolean isMomoyuChannel(){
		return getUmengChannel().equals("momoyu");
	}

	/**
	 * Calls getUmengChannel three times for its two logs and its result; after the first
	 * resolution these are reads from the cache.
	 */
	public static boolean isTaptapChannel(){
		Log.d(TAG, "isTaptapChannel channel = " + getUmengChannel());
		Log.d(TAG, "isTaptapChannel equals = " + getUmengChannel().equals("taptap"));
		return getUmengChannel().equals("taptap");
	}

	public static boolean isHuaweiChannel(){
		return getUmengChannel().equals("");
	}

	public static boolean isGlobalHuaweiChannel(){
		return getUmengChannel().equals("");
	}

	public static boolean isYingyongbaoChannel(){
		return getUmengChannel().equals("");
	}

	public static boolean isXiaomiChannel(){
		return getUmengChannel().equals("");
	}

	public static boolean isMGChannel(){
		return getUmengChannel().equals("");
	}

	/**
	 * Expects the exact value "google play", with the space, in the manifest meta-data.
	 */
	public static boolean isGooglePlayChannel(){
		return getUmengChannel().equals("google play");
	}

	public static boolean isAmazonChannel(){
		return getUmengChannel().equals("amazon");
	}

	public static boolean isGooglePCChannel(){
		return getUmengChannel().equals("google pc");
	}

	/**
	 * Returns false on every device, whatever the real API level.
	 */
	public static boolean isBelowAndroidN() {
		return false;
	}

	/**
	 * amount is forwarded unscaled, while the query methods below divide the SDK values before
	 * returning them.
	 */
	public static void payOnAntiAddiction(int amount) {
		YFAntiaddiction.pay(amount);
	}

	public static int leftAmountOnAntiAddiction() {
		// The SDK value is divided by 100 with truncation; for example, 1999 gives 19.
		return YFAntiaddiction.leftAmount() / 100;
	}

	public static int maxAmountOnAntiAddiction() {
		return YFAntiaddiction.signleAmount() / 100;
	}

	/**
	 * Takes amount in the same unscaled units that payOnAntiAddiction sends.
	 */
	public static boolean canPayOnAntiAddiction(int amount) {
		return YFAntiaddiction.canPay(amount);
	}

	public static int leftTimeOnAntiAddiction() {
		// The SDK value is divided by 60 with truncation; for example, 5399 gives 89.
		// maxTimeOnAntiAddiction scales the same way.
		return YFAntiaddiction.leftTime() / 60;
	}

	public static int maxTimeOnAntiAddiction() {
		return YFAntiaddiction.maxTime() / 60;
	}

	public static int getAntiAddictionUserType() {
		return YFAntiaddiction.getUserType();
	}

	public static String getAntiAddictionUserId() {
		return YFAntiaddiction.getUserId();
	}

	public static void loginOutOnAntiAddiction() {
		YFAntiaddiction.loginOut();
	}
	public static void loginOnAntiAddiction(String account_id) {
		YFAntiaddiction.login(account_id);
	}
	public static void regOnAntiAddiction(String account_name,String idCard) {
		YFAntiaddiction.register(account_name, idCard);
	}

	public static void setCppStart() {
		cpp_start = true;
	}

	/**
	 * Reads the value from GdprManager; the key and value are logged only when the dev flag is
	 * set.
	 */
	public static String getOnlineParam(String key) {
		String value = "";
		value = GdprManager.getOnlineParam(key);
		if(game_is_dev_) {
			Log.d(TAG, "----java-----getOnlineParam---key: " + key);
			Log.d(TAG, "----java-----getOnlineParam---value: " + value);
		}
		return value;
	}

	public static int GetGameVersionCode() {
		PackageInfo pInfo = null;
		int versionCode = 0;
		try {
			pInfo = AndroidCommon.appActivity.getPackageManager().getPackageInfo(AndroidCommon.appActivity.getPackageName(), 0);
			// Uses the int versionCode field and returns 0 when the lookup fails.
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		Log.d(TAG, "GetGameVersionCode :" + versionCode);
		return versionCode;
	}

	public static String GetGameVersion() {
		PackageInfo pInfo = null;
		String versionName = "";
		try {
			pInfo = AndroidCommon.appActivity.getPackageManager().getPackageInfo(AndroidCommon.appActivity.getPackageName(), 0);
			// versionName can be null when the manifest declares none, and then null is returned,
			// not "".
			versionName = pInfo.versionName;
		} catch (Exception e) {
			Log.e(TAG, "GetGameVersion Exception", e);
			versionName = "";
		}

		Log.d(TAG, "GetGameVersion :" + versionName);
		return versionName;
	}

	/**
	 * Returns "" when appActivity is null, because the NullPointerException is caught.
	 */
	public static String GetPackageName() {
		try {
			return AndroidCommon.appActivity.getPackageName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Looks for the process named after the package and checks its importance; a null process list
	 * or no matching process gives false.
	 */
	public static boolean isAppOnBackground()
	{
		Context context = AndroidCommon.appActivity;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = AndroidCommon.appActivity.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)) {
				// A larger importance number means less important, so anything above
				// IMPORTANCE_VISIBLE (200) counts as background; for example, IMPORTANCE_SERVICE
				// (300) gives true, and IMPORTANCE_FOREGROUND (100) gives false.
				if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
					return true;
				}
				break;
			}
		}
		return false;
	}

	public static String getAreaCode(){
		return GdprManager.getAreaCode();
	}

	/**
	 * Returns "" until SetOtherInviterFirebaseID has been called.
	 */
	public static String GetParentInviterFirebaseID() {
		Log.d(TAG, "-----GetParentInviterFirebaseID:" + otherInviterFirebaseId_);
		return otherInviterFirebaseId_;
	}

	public static void SetOtherInviterFirebaseID(String id) {
		otherInviterFirebaseId_ = id;
	}

	public static void ShowYunbuUserCenter() {

	}

	/**
	 * Returns before the copy happens, because the write is posted to the UI thread; with no
	 * activity it does nothing.
	 */
	public static void CopyToClipboard(final String text) {
		if (AndroidCommon.appActivity == null)
		{
			return;
		}
		AndroidCommon.appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager clipboard = (ClipboardManager) AndroidCommon.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				// The label "Copied Text" is what the system shows as the clip description; the
				// text itself is stored as given.
				ClipData clip = ClipData.newPlainText("Copied Text", text);
				clipboard.setPrimaryClip(clip);
			}
		});
	}

	/**
	 * When an activity exists, runOnUiThread runs the task at once if the caller is on the UI
	 * thread and posts it otherwise; without an activity the task runs inline on the calling
	 * thread.
	 */
	public static void runOnMainThread(Runnable runnable) {
    	        if (AndroidCommon.appActivity != null) {
    	            AndroidCommon.appActivity.runOnUiThread(runnable);
    	        } else {
    	            Log.i(TAG, "Runnable executed in current thread.");
    	            runnable.run();
    	        }
    	    }

    	    /**
    	     * Finds the activity's public runOnGLThread(Runnable) once through reflection and
    	     * reuses it. Any lookup or invoke failure sends the runnable to runOnMainThread. For
    	     * example, a null appActivity makes getClass throw, which is caught, and the runnable
    	     * then runs inline.
    	     */
    	    public static void runOnGLThread(final Runnable runnable) {
    	        // The handle is cached only on success, so a failed lookup is tried again on the
    	        // next call.
    	        if (_reRunOnGLThread == null) {
    	            try {
    	                _reRunOnGLThread =  AndroidCommon.appActivity.getClass().getMethod("runOnGLThread", Runnable.class);
    	            }
    	            catch (Exception e) {
    	                runOnMainThread(runnable);
    	                return;
    	            }
    	        }
    	        if (_reRunOnGLThread != null) {
    	            try {
    	                // invoke targets the current appActivity, so the handle is reused across
    	                // calls but always applied to the activity set at call time.
    	                _reRunOnGLThread.invoke(AndroidCommon.appActivity, runnable);
    	            } catch (Exception e) {
    	                runOnMainThread(runnable);
    	            }
    	        } else {
    	            runOnMainThread(runnable);
    	        }
    	    }

    	/**
    	 * Returns true only when the reflected getOsBrand call returns exactly the HARMONY_OS
    	 * value; a missing class, a missing method, a failed invoke or an unaccepted class loader
    	 * all give false.
    	 */
    	public static boolean isHarmonyOS() {
    	        try {
    	                Class<?> factoryCls = Class.forName("");
    	                Method m = factoryCls.getMethod("getOsBrand", (Class<?>[]) null);
    	                ClassLoader loader = factoryCls.getClassLoader();
    	                System.out.println("classLoader: "+loader);
    	                // 只认由启动类加载器加载的系统类，避免读到应用自带的同名类
    	                if(loader != null && loader.getParent() == null) {
    	                        // A null loader or a loader with a parent fails this test, and the
    	                        // method then falls through to false.
    	                        return HARMONY_OS.equals(m.invoke(factoryCls, (Object[]) null));
    	                }
    	        } catch (ClassNotFoundException e) {
    	                e.printStackTrace();
    	        } catch (NoSuchMethodException e) {
    	            e.printStackTrace();
    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        }

    	        return false;
    	    }

	/**
	 * Unlike IsNetworkReachability, it always uses appActivity and leaves the check to
	 * NetworkUtils.
	 */
	public static boolean isInternetConnect() {
		return NetworkUtils.isConnected(AndroidCommon.appActivity);
	}
}
