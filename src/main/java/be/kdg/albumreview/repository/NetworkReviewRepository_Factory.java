/*
 * Builds NetworkReviewRepository objects: get() fetches an ApiService from the stored provider and
 * constructs the repository around it via newInstance, and create wraps a provider in a new
 * factory.
 */
package be.kdg.albumreview.repository;

import be.kdg.albumreview.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkReviewRepository_Factory implements Factory<NetworkReviewRepository> {
  private final Provider<ApiService> apiProvider;

  public NetworkReviewRepository_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NetworkReviewRepository get() {
    // The provider is consulted on each call, not read once at construction.
    return newInstance(apiProvider.get());
  }

  public static NetworkReviewRepository_Factory create(Provider<ApiService> apiProvider) {
    return new NetworkReviewRepository_Factory(apiProvider);
  }

  public static NetworkReviewRepository newInstance(ApiService api) {
    return new NetworkReviewRepository(api);
  }
}
