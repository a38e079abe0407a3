/*
 * Lists the music genres as enum constants, grouped into families by the inline comments, and is
 * marked @Serializable so kotlinx.serialization can encode and decode it.
 */
package be.kdg.albumreview.model

import kotlinx.serialization.Serializable

/**
 * By default, kotlinx.serialization encodes each constant by its name, so renaming a constant
 * changes the encoded text, and data that holds the old name will fail to decode.
 */
@Serializable
enum class Genre {
    // POP
    POP,
    DANCE_POP,
    SYNTH_POP,
    INDIE_POP,
    ELECTRO_POP,

    // HIP HOP / RAP
    RAP,
    HIP_HOP,
    TRAP,
    RNB,
    DRILL,

    // ROCK
    ROCK,
    ALTERNATIVE,
    INDIE_ROCK,
    PUNK_ROCK,
    METAL,
    GRUNGE,
    POST_PUNK,

    // ELECTRONIC
    ELECTRONIC,
    HOUSE,
    TECHNO,
    EDM,
    DUBSTEP,
    TRANCE,
    AMBIENT,

    // COUNTRY / FOLK
    COUNTRY,
    FOLK,
    AMERICANA,
    BLUEGRASS,

    // SOUL / FUNK
    SOUL,
    FUNK,
    GOSPEL,

    // JAZZ / BLUES
    JAZZ,
    BLUES,
    SWING,

    // CLASSICAL
    CLASSICAL,
    ORCHESTRAL,
    OPERA,

    // GLOBAL
    REGGAE,
    REGGAETON,
    K_POP,
    AFROBEATS,
    SALSA,
    FLAMENCO,

    // EXPERIMENTAL
    EXPERIMENTAL,
    NOISE,
    AVANT_GARDE,
    LO_FI,
    VAPORWAVE
}
