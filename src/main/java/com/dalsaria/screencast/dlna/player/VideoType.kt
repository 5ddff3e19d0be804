/*
 * Defines the two media-kind ints and a source-retained IntDef so lint restricts annotated values
 * to them.
 */
package com.dalsaria.screencast.dlna.player

import androidx.annotation.IntDef

object VideoType{
    const val TYPE_VIDEO = 1
    const val TYPE_MUSIC = 2

    @IntDef(
        TYPE_VIDEO,
        TYPE_MUSIC
    )
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class VideoTypes
}
