/*
 * A single shared loader that prefetches images. It maps each URL to a file in the cache folder
 * named by CacheUtils.fileName, skips the request when that file exists, and otherwise fetches it
 * with HttpUtils.get and writes the bytes in the callback.
 */
package com.zenratra.utils;

import com.zenratra.auth.core.ContextHolder;
import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImgLoader {
    private static final ImgLoader instance = new ImgLoader();

    private ImgLoader() {
    }

    public static ImgLoader getInstance() {
        return instance;
    }

    /**
     * Downloads the image at url into the app's cache folder ahead of its use, unless it is there
     * already.
     */
    public void cacheImg(String url) {
        // Needs ContextHolder.app to find the cache folder, so calls made before it is set are
        // dropped without a log line.
        if (StringUtils.isEmpty(url) || ContextHolder.app == null) {
            return;
        }
        // Hashing the URL gives a fixed-length name that is valid on the file system, the same
        // scheme CacheUtils uses for its keys.
        final File file = new File(new File(ContextHolder.app.getCacheDir(), "zenratra_img"), CacheUtils.fileName(url));
        // Only the file's existence is checked, not its age or size.
        if (file.exists()) {
            return;
        }
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("[ImgLoader] " + request.url + ": " + e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                // The folder is created here on the first successful download, not before the
                // request.
                file.getParentFile().mkdirs();
                // Two requests for the same URL started before either finishes both download, and
                // the later write replaces the earlier one.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.responseContent);
                } catch (IOException e) {
                    LogUtils.e("[ImgLoader] " + file + ": " + e.getMessage());
                }
            }
        });
    }
}
