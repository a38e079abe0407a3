/*
 * Draws the cover with Coil from coverImage when it is present and from the drawable otherwise,
 * cropped to a square of the given height.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import coil.compose.rememberAsyncImagePainter

/**
 * One square cover in the home carousel; an album without a cover shows the app's image.
 */
@Composable
fun AlbumItem(album: Album, height: Dp, scale: Float, onClick: () -> Unit) {
    // scale changes only the drawing, not the space the item takes, e.g. 0.8 leaves a 100 dp slot
    // but draws 80 dp; the clip and the clickable area come after scale, so they shrink or grow
    // with it.
    Image(
        painter = rememberAsyncImagePainter(album.coverImage ?: R.drawable.groove_review_512x512),
        contentDescription = album.title,
        modifier = Modifier
            .height(height)
            .aspectRatio(1f)
            .scale(scale)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}
