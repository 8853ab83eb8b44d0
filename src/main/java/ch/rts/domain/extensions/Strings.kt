/*
 * Classifies nullable URN strings as audio, video or swisstxt video and extracts their id, mostly
 * by delegating to IlUrn.
 */
package ch.rts.domain.extensions

import ch.srg.dataProvider.integrationlayer.model.IlUrn

fun String?.isAudio(): Boolean = IlUrn.isAudio(this)

fun String?.isVideo(): Boolean = IlUrn.isVideo(this)

fun String?.isUrn(): Boolean = IlUrn.isUrn(this)

fun String?.isSwisstxtVideo(): Boolean {
    // A null string gives false, and the marker may appear anywhere in the string.
    return this?.contains(":swisstxt:video:") ?: false
}

/**
 * Accepts any URN that IlUrn reads as video, plus the swisstxt form that the video check does not
 * cover.
 */
fun String?.isAnyVideo(): Boolean = this.isVideo() || this.isSwisstxtVideo()

fun String?.id(): String = IlUrn.getId(this)

// Property forms of the same checks, for callers that read them as properties.
val String?.isAudio: Boolean @JvmName("isAudioUrn") get() = isAudio()

val String?.isVideo: Boolean @JvmName("isVideoUrn") get() = isVideo()

val String?.isAnyVideo: Boolean @JvmName("isAnyVideoUrn") get() = isAnyVideo()

val String?.isSwisstxtVideo: Boolean @JvmName("isSwisstxtVideoUrn") get() = isSwisstxtVideo()
