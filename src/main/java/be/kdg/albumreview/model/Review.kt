/*
 * A review of the album whose id is albumId; reviewDate travels as yyyy-MM-dd text.
 */
package be.kdg.albumreview.model

import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Review(
    val id: String,
    val albumId: String,
    val reviewer: String,
    val reviewText: String,
    @Serializable(with = LocalDateSerializer::class)
    val reviewDate: LocalDate,
    val rating: Double
)
