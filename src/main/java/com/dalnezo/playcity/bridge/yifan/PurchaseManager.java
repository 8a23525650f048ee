/*
 * Bridges purchase requests from the native game layer to the Java side, with native methods
 * carrying results back. Each entry point first calls checkBillEnvironment, which depends only on
 * isBillingSetupDone because checkPlayServices returns true. When that check fails, purchaseItem
 * and purchaseSub report failure at once, and queryPurchasesInApp starts a main-thread loop that
 * polls for readiness. init parses and logs the SKU lists on the main thread.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseManager {
	private static final String TAG = "PurchaseManager";
	/**
	 * Readiness flag read by checkBillEnvironment; while it is false, purchases fail immediately
	 * and queryPurchasesInApp falls into its retry loop.
	 */
	private static boolean isBillingSetupDone = false;

	/**
	 * Result callback into native code; this class passes 1 for failure, puts the error text in
	 * the price argument and leaves currency empty.
	 */
	public static native void purchaseItemComplete(int result, String strPID, String price, String currency);
	public static native void queryPurchasesInAppCallback(String strInfoJson);
	public static native void queryPurchasesSubsCallback(String strSubsJson);
	public static native void checkPurchaseItemPrice(String isSucc, String strPID);
	public static native void checkPurchaseCurrencyComplete(String info);


	public static native void verifyPurchaseUtilComplete(boolean isSucc, String strPID, String orderId, String util);
	public static native void checkMissingPurchaseComplete(int result, String strPID, String desc);

	public static boolean checkPlayServices()
	{
		return true;
	}

	public static boolean checkBillEnvironment()
	{

	    return checkPlayServices() && isBillingSetupDone;
	}

	/**
	 * The parsing is posted to the main thread, so this returns before any SKU is read; the two
	 * arrays sit in separate try blocks, so malformed in-app JSON does not stop the subscription
	 * list from being read.
	 */
	public static void init(final String iap_sku_json, final String sub_sku_json) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					JSONArray skuArray = new JSONArray(iap_sku_json);
					int length = skuArray.length();
					if (length > 0) {
						String[] skus = new String[length];
						for (int i = 0; i < length; i++) {
							// getJSONObject throws if an element is not an object, which ends the
							// loop for the rest of that array through the catch below.
							JSONObject skuObject = skuArray.getJSONObject(i);
							if (skuObject != null) {
								skus[i] = skuObject.optString("sku");
								Log.d(TAG, "init iap_sku_json sku = " + skus[i]);
							}
						}
					}
				} catch (JSONException e) {
					Log.d(TAG, "init iap_sku_json JSONException");
					e.printStackTrace();
				}

				try {
					JSONArray skuArray = new JSONArray(sub_sku_json);
					int length = skuArray.length();
					if (length > 0) {
						String[] skus = new String[length];
						for (int i = 0; i < length; i++) {
							JSONObject skuObject = skuArray.getJSONObject(i);
							if (skuObject != null) {
								skus[i] = skuObject.optString("sku");
								Log.d(TAG, "init sub_sku_json sku = " + skus[i]);
							}
						}
					}
				} catch (JSONException e) {
					Log.d(TAG, "init sub_sku_json JSONException");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Created by queryPurchasesInApp before the first post of queryInappRunnable.
	 */
	private static Handler queryInappHandler = null;
	// Re-posts itself every 500 ms until billing is ready or more than ten retries have passed.
	private static Runnable queryInappRunnable = new Runnable() {
		@Override
		public void run() {
			if (checkBillEnvironment()) {
				// removeCallbacks drops any copy still queued, so a ready environment ends the
				// loop without invoking any result callback.
				queryInappHandler.removeCallbacks(queryInappRunnable);
				return;
			}
			// The first run comes 100 ms after queryPurchasesInApp with the count at 0; runs with
			// counts 0 to 10 re-post, so the 12th run, about 5600 ms after the call, resets the
			// counter and stops.
			if (queryInappHandlerCount > 10) {
				queryInappHandlerCount = 0;
				queryInappHandler.removeCallbacks(queryInappRunnable);
				return;
			}
			queryInappHandler.postDelayed(this, 500);
			queryInappHandlerCount++;
		}
	};

	private static Handler querySubsHandler = null;
	private static Runnable querySubRunnable = new Runnable() {
		@Override
		public void run() {
			if (checkBillEnvironment()) {
		        querySubsHandler.removeCallbacks(querySubRunnable);
		        return;
		    }
		    if (querySubsHandlerCount > 10) {
		        querySubsHandlerCount = 0;
		        querySubsHandler.removeCallbacks(querySubRunnable);
		        return;
		    }

		    querySubsHandler.postDelayed(this, 500);
		    querySubsHandlerCount++;
		}
	};

	/**
	 * Retry counters read by the runnables above; declaring them after the runnables is fine
	 * because they are only read when run() executes.
	 */
	private static int querySubsHandlerCount = 0;
	private static int queryInappHandlerCount = 0;

	public static void queryPurchasesInApp() {
		// Returns at once when billing is ready; otherwise it builds a fresh main-thread handler
		// and resets the count, so each call starts a full retry budget.
		if (checkBillEnvironment()) {

		    return;
		}

		queryInappHandler = new Handler(Looper.getMainLooper());
		queryInappHandlerCount = 0;
		queryInappHandler.postDelayed(queryInappRunnable, 100);
	}

	public static void queryPurchasesSubs() {
		 
	}

	/**
	 * SKU of the last purchase accepted by purchaseItem or purchaseSub.
	 */
	private static String curSku = "";

	public static void purchaseItem(String strPID) {
		if (checkBillEnvironment()) {
			curSku = strPID;
		} else {
			purchaseItemComplete(1, strPID, "checkBillEnvironment failed", "");
		}
	}

	public static void purchaseSub(String strPID) {
		if (checkBillEnvironment()) {
			curSku = strPID;

		} else {
			purchaseItemComplete(1, strPID, "checkBillEnvironment failed", "");
		}
	}

	public static void consumeAsync(String token)
	{
		if (!checkBillEnvironment()) {
			return;
		}
	}

}
