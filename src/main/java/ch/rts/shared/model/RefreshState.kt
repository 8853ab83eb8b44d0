/*
 * Loading states, with forced loading kept distinct from ordinary loading.
 */
package ch.rts.shared.model

enum class RefreshState {
    FORCED_LOADING,
    LOADING,
    NOT_LOADING,
}
