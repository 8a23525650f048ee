/*
 * Static helpers that report connectivity, network generation, a carrier label, a local IPv4
 * address and whether a permission is granted. isNetworkAvailable(Context) first checks the
 * network-state permission through checkHasPermission, then asks the private ConnectivityManager
 * overload, which judges the active network's capabilities with isNetworkValid. Granted
 * permissions are cached in a static set shared by all calls. The methods return string literals
 * equal to the NETWORK_ constants, so callers can compare results against those constants.
 */
package com.zenratra.ads.api.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenratra.utils.LogUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class NetworkUtils
{
  public static final String NETWORK_2G = "2G";
  public static final String NETWORK_3G = "3G";
  public static final String NETWORK_4G = "4G";
  public static final String NETWORK_NONE = "none";
  public static final String NETWORK_UNKNOWN = "unknown";
  public static final String NETWORK_WIFI = "WIFI";
  public static final String TAG = NetworkUtils.class.getName();
  /**
   * Holds only permissions found or assumed granted; denials are never added, so a permission
   * granted later is seen on the next call.
   */
  private static final Set<String> mPermissionGrantedSet = new HashSet();

  public static boolean checkHasPermission(Context context, String permission)
  {
    try
    {
      if (mPermissionGrantedSet.contains(permission))
        return true;
    }
    catch (Exception e)
    {
      LogUtils.e(e.getMessage());
      // A failure reading the cache is reported as granted.
      return true;
    }
    try
    {
      Class contextCompatClass = null;
      try
      {
        // ContextCompat is looked up by name so the check works with either the support library or
        // androidx on the classpath, with no compile-time dependency on either.
        contextCompatClass = Class.forName("android.support.v4.content.ContextCompat");
      }
      catch (Exception ignored)
      {
        // support library not present
      }
      if (contextCompatClass == null)
      {
        try
        {
          contextCompatClass = Class.forName("androidx.core.content.ContextCompat");
        }
        catch (Exception ignored)
        {
          // androidx not present
        }
      }
      // With neither class present, the permission is assumed granted and cached.
      if (contextCompatClass == null)
      {
        mPermissionGrantedSet.add(permission);
        return true;
      }
      // Calls the static checkSelfPermission reflectively; any result other than 0 counts as not
      // granted, logs a manifest hint and returns false without caching.
      if (((Integer)contextCompatClass.getMethod("checkSelfPermission", new Class[] { Context.class, String.class }).invoke(null, new Object[] { context, permission })).intValue() != 0)
      {
        LogUtils.i("You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"" + permission + "\" />");
        return false;
      }
      mPermissionGrantedSet.add(permission);
      return true;
    }
    catch (Exception e)
    {
      LogUtils.e(e.getMessage());
      // Reflection failures, such as a missing method, are treated as granted but not cached.
      return true;
    }
  }

  public static String getLocalIpAddress()
  {
    // Never reassigned, so a SocketException or the lack of any IPv4 address yields an empty
    // string.
    String ipAddress = "";
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
      if (networkInterfaces == null)
        return "";
      // Interfaces and addresses are walked in the order the system returns them and only non-IPv4
      // addresses are skipped, so the result is whichever IPv4 address comes first.
      for (NetworkInterface networkInterface : Collections.list(networkInterfaces))
      {
        Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
        if (inetAddresses == null)
          continue;
        for (InetAddress inetAddress : Collections.list(inetAddresses))
        {
          // first IPv4 address wins
          if ((inetAddress != null) && ((inetAddress instanceof Inet4Address)))
            return inetAddress.getHostAddress();
        }
      }
    }
    catch (SocketException e)
    {
    }
    return ipAddress;
  }

  /**
   * Checks run in order: a missing context, service or available active network gives "none"; a
   * Wi-Fi entry that is connected or connecting gives "WIFI"; otherwise the telephony network type
   * is bucketed.
   */
  public static String getNetworkType(Context context)
  {
    if (context == null)
      return "none";
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    if (connectivityManager == null)
      return "none";
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    if ((activeNetworkInfo == null) || (!activeNetworkInfo.isAvailable()))
      return "none";
    NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(1);
    if (wifiNetworkInfo != null)
    {
      NetworkInfo.State state = wifiNetworkInfo.getState();
      if ((state != null) && ((state == NetworkInfo.State.CONNECTED) || (state == NetworkInfo.State.CONNECTING)))
        return "WIFI";
    }
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    // Even with an active network, a missing telephony service gives "none", not "unknown".
    if (telephonyManager == null)
      return "none";
    int networkType;
    try
    {
      networkType = telephonyManager.getNetworkType();
    }
    catch (SecurityException e)
    {
      // A SecurityException from reading the telephony type yields "unknown".
      return "unknown";
    }
    // Codes are grouped into generation labels; for example a reported 13 returns "4G", 5 returns
    // "3G", and any unlisted code such as 0 returns "unknown".
    switch (networkType)
    {
    case 1:
    case 2:
    case 4:
    case 7:
    case 11:
      return "2G";
    case 3:
    case 5:
    case 6:
    case 8:
    case 9:
    case 10:
    case 12:
    case 14:
    case 15:
      return "3G";
    case 13:
      return "4G";
    default:
      return "unknown";
    }
  }

  public static String getOperatorType(Context context)
  {
    if (context == null)
      return "unknown";
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    if (telephonyManager == null)
      return "unknown";
    // Matched by exact string against three fixed groups; a null or unlisted operator string fails
    // every equals call and gives "unknown".
    String networkOperator = telephonyManager.getNetworkOperator();
    if (("46001".equals(networkOperator)) || ("46006".equals(networkOperator)) || ("46009".equals(networkOperator)))
      return "CUCC";
    if (("46000".equals(networkOperator)) || ("46002".equals(networkOperator)) || ("46004".equals(networkOperator)) || ("46007".equals(networkOperator)))
      return "CMCC";
    if (("46003".equals(networkOperator)) || ("46005".equals(networkOperator)) || ("46011".equals(networkOperator)))
      return "CTCC";
    return "unknown";
  }

  /**
   * Needs an active network with readable capabilities; the verdict then comes from
   * isNetworkValid.
   */
  private static boolean isNetworkAvailable(ConnectivityManager connectivityManager)
  {
    if (connectivityManager == null)
      return false;
    Network activeNetwork = connectivityManager.getActiveNetwork();
    if (activeNetwork == null)
      return false;
    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
    if (networkCapabilities != null)
      return isNetworkValid(networkCapabilities);
    return false;
  }

  public static boolean isNetworkAvailablea(Context context)
  {
    if (context == null)
      return false;
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager == null)
        return false;
      // On Q and later, a matching transport on the active network returns true at once; otherwise
      // it falls back to the active NetworkInfo check below, and any exception gives false.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      {
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if ((networkCapabilities != null) && ((networkCapabilities.hasTransport(0)) || (networkCapabilities.hasTransport(1)) || (networkCapabilities.hasTransport(3))))
          return true;
      }
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()))
        return true;
    }
    catch (Exception e)
    {
      return false;
    }
    return false;
  }

  public static boolean isNetworkConnected(Context context)
  {
    if (context == null)
      return false;
    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
    if (connectivityManager != null)
    {
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // Counts a network that is still connecting as connected.
      if (activeNetworkInfo != null)
        return activeNetworkInfo.isConnectedOrConnecting();
    }
    return false;
  }

  @SuppressLint({"WrongConstant"})
  public static boolean isNetworkValid(NetworkCapabilities networkCapabilities)
  {
    if (networkCapabilities == null)
      return false;
    // True if any one of five transports or the single capability is present.
    return (networkCapabilities.hasTransport(1)) || (networkCapabilities.hasTransport(0)) || (networkCapabilities.hasTransport(3)) || (networkCapabilities.hasTransport(7)) || (networkCapabilities.hasTransport(4)) || (networkCapabilities.hasCapability(16));
  }

  public static boolean isNetworkAvailable(Context context)
  {
    // A denied permission returns false before any system service is touched; with a null context
    // the permission check may still pass, after which getSystemService throws and the catch
    // returns false.
    if (!checkHasPermission(context, "android.permission.ACCESS_NETWORK_STATE"))
      return false;
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      return isNetworkAvailable(connectivityManager);
    }
    catch (Exception e)
    {
      LogUtils.e(e.getMessage());
    }
    return false;
  }
}
