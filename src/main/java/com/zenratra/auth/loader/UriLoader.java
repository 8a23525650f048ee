/*
 * Turns file, android.resource and content Uris into load data for Glide. handles filters by
 * scheme, and buildLoadData keys the load by the Uri and gets its fetcher from an Opener. Each of
 * the three factories is its own Opener: it builds a UriLoader around itself and opens Uris
 * through the ContentResolver it was given, yielding InputStream, ParcelFileDescriptor or
 * AssetFileDescriptor data.
 */
package com.zenratra.auth.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for file, android.resource and content {@link Uri}s through an {@link Opener}.
 *
 * @param <Data> The type of data that can be fetched using the handled Uris.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * The match is exact and case-sensitive on the scheme string; a Uri with no scheme is not in the
   * set, so it is rejected.
   */
  private static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<String>(Arrays.asList(ContentResolver.SCHEME_FILE,
              ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));
  /**
   * Supplies the fetcher for each Uri; the data type it produces decides the loader's Data type.
   */
  private final Opener<Data> opener;

  /**
   * Contains the factory methods to create the necessary data fetcher.
   */
  public interface Opener<Data> {
    /**
     * Called once per buildLoadData, so each load gets a new fetcher.
     */
    DataFetcher<Data> open(Uri uri);
  }

  /**
   * A factory for producing {@link InputStream} data from {@link Uri}.
   */
  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, Opener<InputStream> {
    /**
     * The resolver is kept for every fetcher this factory opens.
     */
    private final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<InputStream> open(Uri uri) {
      // Produces stream data through the stored resolver.
      return new StreamLocalUriFetcher(resolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Passes itself as the opener, so all loaders built here share this factory's resolver.
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
      ParcelFileDescriptor>, Opener<ParcelFileDescriptor> {
    private final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
      // Produces ParcelFileDescriptor data through the stored resolver.
      return new FileDescriptorLocalUriFetcher(resolver, uri);
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Like the stream factory, this factory is its own opener.
      return new UriLoader<>(this /*opener*/);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

  }

  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, Opener<AssetFileDescriptor> {
    private final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> open(Uri uri) {
      // Produces AssetFileDescriptor data through the stored resolver.
      return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Ignores multiFactory, as the other two factories do.
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * The opener fixes which data type every load from this loader produces.
   */
  public UriLoader(Opener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Creates the fetcher at this point, before loading starts, and uses the Uri itself as the
    // cache key, so equal Uris share an entry.
    return new LoadData<>(new ObjectKey(uri), opener.open(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Only file, android.resource and content schemes pass; http and https Uris return false here.
    return SCHEMES.contains(uri.getScheme());
  }

}
