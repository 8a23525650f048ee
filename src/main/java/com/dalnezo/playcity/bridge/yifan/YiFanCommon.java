/*
 * Static helpers for setting up the auth SDK. init clears the legacy user flag and sets debug
 * logging from AndroidCommon.isDev. It then takes the channel from Common.CheckIsChinaChannel,
 * passes it on through setInLand, and finally tells StorageApi the application was created.
 * getSocialType maps a login type name to an SType value.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.app.Application;

import com.zenratra.auth.api.AuthFacade;
import com.zenratra.auth.m.SType;
import com.zenratra.auth.api5.StorageApi;
import com.zenratra.utils.DLog;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.CTLogger;

import org.cocos2dx.cpp.Common;

public final class YiFanCommon {

	private static final String TAG = "YiFanCommon";

	/**
	 * Compares the name case-insensitively against each type's getName(), in order, and stops at
	 * the first match. "google_service" and "weixin" are extra aliases for GOOGLE and WECHAT.
	 * Unknown names fall back to OTHERS, and a null type throws NullPointerException at the first
	 * comparison.
	 */
	public static SType getSocialType(String type) {
		SType stype = SType.OTHERS;
		// The do-while(false) block lets each match break out to the single return.
		do {
			if (type.equalsIgnoreCase(SType.OTHERS.getName()))
				break;
			if (type.equalsIgnoreCase(SType.FACEBOOK.getName())) {
				stype = SType.FACEBOOK;
				break;
			}
			if (type.equalsIgnoreCase("google_service")
					|| type.equalsIgnoreCase(SType.GOOGLE.getName())) {
				stype = SType.GOOGLE;
				break;
			}
			if (type.equalsIgnoreCase(SType.TWITER.getName())) {
				stype = SType.TWITER;
				break;
			}
			if (type.equalsIgnoreCase(SType.AMAZON.getName())) {
				stype = SType.AMAZON;
				break;
			}
			if (type.equalsIgnoreCase("weixin")
					|| type.equalsIgnoreCase(SType.WECHAT.getName())) {
				stype = SType.WECHAT;
				break;
			}
			if (type.equalsIgnoreCase(SType.QQ.getName())) {
				stype = SType.QQ;
				break;
			}
			if (type.equalsIgnoreCase(SType.HUAWEI.getName())) {
				stype = SType.HUAWEI;
				break;
			}
			if (type.equalsIgnoreCase(SType.VIVO.getName())) {
				stype = SType.VIVO;
				break;
			}
			if (type.equalsIgnoreCase(SType.OPPO.getName())) {
				stype = SType.OPPO;
				break;
			}
			if (type.equalsIgnoreCase(SType.MI.getName())) {
				stype = SType.MI;
				break;
			}
			if (type.equalsIgnoreCase(SType.EMAIL.getName())) {
				stype = SType.EMAIL;
				break;
			}
			if (type.equalsIgnoreCase(SType.PHONE.getName())) {
				stype = SType.PHONE;
				break;
			}
			if (type.equalsIgnoreCase(SType.ADJUST.getName())) {
				stype = SType.ADJUST;
				break;
			}
			if (type.equalsIgnoreCase(SType.PASSWORD.getName())) {
				stype = SType.PASSWORD;
				break;
			}
			if (type.equalsIgnoreCase(SType.MOVEUSER.getName())) {
				stype = SType.MOVEUSER;
				break;
			}
			if (type.equalsIgnoreCase(SType.MOVESID.getName())) {
				stype = SType.MOVESID;
				break;
			}
			if (type.equalsIgnoreCase(SType.OTHER_DID.getName())) {
				stype = SType.OTHER_DID;
				break;
			}
			if (type.equalsIgnoreCase(SType.ANDROID_DID.getName())) {
				stype = SType.ANDROID_DID;
				break;
			}
		} while (false);
		return stype;

	}

	/**
	 * The channel flag is pushed through setInLand before StorageApi.onApplicationCreated. That way AuthFacade and StorageApi
	 * both have it before that call.
	 */
	public static void init(Application app) {
		AuthFacade.setLegacyUserFlag(false);

		DLog.setDebug(AndroidCommon.isDev); // 显示debug log日志
		boolean inLand = Common.CheckIsChinaChannel();
		CTLogger.devWithTag(TAG, "init inLand = " + inLand);

		setInLand(inLand);//设置投放渠道
		StorageApi.onApplicationCreated(app);
	}

	/**
	 * Changes DLog debug output only; the AuthFacade and StorageApi flags stay as they were.
	 */
	public static void setDebugEnabled(boolean enable) {
		DLog.setDebug(enable);
	}

	/**
	 * Keeps AuthFacade and StorageApi in step by giving both the same flag.
	 */
	public static void setInLand(boolean inLand) {
		AuthFacade.setInLand(inLand);

		StorageApi.setLogEnabled(inLand);
	}
}
