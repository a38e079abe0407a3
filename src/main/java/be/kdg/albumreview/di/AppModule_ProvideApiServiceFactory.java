/*
 * Supplies ApiService to Dagger. create returns one shared factory from a holder class that is
 * loaded on first use. Each get calls AppModule.provideApiService, which builds a new Retrofit
 * service, and fails if the result is null.
 */
package be.kdg.albumreview.di;

import be.kdg.albumreview.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static AppModule_ProvideApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiService() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideApiServiceFactory INSTANCE = new AppModule_ProvideApiServiceFactory();
  }
}
