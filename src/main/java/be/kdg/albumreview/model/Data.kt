/*
 * Holds a fixed, in-memory catalogue of albums and reviews as top-level read-only lists, plus
 * small query functions over them. Reviews are tied to albums only through Review.albumId, which
 * the query functions compare to the given id by exact string equality. Nothing here changes the
 * lists after they are built, so every call sees the same data in declaration order.
 */
package be.kdg.albumreview.model

import java.time.LocalDate

/**
 * Built once when the file's top-level properties are initialised; the fifteen entries take string
 * ids "1" to "15" as their first argument, so lookups must pass ids as strings, not numbers.
 */
val albums = listOf(
    Album("1", "Abbey Road", "The Beatles", LocalDate.of(1969, 9, 26), Genre.ROCK, "https://i.imgur.com/au1Fh8l.jpeg", listOf("classic", "milestone", "vintage"), false),
    Album("2", "Led Zeppelin IV", "Led Zeppelin", LocalDate.of(1971, 11, 8), Genre.ROCK, "https://i.imgur.com/m33IDgg.jpeg", listOf("iconic", "hard rock", "classic"), false),
    Album("3", "The Dark Side of the Moon", "Pink Floyd", LocalDate.of(1973, 3, 1), Genre.ROCK, "https://i.imgur.com/CfRtZ7B.png", listOf("progressive", "psychedelic", "classic"), false),
    Album("4", "Rumours", "Fleetwood Mac", LocalDate.of(1977, 2, 4), Genre.POP, "https://i.imgur.com/2AqY8z2.png", listOf("vintage", "soulful", "classic"), false),
    Album("5", "Illmatic", "Nas", LocalDate.of(1994, 4, 19), Genre.RAP, "https://i.imgur.com/r0tx8BK.png", listOf("hip-hop", "influential", "rap"), true),
    Album("6", "The Marshall Mathers LP", "Eminem", LocalDate.of(2000, 5, 23), Genre.RAP, "https://i.imgur.com/8EmuzXp.jpeg", listOf("controversial", "award-winning", "rap"), true),
    Album("7", "After Hours", "The Weeknd", LocalDate.of(2020, 3, 20), Genre.POP, "https://i.imgur.com/D4FuCrD.png", listOf("modern", "synth", "pop"), true),
    Album("8", "Random Access Memories", "Daft Punk", LocalDate.of(2013, 5, 17), Genre.ELECTRONIC, "https://i.imgur.com/zv7XzS4.jpeg", listOf("retro", "electronic", "dance"), false),
    Album("9", "Thriller", "Michael Jackson", LocalDate.of(1982, 11, 30), Genre.POP, "https://i.imgur.com/Mt8UCej.jpeg", listOf("iconic", "pop", "record-breaking"), false),
    Album("10", "Back in Black", "AC/DC", LocalDate.of(1980, 7, 25), Genre.ROCK, "https://i.imgur.com/X5lEEE4.png", listOf("hard rock", "energetic", "classic"), false),
    Album("11", "Nevermind", "Nirvana", LocalDate.of(1991, 9, 24), Genre.ROCK, "https://i.imgur.com/Rlg7tbG.png", listOf("grunge", "alternative", "influential"), false),
    Album("12", "Lemonade", "Beyoncé", LocalDate.of(2016, 4, 23), Genre.POP, "https://i.imgur.com/OCPHVcb.png", listOf("modern", "empowering", "pop"), true),
    Album("13", "21", "Adele", LocalDate.of(2011, 1, 24), Genre.POP, "https://i.imgur.com/yphO48j.png", listOf("soulful", "ballads", "emotional"), false),
    Album("14", "To Pimp a Butterfly", "Kendrick Lamar", LocalDate.of(2015, 3, 15), Genre.RAP, "https://i.imgur.com/CBa9gn8.png", listOf("innovative", "political", "conscious"), true),
    Album("15", "OK Computer", "Radiohead", LocalDate.of(1997, 5, 21), Genre.ROCK, "https://i.imgur.com/PI9OzB1.png", listOf("alternative", "experimental", "classic"), false),
)

/**
 * Ten entries, fewer than the albums, so some albums have no review and the queries below return
 * empty results for them.
 */
val reviews = listOf(
    Review("1", "1", "Alice", "A timeless album that really defined a generation.", LocalDate.of(2021, 2, 15), 5.0),
    Review("2", "2", "Bob", "An iconic piece of rock history, every listen takes me back.", LocalDate.of(2021, 3, 2), 4.8),
    Review("3", "1", "Charlie", "The soundscapes are mesmerizing and the production is top-notch.", LocalDate.of(2021, 4, 5), 5.0),
    Review("4", "4", "Diana", "Rumours remains one of the most emotional and well-crafted albums ever.", LocalDate.of(2021, 4, 10), 4.7),
    Review("5", "5", "Evan", "Illmatic is raw, poetic, and a benchmark for hip-hop.", LocalDate.of(2021, 5, 15), 5.0),
    Review("6", "6", "Fiona", "Intense and controversial, this album pushed boundaries in rap.", LocalDate.of(2021, 6, 20), 4.5),
    Review("7", "7", "George", "Modern production with a nostalgic vibe, truly a unique listen.", LocalDate.of(2021, 7, 21), 4.3),
    Review("8", "9", "Hannah", "Thriller is in a class of its own, every track is a hit.", LocalDate.of(2021, 8, 15), 5.0),
    Review("9", "10", "Ivan", "Back in Black packs an adrenaline rush that never gets old.", LocalDate.of(2021, 9, 10), 4.6),
    Review("10", "11", "Julia", "A raw glimpse into the spirit of a generation, never loses its edge.", LocalDate.of(2021, 10, 4), 4.9)
)

/**
 * Hands back the shared list itself rather than a copy; the List type gives callers no mutating
 * methods.
 */
fun getAllAlbums(): List<Album> = albums

/**
 * Scans every review on each call and keeps matches in declaration order; the comparison is exact
 * and case-sensitive, so an id with no matching review, or one with extra spaces, yields an empty
 * list.
 */
fun getReviewsForAlbum(albumId: String): List<Review> = reviews.filter { it.albumId == albumId }

/**
 * Counts matches without building a list, and always equals getReviewsForAlbum(albumId).size, so
 * it returns 0 for an unknown id.
 */
fun getNumberOfReviewsForAlbum(albumId: String): Int = reviews.count { it.albumId == albumId }

/**
 * Returns the same shared review list that the album queries filter.
 */
fun getAllReviews(): List<Review> = reviews
