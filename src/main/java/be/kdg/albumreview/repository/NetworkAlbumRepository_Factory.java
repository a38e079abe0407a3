/*
 * Builds NetworkAlbumRepository objects by calling its constructor with the ApiService that the
 * stored provider returns on each get(); newInstance is the same construction without a provider.
 */
package be.kdg.albumreview.repository;

import be.kdg.albumreview.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAlbumRepository_Factory implements Factory<NetworkAlbumRepository> {
  private final Provider<ApiService> apiProvider;

  public NetworkAlbumRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkAlbumRepository get() {
    // Every call builds a new repository, so this factory keeps no instance between calls.
    return newInstance(apiProvider.get());
  }

  public static NetworkAlbumRepository_Factory create(Provider<ApiService> apiProvider) {
    return new NetworkAlbumRepository_Factory(apiProvider);
  }

  public static NetworkAlbumRepository newInstance(ApiService api) {
    return new NetworkAlbumRepository(api);
  }
}
