package ch.rts.offline.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import ch.rts.domain.model.Element
import ch.rts.domain.model.PlayerAnalytics
import ch.rts.shared.extensions.convertToDate
import ch.srg.dataProvider.integrationlayer.retromodel.MediaType

@Entity(tableName = "medias", indices = [Index("id"),Index("urn",unique = true)])
data class OfflineMedia(

    @PrimaryKey(autoGenerate = true)
    var id: Long,

    @ColumnInfo(name = "urn")
    var urn: String,

    @ColumnInfo(name = "size")
    var size: Long?,

    @ColumnInfo(name = "downloaded_bytes")
    var downloadedBytes: Long?,

    @ColumnInfo(name = "downloaded_date")
    var downloadedDate: Long,

    @ColumnInfo(name = "download_url")
    var downloadUrl: String?,

    @ColumnInfo(name = "date_time")
    var dateTime: String?,

    @ColumnInfo(name = "type")
    var type: MediaType?,

    @ColumnInfo(name = "title")
    var title: String?,

    @ColumnInfo(name = "subtitle")
    var subtitle: String?,

    @ColumnInfo(name = "description")
    var description: String?,

    @ColumnInfo(name = "duration")
    var duration: Long?,

    @ColumnInfo(name = "image_url")
    var imageUrl: String?,

    @ColumnInfo(name = "is360")
    var is360: Boolean,

    @ColumnInfo(name = "isRead")
    var read: Boolean = false,

    @ColumnInfo(name = "element")
    var element: Element?,

    @ColumnInfo(name = "player_analytics")
    var playerAnalytics: PlayerAnalytics?

) {

    /**
     * False when type is null, so an untyped media counts as neither audio nor video.
     */
    val isAudio: Boolean
        get() = type == MediaType.AUDIO

    val isVideo: Boolean
        get() = type == MediaType.VIDEO

    /**
     * Null when dateTime is null; otherwise it parses the stored string through convertToDate.
     */
    fun getDate() = dateTime?.run { convertToDate() }
}
