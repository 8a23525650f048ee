/*
 * Runnable that fetches remote configuration through ConfigStore and activates it. The result is
 * persisted only when activation succeeds. The outcome is then reported to RemoteConfig as message
 * type 3.
 */
package com.zenratra.auth.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.configmodel.ConfigResult;
import com.zenratra.auth.configstore.ConfigStore;
import com.zenratra.auth.remoteconfig.RemoteConfig;
import com.zenratra.auth.log.Logger;

public class RemoteConfigTask implements Runnable {

    private Context context;

    public RemoteConfigTask(Context context) {
        this.context = context;
    }

    private boolean applyRemoteConfig() {
        try {
            ConfigResult info = ConfigStore.getInstance(context).fetch();
            // Only code "0" with non-empty content can succeed. Any other code, an empty body or
            // an exception ends in false.
            if ("0".equals(info.code)) {
                String response = info.content;
                if (TextUtils.isEmpty(response)) {
                    return false;
                }
                boolean succ = ConfigStore.getInstance(context).activate(response);
                if (succ) {
                    // Activating before persisting means a configuration that fails to activate is
                    // never stored.
                    ConfigStore.getInstance(context).persist(response);
                }
                return succ;
            }
        } catch (Exception e) {
            Logger.debug("YFRemoteConfigException " + e.getMessage());
        }
        return false;
    }

    @Override
    public void run() {
        try {
            boolean activie_status = applyRemoteConfig();
            Logger.debug("YFRemoteConfigactivity data status:" + activie_status);
            // Every exception in run, including one from handleActiveMessage, is caught and
            // dropped, so none reaches the thread running this task.
            RemoteConfig.getInstance().handleActiveMessage(3, activie_status);
        } catch (Exception e) {
        }
    }
}
