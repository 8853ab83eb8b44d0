/*
 * Classifies an Element's media kind by passing its mediaUrn to the String checks, so a null or
 * unrecognised URN makes every check false.
 */
package ch.rts.domain.extensions

import ch.rts.domain.model.Element

fun Element.isAudio(): Boolean = mediaUrn.isAudio()

fun Element.isVideo(): Boolean = mediaUrn.isVideo()

fun Element.isAnyVideo(): Boolean = mediaUrn.isAnyVideo()

/**
 * Counts audio, standard video and swisstxt video.
 */
fun Element.isMedia(): Boolean = isAudio() || isAnyVideo()

fun Element.isSwisstxtVideo(): Boolean = mediaUrn.isSwisstxtVideo()

/**
 * Only audio with no expirationDateTime qualifies, so expiring audio cannot be downloaded.
 */
fun Element.isDownLoadable(): Boolean = isAudio() && expirationDateTime == null

// Property forms of the same checks, for callers that read them as properties.
val Element.isAudio: Boolean @JvmName("isAudioElement") get() = isAudio()

/**
 * The JvmName keeps each getter from clashing on the JVM with the function of the same name.
 */
val Element.isVideo: Boolean @JvmName("isVideoElement") get() = isVideo()

val Element.isAnyVideo: Boolean @JvmName("isAnyVideoElement") get() = isAnyVideo()

val Element.isMedia: Boolean @JvmName("isMediaElement") get() = isMedia()
