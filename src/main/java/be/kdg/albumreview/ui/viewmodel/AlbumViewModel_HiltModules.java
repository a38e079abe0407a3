/*
 * Registers AlbumViewModel with Hilt's view model lookup in two maps keyed by the class:
 * BindsModule binds the injected AlbumViewModel as a ViewModel entry, and KeyModule adds a true
 * entry to the key set so the class is listed as injectable.
 */
package be.kdg.albumreview.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AlbumViewModel_HiltModules {
  private AlbumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AlbumViewModel.class)
    public abstract ViewModel binds(AlbumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AlbumViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
