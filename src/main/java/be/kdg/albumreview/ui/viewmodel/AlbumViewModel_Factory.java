/*
 * Assembles AlbumViewModel objects from an album repository, a review repository and a
 * DataProvider: get() resolves the three stored providers and passes the results to newInstance,
 * which calls the constructor; create wraps the providers in a new factory.
 */
package be.kdg.albumreview.ui.viewmodel;

import be.kdg.albumreview.model.DataProvider;
import be.kdg.albumreview.repository.AlbumRepository;
import be.kdg.albumreview.repository.ReviewRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumViewModel_Factory implements Factory<AlbumViewModel> {
  private final Provider<AlbumRepository> albumRepositoryProvider;

  private final Provider<ReviewRepository> reviewRepositoryProvider;

  /**
   * Despite its name this field holds a Provider of DataProvider, not a DataProvider itself.
   */
  private final Provider<DataProvider> dataProvider;

  public AlbumViewModel_Factory(Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider, Provider<DataProvider> dataProvider) {
    this.albumRepositoryProvider = albumRepositoryProvider;
    this.reviewRepositoryProvider = reviewRepositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public AlbumViewModel get() {
    // Java evaluates these arguments left to right, so the album, review and data providers are
    // asked in that order.
    return newInstance(albumRepositoryProvider.get(), reviewRepositoryProvider.get(), dataProvider.get());
  }

  public static AlbumViewModel_Factory create(
      Provider<AlbumRepository> albumRepositoryProvider,
      Provider<ReviewRepository> reviewRepositoryProvider, Provider<DataProvider> dataProvider) {
    return new AlbumViewModel_Factory(albumRepositoryProvider, reviewRepositoryProvider, dataProvider);
  }

  public static AlbumViewModel newInstance(AlbumRepository albumRepository,
      ReviewRepository reviewRepository, DataProvider dataProvider) {
    return new AlbumViewModel(albumRepository, reviewRepository, dataProvider);
  }
}
