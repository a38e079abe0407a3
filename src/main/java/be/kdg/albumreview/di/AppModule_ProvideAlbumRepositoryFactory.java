/*
 * Supplies AlbumRepository instances: each get() pulls an ApiService from the stored provider and
 * passes it to AppModule.INSTANCE.provideAlbumRepository; the static methods build the factory or
 * the repository without an instance.
 */
package be.kdg.albumreview.di;

import be.kdg.albumreview.network.ApiService;
import be.kdg.albumreview.repository.AlbumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAlbumRepositoryFactory implements Factory<AlbumRepository> {
  private final Provider<ApiService> apiProvider;

  public AppModule_ProvideAlbumRepositoryFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AlbumRepository get() {
    return provideAlbumRepository(apiProvider.get());
  }

  public static AppModule_ProvideAlbumRepositoryFactory create(Provider<ApiService> apiProvider) {
    return new AppModule_ProvideAlbumRepositoryFactory(apiProvider);
  }

  public static AlbumRepository provideAlbumRepository(ApiService api) {
    // A null result from the module method throws here, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlbumRepository(api));
  }
}
