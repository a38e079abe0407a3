/*
 * Holds the album and review lists for the UI and sends creates, updates and deletes to two
 * repositories, reloading the affected list after each write succeeds. Both lists load once when
 * the ViewModel is built. The repository reads run on the IO dispatcher, and the lists are exposed
 * as read-only StateFlows. The selected album and the editing flag live in Compose state.
 * Selection is looked up in the album list already loaded, so it finds nothing until fetchAlbums
 * has finished. All work runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
package be.kdg.albumreview.ui.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.model.DataProvider
import be.kdg.albumreview.model.Genre
import be.kdg.albumreview.model.Review
import be.kdg.albumreview.repository.AlbumRepository
import be.kdg.albumreview.repository.ReviewRepository
import java.io.IOException
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlbumViewModel @Inject constructor(
    private val albumRepository: AlbumRepository,
    private val reviewRepository: ReviewRepository,
    private val dataProvider: DataProvider
) : ViewModel() {

    private val _albums = MutableStateFlow<List<Album>>(emptyList())
    val albums: StateFlow<List<Album>> = _albums.asStateFlow()

    private val _reviews = MutableStateFlow<List<Review>>(emptyList())
    val reviews: StateFlow<List<Review>> = _reviews.asStateFlow()

    /**
     * Compose state rather than a flow, so composables that read selectedAlbum recompose when it
     * changes; the getter keeps writes inside this class.
     */
    private val _selectedAlbum = mutableStateOf<Album?>(null)
    val selectedAlbum: Album? get() = _selectedAlbum.value

    private val _isEditing = mutableStateOf(false)
    val isEditing: Boolean get() = _isEditing.value

    /**
     * The two loads run concurrently, and each list stays empty until its fetch completes.
     */
    init {
        fetchAlbums()
        fetchReviews()
    }

    private fun fetchAlbums() {
        viewModelScope.launch {
            try {
                // Only the repository call moves to the IO dispatcher; the assignment below runs
                // back on the scope's own dispatcher. If an IOException is thrown, the previous
                // list is kept.
                val result = withContext(Dispatchers.IO) {
                    albumRepository.getAlbums()
                }
                _albums.value = result
            } catch (e: IOException) {
                Log.e("AlbumViewModel", "Network error: ${e.message} , error fetching albums")
            }
        }


    }

    private fun fetchReviews() {

        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    reviewRepository.getReviews()
                }
                _reviews.value = result
            } catch (e: IOException) {
                Log.e("AlbumViewModel", "Network error: ${e.message} , error fetching reviews")
            }
        }

    }

    fun selectAlbum(albumId: String) {
        // find returns the first album with a matching id, or null. An id that is not in the
        // loaded list therefore clears the selection.
        _selectedAlbum.value = _albums.value.find { it.id == albumId }
        Log.d("AlbumViewModel", "Selected album: ${_selectedAlbum.value?.title}")
    }

    /**
     * Only sets the flag; the selected album is unchanged. deleteAlbum also resets this flag.
     */
    fun startEditing() {
        _isEditing.value = true
        Log.d("AlbumViewModel", "Started editing album: ${_selectedAlbum.value?.title}")
    }

    fun cancelEditing() {
        _isEditing.value = false
        Log.d("AlbumViewModel", "Cancelled editing for album: ${_selectedAlbum.value?.title}")
    }

    fun createAlbum(
        title: String,
        artist: String,
        releaseDate: LocalDate,
        genre: String,
        coverImage: String?,
        tags: List<String>,
        isExplicit: Boolean,
        index:String?= null
    ) {
        viewModelScope.launch {
            try {
                // valueOf needs the exact constant name, so "rock" is uppercased to ROCK before
                // the lookup.
                val genreEnum = Genre.valueOf(genre.uppercase())
                val newAlbum = Album(
                    id = "",
                    title = title,
                    artist = artist,
                    releaseDate = releaseDate,
                    genre = genreEnum,
                    coverImage = coverImage,
                    tags = tags,
                    isExplicit= isExplicit
                )
                albumRepository.addAlbum(newAlbum)
                // fetchAlbums starts its own coroutine, so the reload is not awaited here.
                fetchAlbums()
            } catch (e: IOException) {
                // Network error
                Log.e("AlbumViewModel", "Network error: ${e.message} , error adding album")
            }
        }
    }

    fun updateAlbum(updatedAlbum: Album) {
        viewModelScope.launch {
            try {
                // The selection is replaced with the album the repository returns, not the copy
                // passed in.
                _selectedAlbum.value = albumRepository.updateAlbum(updatedAlbum)
                fetchAlbums()
            } catch (e: Exception) {
                Log.e("AlbumViewModel", "Error updating album: ${e.message}")
            }
        }
    }

    fun deleteAlbum() {
        // The album is captured before launching, so the coroutine deletes the album that was
        // selected at call time. If nothing is selected, nothing happens.
        val currentAlbum = _selectedAlbum.value
        if (currentAlbum != null) {
            viewModelScope.launch {
                try {
                    albumRepository.deleteAlbum(currentAlbum.id)
                    // Selection and editing are reset only after the delete call returns without
                    // throwing.
                    _selectedAlbum.value = null
                    _isEditing.value = false
                    fetchAlbums()
                    Log.d("AlbumViewModel", "Deleted album: ${currentAlbum.title}")
                } catch (e: Exception) {
                    Log.e("AlbumViewModel", "Error deleting album: ${e.message}")
                }
            }
        }
    }

    /**
     * The review date is always today's local date; rating is passed through unchecked.
     */
    fun createReview(albumId: String, reviewer: String, reviewText: String, rating: Double) {
        viewModelScope.launch {
            try {
                val newReview = Review(
                    id = "",
                    albumId = albumId,
                    reviewer = reviewer,
                    reviewText = reviewText,
                    reviewDate = LocalDate.now(),
                    rating = rating
                )
                reviewRepository.addReview(newReview)
                fetchReviews()
            } catch (e: IOException) {
                // Network error
                Log.e("AlbumViewModel", "Network error: ${e.message} , error adding review")
            }
        }
    }

    fun editReview(updatedReview: Review) {
        viewModelScope.launch {
            try {
                // Any exception is caught here, unlike createReview, which catches only
                // IOException.
                reviewRepository.updateReview(updatedReview)
                fetchReviews()
                Log.d("AlbumViewModel", "Edited review: ${updatedReview.id}")
            } catch (e: Exception) {
                Log.e("AlbumViewModel", "Error editing review: ${e.message}")
            }
        }
    }

    fun deleteReview(review: Review) {
        viewModelScope.launch {
            try {
                reviewRepository.deleteReview(review.id)
                fetchReviews()
                Log.d("AlbumViewModel", "Deleted review: ${review.id}")
            } catch (e: Exception) {
                Log.e("AlbumViewModel", "Error deleting review: ${e.message}")
            }
        }
    }

}
