package com.zenratra.auth.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for {@link Uri}s with http or https schemes by delegating to a {@link GlideUrl} loader.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Only lowercase "http" and "https" match. A Uri with no scheme yields null and is refused.
   */
  private static final Set<String> SCHEMES =
      Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));
  private final ModelLoader<GlideUrl, Data> urlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Rewraps the full Uri string as a GlideUrl and passes width, height and options through
    // unchanged.
    GlideUrl urlModel = new GlideUrl(uri.toString());
    return urlLoader.buildLoadData(urlModel, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Loads {@link InputStream}s from {@link Uri}s with http or https schemes.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
      // The delegate is whatever GlideUrl-to-InputStream loader the registry builds at this point,
      // not one fixed when the factory is made.
      return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
