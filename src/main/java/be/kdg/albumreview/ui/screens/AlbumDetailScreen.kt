/*
 * Renders one album's detail page: cover art, a metadata card, a tappable reviews header and an
 * animated list of review cards, plus the dialogs for adding or editing a review. Album data,
 * reviews, the review count and whether the list is shown all come in from the caller. User
 * actions go back out through the callback parameters, so this code changes no stored data itself.
 * Dialog visibility, the review being edited and a pending "edited" snackbar message live in
 * remembered state inside AlbumDetailScreen. The review list is built from ReviewsVerticalList,
 * ReviewItem and StarRating, and the metadata from AlbumDetail and DetailRow.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarHalf
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.model.Review
import be.kdg.albumreview.ui.theme.CustomBlack
import be.kdg.albumreview.ui.theme.CustomGray
import be.kdg.albumreview.ui.theme.CustomGreen
import be.kdg.albumreview.ui.theme.HKnovaBoldRounded
import be.kdg.albumreview.ui.theme.White
import coil.compose.rememberAsyncImagePainter
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AlbumDetailScreen(
    album: Album,
    reviews: List<Review>,
    reviewCount: Int,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    showReviews: Boolean,
    onToggleReviews: () -> Unit,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onDeleteAlbum: () -> Unit,
    onDeleteReview: (Review) -> Unit,
    onAddReview: (String, String, Double, String) -> Unit,
    onEditReview: (Review) -> Unit,
    username: String,
    darkMode: Boolean
) {
    val scrollState = rememberScrollState()
    // Shared with ReviewsHeaderRow, which receives the state object itself. While the flag is
    // true, the add dialog below is composed.
    val showAddReviewDialog = remember { mutableStateOf(false) }
    // A non-null review both opens the edit dialog and pre-fills it, and setting it back to null
    // closes it. No separate boolean is kept.
    val editingReview = remember { mutableStateOf<Review?>(null) }
    // Holds the (reviewer, album title) pair of the last confirmed edit until the LaunchedEffect
    // at the end has shown its snackbar.
    val editedSnackbarMessage = remember { mutableStateOf<Pair<String, String>?>(null) }
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the coroutine launched from the dialog callback.
    val reviewAddSuccessMessage = stringResource(R.string.review_added_success)
    val configuration = LocalConfiguration.current
    // Landscape means strictly wider than tall in dp. For example, 800×400 is landscape, while a
    // square screen counts as portrait and gets the 270 dp cover.
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

    val imageSize = if (isLandscape) 250.dp else 270.dp
    // Remembered so that the same lambda instance is handed to the list on every recomposition. It
    // only records the tapped review, which opens the edit dialog; the caller's onEditReview runs
    // later, on confirm.
    val handleEditReview: (Review) -> Unit = remember { { review: Review -> editingReview.value = review } }


    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = album.title,
                        color = if (darkMode) CustomGreen else CustomBlack,
                        fontFamily = HKnovaBoldRounded
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onEdit) {
                        Icon(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = null,
                            tint = if (darkMode) CustomGreen else CustomBlack
                        )
                    }
                    IconButton(onClick = onDeleteAlbum) {
                        Icon(
                            imageVector = Icons.Filled.Delete,
                            contentDescription = null,
                            tint = if (darkMode) CustomGreen else CustomBlack
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = if (darkMode) MaterialTheme.colorScheme.surface else CustomGreen,
                    titleContentColor = if (darkMode) CustomGreen else CustomBlack
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { data -> Snackbar(snackbarData = data) } }
    ) { innerPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(innerPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When coverImage is null, the bundled drawable is passed to the Coil painter instead,
            // so an album without a cover still shows an image.
            Image(
                painter = rememberAsyncImagePainter(album.coverImage ?: R.drawable.groove_review_512x512),
                contentDescription = album.title,
                modifier = Modifier
                    .size(imageSize)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
            )
            Surface(
                shape = RoundedCornerShape(4.dp),
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 12.dp).fillMaxWidth(0.9f)
            ) {
                AlbumDetail(album, reviewCount)
            }

            // The whole surface toggles the list on tap. ReviewsHeaderRow also gets
            // onToggleReviews and the add-dialog flag.
            Surface(

                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.background,
                border = BorderStroke(width = 1.dp, color = MaterialTheme.colorScheme.background),
                modifier = Modifier
                    .clickable { onToggleReviews() }
                    .fillMaxWidth().clip(RoundedCornerShape(8.dp))
            ) {
                ReviewsHeaderRow(onToggleReviews, showAddReviewDialog, showReviews)
            }

            // showReviews is owned by the caller. This block only animates: fade plus expand on
            // show, fade plus shrink on hide.
            AnimatedVisibility(
                visible = showReviews,
                enter = fadeIn().plus(expandVertically()),
                exit = fadeOut().plus(shrinkVertically())
            ) {
                // Receives handleEditReview rather than onEditReview, so an edit tap opens the
                // local dialog first.
                animatedReviewsList(reviews, onDeleteReview, handleEditReview, darkMode)
            }


        }
    }

    // Both dialogs are composed after the Scaffold in the same function, so they appear over the
    // screen whenever their state is set.
    if (showAddReviewDialog.value) {
        // The dialog returns name, rating and text; album.id is prepended for the caller. The
        // snackbar runs in the caller's scope because showSnackbar suspends. The dialog closes
        // right away without waiting for the snackbar.
        AddReviewDialog(
            onAddReview = { name, rating, text ->
                onAddReview(album.id, name, rating, text)
                coroutineScope.launch {
                    showReviewAddedSnackbar(snackbarHostState, reviewAddSuccessMessage)
                }
                showAddReviewDialog.value = false
            },
            onDismiss = { showAddReviewDialog.value = false },
            username = username
        )
    }

    // copy keeps every other field of the original review, such as its date, and replaces only
    // reviewer, text and rating. The snackbar pair is stored before editingReview is cleared, so
    // the message still appears after the dialog is gone.
    editingReview.value?.let { review ->
        AddReviewDialog(
            onAddReview = { name, rating, text ->
                val updated = review.copy(reviewer = name, reviewText = text, rating = rating)
                onEditReview(updated)
                editedSnackbarMessage.value = updated.reviewer to album.title
                editingReview.value = null
            },
            onDismiss = { editingReview.value = null },
            username = review.reviewer,
            existingReviewText = review.reviewText,
            existingRating = review.rating.toFloat()
        )
    }

    // The message text is built here, in composition, since stringResource cannot run inside the
    // effect.
    editedSnackbarMessage.value?.let { (reviewer, albumTitle) ->
        val message = stringResource(R.string.edited_review_success, reviewer, albumTitle)
        // Keyed on the pair, so a new edit restarts the effect. showSnackbar suspends until the
        // snackbar is dismissed, and clearing the value afterwards removes this branch. If the
        // branch leaves composition early, the effect is cancelled.
        LaunchedEffect(editedSnackbarMessage.value) {
            snackbarHostState.showSnackbar(message)
            editedSnackbarMessage.value = null
        }
    }
}

/**
 * Uses a plain Column that composes every review at once, which lets it sit inside the parent's
 * verticalScroll. An empty list yields an empty column.
 */
@Composable
internal fun ReviewsVerticalList(reviews: List<Review>, onDeleteReview: (Review) -> Unit,onEditReview: (Review) -> Unit, darkMode: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        reviews.forEach { review ->
            ReviewItem(review, onDeleteReview, onEditReview, darkMode = darkMode)
        }
    }
}


@Composable
private fun ReviewItem(
    review: Review,
    onDeleteReview: (Review) -> Unit,
    onEditReview: (Review) -> Unit,
    darkMode: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The Box lets the edit/delete row overlay the card's top-end corner on top of the text
        // column.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = review.reviewer,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = if (darkMode) White else CustomBlack,
                        fontFamily = HKnovaBoldRounded
                    )
                )
                // The rating is converted to Float for StarRating, which chooses full, half or
                // empty stars from it.
                StarRating(
                    rating = review.rating.toFloat(),
                    modifier = Modifier.padding(vertical = 4.dp),
                    darkMode = darkMode

                )
                Text(
                    text = review.reviewDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = CustomGray,
                        fontFamily = HKnovaBoldRounded
                    )
                )
                // Long review text is cut at three lines and ends with an ellipsis.
                Text(
                    text = review.reviewText, style = MaterialTheme.typography.bodyMedium.copy(
                        color = CustomGray,
                        fontFamily = HKnovaBoldRounded
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            Row(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)) {
                // Passes this card's review back unchanged. In AlbumDetailScreen that callback is
                // handleEditReview, so the tap opens the edit dialog.
                IconButton(onClick = { onEditReview(review) }) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = null,
                        tint = if (darkMode) White else CustomBlack
                    )
                }

                // Deletion is handed straight to the callback; no confirmation step appears in
                // this code.
                IconButton(onClick = { onDeleteReview(review) }) {
                    Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Each channel comes from nextInt(256), so it falls in 0..255, and the default alpha makes both
 * colors opaque. AlbumDetail calls this during composition, so tag borders get new colors whenever
 * those chips recompose.
 */
fun randomBrush(): Brush {
    val color1 = Color(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
    val color2 = Color(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
    return Brush.horizontalGradient(listOf(color1, color2))
}

@Composable
private fun AlbumDetail(album: Album, reviewCount: Int) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp
    // Same landscape test as the screen. The label column widens from 130 dp to 250 dp, which
    // pushes all values further right.
    val labelWidth = if (isLandscape) 250.dp else 130.dp

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = album.title,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontFamily = HKnovaBoldRounded
                )
            )
            // The badge only appears when the album is marked explicit. It sits to the right of
            // the title in the same row.
            if (album.isExplicit) {
                Text(
                    text = "Explicit",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0x22FF0000))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.Red,
                    style = MaterialTheme.typography.labelMedium.copy(fontFamily = HKnovaBoldRounded)
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(0.95f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each row's label and value are plain strings. genre and releaseDate are shown
            // through toString().
            DetailRow(stringResource(R.string.artist_label, ""), album.artist, labelWidth)
            DetailRow(stringResource(R.string.genre_label, ""), album.genre.toString(), labelWidth)
            DetailRow(
                stringResource(R.string.release_date_label, ""),
                album.releaseDate.toString(),
                labelWidth
            )
            // The count comes from the reviewCount parameter, not from the reviews list, so the
            // two can differ if the caller passes different data.
            DetailRow(stringResource(R.string.reviews_count_label), "$reviewCount", labelWidth)
        }

        // The chips row is left out entirely when there are no tags. The chips' onClick is empty,
        // so tapping one does nothing.
        if (album.tags.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                album.tags.forEach {
                    AssistChip(
                        onClick = { },
                        label = { Text(it) },
                        colors = AssistChipDefaults.assistChipColors(containerColor = Color.Transparent),
                        border = BorderStroke(2.dp, randomBrush())
                    )
                }
            }
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String, labelWidth: Dp) {
    // The label box has a fixed width and right-aligned text, followed by an 8 dp gap. The value
    // takes the rest of the row through weight(1f), so values in consecutive rows start at the
    // same x position.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label column, right-aligned
        Box(
            modifier = Modifier.width(labelWidth),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium.copy(fontFamily = HKnovaBoldRounded)
            )
        }
        Spacer(Modifier.width(8.dp))
        // Value column, start-aligned within remaining space
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = value,
                style = MaterialTheme.typography.bodyMedium.copy(fontFamily = HKnovaBoldRounded)
            )
        }
    }
}

/**
 * Each position from 1 to starCount is compared with the rating. Example with 3.5: stars 1–3 are
 * full, star 4 is half (3.5 ≥ 3.5 and below 4), star 5 is empty. With 3.4, star 4 is empty.
 * Ratings of zero or below give all empty stars; ratings above starCount give all full stars.
 */
@Composable
fun StarRating(
    rating: Float,
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    darkMode: Boolean = false
) {
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        repeat(starCount) { index ->
            val starPosition = index + 1
            val starIcon = when {
                rating >= starPosition -> Icons.Filled.Star
                rating >= starPosition - 0.5f && rating < starPosition -> Icons.Filled.StarHalf
                else -> Icons.Outlined.StarOutline
            }

            Box(contentAlignment = Alignment.TopStart) {
                // Dark mode draws one gold 30 dp icon of the chosen kind, with no outline layer.
                if (darkMode) {
                    Icon(
                        imageVector = starIcon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center),
                        tint = Color(0xFFFFD700)
                    )
                } else {
                    // Light mode repeats the same thresholds and stacks icons instead. A larger
                    // black icon sits underneath and a smaller gold one is centered on top, so a
                    // black rim shows around the gold. The Box sizes itself to the largest child,
                    // so these stars take 32–33 dp against 30 dp in dark mode.
                    when {
                        rating >= starPosition -> {
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                tint = Color.Black
                            )
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = null,
                                tint = Color(0xFFFFD700),
                                modifier = Modifier
                                    .size(27.dp)
                                    .align(Alignment.Center)
                            )
                        }

                        // A half star layers a gold half-filled star over a black 33 dp outline,
                        // so the empty half still shows an outline.
                        rating >= starPosition - 0.5f && rating < starPosition -> {
                            Icon(
                                imageVector = Icons.Outlined.StarOutline,
                                contentDescription = null,
                                modifier = Modifier.size(33.dp),
                                tint = Color.Black
                            )
                            Icon(
                                imageVector = Icons.Filled.StarHalf,
                                contentDescription = null,
                                tint = Color(0xFFFFD700),
                                modifier = Modifier
                                    .size(32.dp)
                                    .align(Alignment.Center)
                            )
                        }

                        else -> {
                            // An empty star is just the black outline, with no gold layer.
                            Icon(
                                imageVector = Icons.Outlined.StarOutline,
                                contentDescription = null,
                                modifier = Modifier.size(32.dp),
                                tint = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
}
