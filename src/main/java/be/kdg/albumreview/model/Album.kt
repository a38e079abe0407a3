/*
 * An album as exchanged with the server in JSON; releaseDate travels as yyyy-MM-dd text, and
 * coverImage may be null.
 */
package be.kdg.albumreview.model

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Album(
    val id: String,
    val title: String,
    val artist: String,
    @Serializable(with = LocalDateSerializer::class)
    val releaseDate: LocalDate,
    val genre: Genre,
    val coverImage: String?,
    val tags: List<String>,
    val isExplicit: Boolean
)
