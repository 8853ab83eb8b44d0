/*
 * Chooses whether LiveEvent holds a value set before any observer exists.
 */
package ch.rts.shared.utils

enum class LiveEventConfig {
    Normal,
    PreferFirstObserver
}
