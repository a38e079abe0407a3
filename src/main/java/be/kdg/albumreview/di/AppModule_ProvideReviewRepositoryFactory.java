/*
 * Supplies ReviewRepository instances by asking the stored ApiService provider on every get() and
 * routing the service through AppModule.INSTANCE.provideReviewRepository; create and
 * provideReviewRepository expose the same steps as static calls.
 */
package be.kdg.albumreview.di;

import be.kdg.albumreview.network.ApiService;
import be.kdg.albumreview.repository.ReviewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReviewRepositoryFactory implements Factory<ReviewRepository> {
  private final Provider<ApiService> apiProvider;

  public AppModule_ProvideReviewRepositoryFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ReviewRepository get() {
    return provideReviewRepository(apiProvider.get());
  }

  public static AppModule_ProvideReviewRepositoryFactory create(Provider<ApiService> apiProvider) {
    return new AppModule_ProvideReviewRepositoryFactory(apiProvider);
  }

  public static ReviewRepository provideReviewRepository(ApiService api) {
    // Throws on a null module result instead of returning it.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideReviewRepository(api));
  }
}
