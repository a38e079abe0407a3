/*
 * Retrofit's REST calls for albums and reviews, all suspending. Each resource has list, create,
 * update by id and delete by id. Paths are relative to the base URL that AppModule sets, and
 * bodies go through its JSON converter.
 */
package be.kdg.albumreview.network

import be.kdg.albumreview.model.Album
import be.kdg.albumreview.model.Review
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiService {
    @GET("albums")
    suspend fun getAlbums(): List<Album>

    @POST("albums")
    suspend fun createAlbum(@Body album: Album): Album

    @PUT("albums/{id}")
    suspend fun updateAlbum(@Path("id") id: String, @Body album: Album): Album

    @DELETE("albums/{id}")
    suspend fun deleteAlbum(@Path("id") id: String)

    @GET("reviews")
    suspend fun getReviews(): List<Review>

    @POST("reviews")
    suspend fun createReview(@Body review: Review): Review

    @PUT("reviews/{id}")
    suspend fun updateReview(@Path("id") id: String, @Body review: Review): Review

    @DELETE("reviews/{id}")
    suspend fun deleteReview(@Path("id") id: String)
}
