/*
 * Makes any model its own loaded data. buildLoadData pairs an ObjectKey of the model with a
 * fetcher that hands the same object straight to the callback. handles accepts every model, and
 * one shared loader and one shared factory serve all model types through unchecked casts, which
 * works because neither holds any state.
 */
package com.zenratra.auth.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A loader that hands back the model itself as the loaded data.
 *
 * @param <Model> The type of Model to load data for
 */
public class IdentityLoader<Model> implements ModelLoader<Model, Model> {

  /**
   * A single raw instance is shared across all model types, since the loader keeps no fields.
   */
  @SuppressWarnings("unchecked")
  private static final IdentityLoader<?> instance = new IdentityLoader();

  @SuppressWarnings("unchecked")
  public static <T> IdentityLoader<T> getInstance() {
    // The cast changes only the compile-time type; the returned object is always the same one.
    return (IdentityLoader<T>) instance;
  }

  /**
   * Wraps one model and returns it as the fetched data, with nothing to release or cancel.
   */
  private static class ModelFetcher<Model> implements DataFetcher<Model> {
    private final Model model;

    ModelFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataCallback<? super Model> callback) {
      // Delivers the model within the loadData call itself, on the calling thread, and never
      // reports a failure.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Model> getDataClass() {
      // Uses the runtime class of the model, so a subclass instance reports the subclass, not the
      // declared type.
      return (Class<Model>) model.getClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // Reports the data as LOCAL, since nothing is read from any source.
      return DataSource.LOCAL;
    }
  }

  @SuppressWarnings("WeakerAccess")
  @Deprecated
  public IdentityLoader() {}

  @Override
  public boolean handles(@NonNull Model model) {
    // Accepts every model, so where this loader sits in the registry decides whether other loaders
    // are reached.
    return true;
  }

  @Override
  public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull Options options) {
    // The cache key wraps the model itself, so two models that are equal by equals and hashCode
    // share a cache entry.
    return new LoadData<>(new ObjectKey(model), new ModelFetcher<>(model));
  }

  @SuppressWarnings("unchecked")
  public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
    /**
     * A single shared factory, since its build method uses none of its arguments.
     */
    private static final Factory<?> instance = new Factory();

    @SuppressWarnings("unchecked")
    public static <T> Factory<T> getInstance() {
      return (Factory<T>) instance;
    }

    @Deprecated
    public Factory() {}

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      // Ignores multiFactory and returns the shared loader.
      return IdentityLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
