/*
 * Builds DataProvider directly through its constructor: get() takes an ApiService from the stored
 * provider and hands it to newInstance, which callers can also use statically.
 */
package be.kdg.albumreview.model;

import be.kdg.albumreview.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataProvider_Factory implements Factory<DataProvider> {
  private final Provider<ApiService> apiProvider;

  public DataProvider_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DataProvider get() {
    return newInstance(apiProvider.get());
  }

  public static DataProvider_Factory create(Provider<ApiService> apiProvider) {
    return new DataProvider_Factory(apiProvider);
  }

  public static DataProvider newInstance(ApiService api) {
    // No null check is needed here, since a constructor call cannot yield null.
    return new DataProvider(api);
  }
}
