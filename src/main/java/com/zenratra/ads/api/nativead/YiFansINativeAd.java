/*
 * Wraps a native ad made by AdsPluginCreator behind IYiFansNativeAd. The ad is built either from a
 * position and size or from a host ViewGroup, and the chosen constructor decides which creator
 * overload is called. Creation and every call except isReady are posted to TaskDispatcher as
 * Runnables; each task reads the single delegate field and does nothing when it is null. destroy
 * clears that field, so hide, load, show and listener calls that run after it, or after a failed
 * creation, are dropped apart from their log line.
 */
package com.zenratra.ads.api.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenratra.ads.api.creator.AdsPluginCreator;
import com.zenratra.auth.task.TaskDispatcher;
import com.zenratra.utils.DLog;

public
class YiFansINativeAd implements IYiFansNativeAd
{
    private static final String TAG     = YiFansINativeAd.class.getName();
    /**
     * Set only by a constructor task and cleared by destroy. isReady reads it without posting, so
     * it can see null before the creation task has run.
     */
    private IYiFansNativeAd nativeAd;

    public YiFansINativeAd( final Activity activity,final String goePosId,final int x, final int y, final int width, final int height ){
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                // x and y are not checked, but width and height must both exceed zero. A size of
                // 320 by 0 therefore takes the else branch and leaves the field null.
                if (activity != null && !TextUtils.isEmpty(goePosId) && width > 0 && height > 0)
                {
                    DLog.d(TAG + "[create YiFansINativeAd] activity=" + activity + ",goePosId=" + goePosId + ",x=" + x + ",y=" + y + ",width=" + width + ",height=" + height );
                    nativeAd = AdsPluginCreator.getInstance().createNativeAd( activity, goePosId, x, y, width, height );
                    if (nativeAd == null)
                    {
                        // A null result is only logged; every later call on this instance then
                        // does nothing.
                        DLog.d(TAG +"[create YiFansINativeAd failed] Not found plugin impl");
                    }
                }
                else
                {
                    // Also reached when width or height is zero or negative, not only for a
                    // missing activity or id.
                    DLog.e("com.zenratra.ads.api.nativead.YiFansINativeAdYiFansImplNativeAd constructor param activity and posId can't be null.");
                }
            }
        });
    }

    /**
     * Requires a non-null ViewGroup instead of a size. Unlike the sized constructor, a null result
     * from the creator is not logged here.
     */
    public YiFansINativeAd( final Activity activity, final String goePosId, final ViewGroup viewGroup )
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                // Any one missing argument ends the task early and leaves the field null.
                if (activity == null || TextUtils.isEmpty(goePosId) || viewGroup == null)
                {
                    DLog.d("com.zenratra.ads.api.nativead.YiFansINativeAdYiFansImplNativeAd constructor param activity and posId can't be null.");
                    return ;
                }
                nativeAd = AdsPluginCreator.getInstance().createNativeAd( activity, goePosId, viewGroup  );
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
                DLog.d(TAG + "[YiFansINativeAd destroy] ");
                if(nativeAd != null)
                {
                    nativeAd.destroy();
                    // Cleared after the delegate's destroy so that no later task can reach a
                    // destroyed ad.
                    nativeAd = null;
                }
            }
        });
    }

    @Override
    public
    void hide()
    {
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.d(TAG + "[YiFansINativeAd hide] ");
                // hide, unlike destroy, leaves the field set, so later show tasks still reach the
                // delegate.
                if(nativeAd != null)
                {
                    nativeAd.hide();
                }
            }
        });
    }

    @Override
    public
    boolean isReady()
    {
        if(nativeAd != null){
            return nativeAd.isReady();
        }
        // Also false before the creation task has run, after a failed creation and after destroy.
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
                DLog.d(TAG + "[YiFansINativeAd load] ");
                if(nativeAd != null)
                {
                     nativeAd.load();
                }
            }
        });
    }

    @Override
    public
    void loadAndShow()
    {
        // Forwards a null scene; the delegate receives null, not an empty string.
        loadAndShow(null);
    }

    @Override
    public
    void setAdListener(IYiFansINativeAdListener adListener)
    {
        // Copied into a final local so the anonymous Runnable can capture it.
        final IYiFansINativeAdListener listener = adListener;
        TaskDispatcher.getInstance().post(new Runnable()
        {
            @Override
            public void run()
            {
                DLog.d(TAG + "[YiFansINativeAd setAdListener] "+listener);
                // A listener whose task runs before creation, or after it failed, is not stored
                // anywhere and is lost.
                if(nativeAd != null)
                {
                    nativeAd.setAdListener(listener);
                }
            }
        });
    }

    @Override
    public
    void show()
    {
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
                DLog.d(TAG + "[YiFansINativeAd loadAndShow] scene="+scene);
                if(nativeAd != null)
                {
                    nativeAd.loadAndShow(scene);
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
                DLog.d(TAG + "[YiFansINativeAd show] scene="+scene);
                if(nativeAd != null)
                {
                    nativeAd.show(scene);
                }
            }
        });
    }
}
