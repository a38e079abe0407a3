/*
 * Supplies DataProvider instances: each get() asks the stored provider for an ApiService and
 * passes it through AppModule.INSTANCE.provideDataProvider; the static create and
 * provideDataProvider cover building the factory and calling the module directly.
 */
package be.kdg.albumreview.di;

import be.kdg.albumreview.model.DataProvider;
import be.kdg.albumreview.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataProviderFactory implements Factory<DataProvider> {
  private final Provider<ApiService> apiProvider;

  public AppModule_ProvideDataProviderFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DataProvider get() {
    return provideDataProvider(apiProvider.get());
  }

  public static AppModule_ProvideDataProviderFactory create(Provider<ApiService> apiProvider) {
    return new AppModule_ProvideDataProviderFactory(apiProvider);
  }

  public static DataProvider provideDataProvider(ApiService api) {
    // checkNotNullFromProvides throws if the module returns null, so callers of either path get a
    // non-null DataProvider.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataProvider(api));
  }
}
