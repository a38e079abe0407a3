/*
 * Tells Hilt how to build the network layer: one Retrofit ApiService per singleton component,
 * reading and writing JSON with kotlinx.serialization, plus the repositories and the DataProvider
 * built on that service. The repository and DataProvider providers are unscoped, so each injection
 * builds a new instance around the shared service.
 */
package be.kdg.albumreview.di

import be.kdg.albumreview.model.DataProvider
import be.kdg.albumreview.network.ApiService
import be.kdg.albumreview.repository.AlbumRepository
import be.kdg.albumreview.repository.NetworkAlbumRepository
import be.kdg.albumreview.repository.NetworkReviewRepository
import be.kdg.albumreview.repository.ReviewRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The REST server's address is the system property "albumreview.baseUrl"; by default it is the
     * emulator's address of the host machine, with json-server's port.
     */
    @Provides
    @Singleton
    fun provideApiService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("albumreview.baseUrl", "http://10.0.2.2:3000/"))
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)

    @Provides
    fun provideAlbumRepository(api: ApiService): AlbumRepository = NetworkAlbumRepository(api)

    @Provides
    fun provideReviewRepository(api: ApiService): ReviewRepository = NetworkReviewRepository(api)

    /**
     * The DataProvider gets the same singleton ApiService instance that the repositories get.
     */
    @Provides
    fun provideDataProvider(api: ApiService): DataProvider = DataProvider(api)
}
