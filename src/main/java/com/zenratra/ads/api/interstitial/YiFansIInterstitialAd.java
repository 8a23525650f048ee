/*
 * Wraps an interstitial made by AdsPluginCreator behind IYiFansInterstitialAd, handing creation
 * and every later call except isReady to TaskDispatcher as a Runnable. The wrapped delegate lives
 * in one field: the constructor task fills it, destroy clears it, and the other tasks read it.
 * Each task skips its work when that field is null. A load, show or listener call whose task runs
 * before creation, after a failed creation or after destroy is therefore dropped, leaving only a
 * log line.
 */
package com.zenratra.ads.api.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

public
class YiFansIInterstitialAd implements IYiFansInterstitialAd
{
    private static final String TAG     = YiFansIInterstitialAd.class.getName();
    /**
     * Null until the creation task succeeds, and null again after destroy. isReady reads it
     * directly on the calling thread, while every other method reads it inside a posted task.
     */
    private IYiFansInterstitialAd interstitialAd;

    public YiFansIInterstitialAd(  final Activity activity, final String goePosId)
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                // A null activity, or a null or empty id, skips creation and leaves the field
                // null, so every later call becomes a no-op.
                if (activity != null && !TextUtils.isEmpty(goePosId))
                {
                    DLog.e(TAG + "[create YiFansIInterstitialAd] activity=" + activity + ",goePosId=" + goePosId);
                    interstitialAd = AdsPluginCreator.getInstance().createInterstitialAd(activity, goePosId);

                    // A null result is only logged; the field stays null and nothing is retried.
                    if (interstitialAd == null)
                    {
                        DLog.e(TAG + "[create YiFansIInterstitialAd failed] Not found plugin impl");
                    }
                }
                else
                {
                    DLog.e("com.zenratra.ads.api.interstitial.YiFansIInterstitialAdYiFansImplInterstitialAd constructor param activity and posId can't be null.");
                }
            }
        });
    }

    @Override
    public
    void destroy()
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.e(TAG + "[YiFansIInterstitialAd destroy] ");
                if(interstitialAd != null)
                {
                    interstitialAd.destroy();
                    // Clearing the field makes later posted calls no-ops and makes isReady return
                    // false, so an instance is not reusable after destroy.
                    interstitialAd = null;
                }
            }
        });
    }

    @Override
    public
    boolean isReady()
    {
        if(interstitialAd != null)
        {
            return interstitialAd.isReady();
        }
        // Also false before the creation task has run, since the field is still null then.
        return false;
    }

    @Override
    public
    void load()
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.e(TAG + "[YiFansIInterstitialAd load] ");
                if(interstitialAd != null)
                {
                    interstitialAd.load();
                }
            }
        });
    }

    @Override
    public
    void loadAndShow()
    {
        // The delegate receives a null scene here, not an empty string.
        loadAndShow(null);
    }

    @Override
    public
    void setAdListener(IYiFansInterstitialAdListener adListener)
    {
        // Copied into a final local so the anonymous Runnable can capture it.
        final IYiFansInterstitialAdListener listener = adListener;
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.e(TAG + "[YiFansIInterstitialAd setAdListener] "+listener);
                // If this task runs before creation, or creation failed, the listener is never
                // attached and is not kept for later.
                if(interstitialAd != null)
                {
                    interstitialAd.setAdListener(listener);
                }
            }
        });
    }

    @Override
    public
    void show()
    {
       // Forwards a null scene to the posted show task.
       show(null);
    }

    @Override
    public
    void loadAndShow(final String scene)
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.e(TAG + "[YiFansIInterstitialAd loadAndShow] scene="+scene);
                if(interstitialAd != null)
                {
                    interstitialAd.loadAndShow(scene);
                }
            }
        });
    }

    @Override
    public
    void show(final String scene)
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.e(TAG + "[YiFansIInterstitialAd show] scene="+scene);
                if(interstitialAd != null)
                {
                    interstitialAd.show(scene);
                }
            }
        });
    }
}
