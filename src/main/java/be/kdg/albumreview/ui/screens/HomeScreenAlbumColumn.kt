/*
 * Builds the home screen's centred column: a cover image, then a summary of one album with its
 * review count. The album shown is the view model's selectedAlbum when set, otherwise the entry of
 * albums at selectedIndex. The cover falls back to a bundled drawable and the title to "Album".
 * The review count comes from the caller-supplied function, keyed by the album's id.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import coil.compose.rememberAsyncImagePainter

// Composable for the album column
internal class HomeScreenAlbumColumn(
    private val viewModel: AlbumViewModel,
    private val albums: List<Album>,
    private val getNumberOfReviewsForAlbum: (String) -> Int,
    private val selectedIndex: MutableState<Int>
)  {
    /**
     * Operator invoke lets an instance be called like a composable. When selectedAlbum is null,
     * selectedIndex.value must be a valid index into albums, or the lookups below throw.
     */
    @Composable
    operator fun invoke()  {
        // Column layout for home screen content
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))

            // Load and display album cover image
            val coverImage = viewModel.selectedAlbum?.coverImage ?: R.drawable.groove_review_512x512
            // Coil loads whichever value was picked, remote or drawable resource, asynchronously
            // and remembers the painter across recompositions.
            val painter = rememberAsyncImagePainter(model = coverImage)

            // Display album title and cover image
            val title = viewModel.selectedAlbum?.title ?: "Album"
            // Width is 90% of the column and aspectRatio 1 makes it square; Crop fills that square
            // and trims the overflow.
            Image(
                painter = painter,
                // Content description for accessibility
                contentDescription = title,
                // Modifier for the image with size constraints and rounded corners
                modifier = Modifier
                    .fillMaxWidth(.9f)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Display album details summary
            val album = viewModel.selectedAlbum ?: albums[selectedIndex.value]
            // The id follows the same fallback as album, so the count matches the summary shown.
            val albumId = viewModel.selectedAlbum?.id ?: albums[selectedIndex.value].id
            AlbumDetailSummary(album = album, reviewCount = getNumberOfReviewsForAlbum(albumId))

            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
