/*
 * Reads and writes simple values in one private SharedPreferences file, whose name the SP_NAME
 * constant matches though each method repeats the literal. Every method treats a null context or
 * empty key as a no-op: getters then return the type's default (false, 0, 0L, 0.0F or an empty
 * string), the same value they give for a missing key. Writes and removals use apply, so the
 * in-memory preferences change at once and the disk write happens in the background.
 */
package com.zenratra.ads.api.utils;

import android.content.Context;
import android.text.TextUtils;

public final class SPUtils
{
  private static final String SP_NAME = "yifans_ads_sp";

  public static void clear(Context context)
  {
    if (context == null)
      return;
    // Removes every key in this file, not just ones written through this class; a null context
    // does nothing.
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().clear().apply();
  }

  public static boolean getBoolean(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return false;
    // Reading a key stored with a different type throws ClassCastException from SharedPreferences
    // rather than returning the default.
    return context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).getBoolean(key, false);
  }

  public static float getFloat(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return 0.0F;
    return context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).getFloat(key, 0.0F);
  }

  public static int getInt(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return 0;
    return context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).getInt(key, 0);
  }

  public static long getLong(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return 0L;
    return context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).getLong(key, 0L);
  }

  public static String getString(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return "";
    // Returns an empty string, not null, for a missing key, so callers can't tell a missing key
    // from a stored empty string.
    return context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).getString(key, "");
  }

  public static void remove(Context context, String key)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().remove(key).apply();
  }

  public static void saveBoolean(Context context, String key, boolean value)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
  }

  public static void saveFloat(Context context, String key, float value)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
  }

  public static void saveInt(Context context, String key, int value)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
  }

  public static void saveLong(Context context, String key, long value)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
  }

  public static void saveString(Context context, String key, String value)
  {
    if ((context == null) || (TextUtils.isEmpty(key)))
      return;
    // A null value removes the key, so a later getString returns an empty string.
    context.getSharedPreferences("yifans_ads_sp", Context.MODE_PRIVATE).edit().putString(key, value).apply();
  }
}
