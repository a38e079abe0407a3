/*
 * Draws the home screen body from an album list, a shared selected index and a carousel scroll
 * state. The index lives in a MutableState that the carousel, the two navigation buttons and the
 * album card all read, and that the carousel and buttons write. Each change to it restarts an
 * effect that scrolls the carousel to that position and then selects the matching album in the
 * view model. scrollToAndSelectAlbum builds that effect, so selectedIndex must already be a valid
 * index into albums when it runs.
 */
package be.kdg.albumreview.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.kdg.albumreview.R
import be.kdg.albumreview.model.Album
import be.kdg.albumreview.ui.viewmodel.AlbumViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a composable function type taking PaddingValues, so an instance can be passed
 * wherever such a lambda is expected and is drawn by calling it with the inner padding.
 */
@Suppress("LambdaParameterEventTrailing")
internal class HomeScreenBody(
    private val albums: List<Album>,
    private val listState: LazyListState,
    private val viewModel: AlbumViewModel,
    private val selectedIndex: MutableState<Int>,
    private val isLandscape: Boolean,
    private val onAlbumClick: (String) -> Unit,
    private val getNumberOfReviewsForAlbum: (String) -> Int
) : @Composable (PaddingValues) -> Unit {
    /**
     * Reads every constructor value on each call. The selected index is the only state here that
     * can change without building a new instance.
     */
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // The Box lets the navigation Row be aligned to the bottom edge on top of the scrolling
        // Column. The Row comes later in the Box, so it is drawn over the Column's content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // An empty list shows only the loading text. That also keeps the indexing and the
            // modulo by albums.size below from running with zero albums.
            if (albums.isEmpty()) {
                Text(
                    text = stringResource(R.string.loading_albums),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.titleLarge
                )
            } else {
                // Keyed on the index value, so each new selection cancels any scroll still running
                // and starts a new scroll-then-select. The view model's selection is updated only
                // after the scroll animation ends.
                LaunchedEffect(
                    selectedIndex.value,
                    scrollToAndSelectAlbum(listState, viewModel, albums, selectedIndex)
                )
                // The column scrolls on its own scroll state, separate from the carousel's
                // listState.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // Writing the index from onSelect changes the LaunchedEffect key, so tapping a
                    // carousel item scrolls to it and selects it the same way the buttons do.
                    AlbumCarousel(
                        albums = albums,
                        selectedIndex = selectedIndex.value,
                        onSelect = { selectedIndex.value = it },
                        listState = listState,
                        height = 80.dp
                    )
                    // Landscape uses a card at least 350.dp tall; portrait a card as tall as its
                    // content. Both show HomeScreenAlbumColumn.
                    if (isLandscape) {
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 350.dp)
                                .clickable {
                                    // Uses the view model's selected album when it has one. When
                                    // that is null, it falls back to the album at the current
                                    // index.
                                    val album = viewModel.selectedAlbum ?: albums[selectedIndex.value]
                                    onAlbumClick(album.id)
                                },
                            shape = RoundedCornerShape(12.dp),
                            content = {
                                HomeScreenAlbumColumn(viewModel, albums, getNumberOfReviewsForAlbum, selectedIndex)()
                            }
                        )
                    } else {
                        // Adds to the Column's 16.dp spacing, giving 36.dp between the carousel
                        // and the card in portrait.
                        Spacer(modifier = Modifier.height(20.dp))
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Spacer(modifier = Modifier.padding(horizontal = 32.dp))
                            Surface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        val album = viewModel.selectedAlbum ?: albums[selectedIndex.value]
                                        onAlbumClick(album.id)
                                    },
                                shape = RoundedCornerShape(12.dp),
                                content = {
                                    HomeScreenAlbumColumn(viewModel, albums, getNumberOfReviewsForAlbum, selectedIndex)()
                                }
                            )
                        }
                    }
                }

                // Navigation Buttons
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Steps back one album and wraps to the end. Adding albums.size first keeps
                    // the dividend non-negative, because Kotlin's % keeps the dividend's sign.
                    // With 5 albums at index 0, (0 - 1 + 5) % 5 = 4.
                    Button(
                        onClick = {
                            selectedIndex.value = (selectedIndex.value - 1 + albums.size) % albums.size
                        },
                        modifier = Modifier.width(126.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.secondary
                        ),
                        content = HomeNavigationLabels.previous
                    )

                    // Steps forward one album and wraps to the start. With 5 albums at index 4, (4
                    // + 1) % 5 = 0.
                    Button(
                        onClick = {
                            selectedIndex.value = (selectedIndex.value + 1) % albums.size
                        },
                        modifier = Modifier.width(126.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.secondary
                        ),
                        content = HomeNavigationLabels.next
                    )
                }
            }
        }
    }
}

/**
 * Scrolls the carousel to the selected index, then selects that album in the view model. HomeScreen
 * and HomeScreenBody run it as their LaunchedEffect.
 */
internal fun scrollToAndSelectAlbum(
    listState: LazyListState,
    viewModel: AlbumViewModel,
    albums: List<Album>,
    selectedIndex: MutableState<Int>
): suspend CoroutineScope.() -> Unit = {
    listState.animateScrollToItem(selectedIndex.value)
    viewModel.selectAlbum(albums[selectedIndex.value].id)
}
