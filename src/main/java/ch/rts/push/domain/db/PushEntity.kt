package ch.rts.push.domain.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.rts.domain.model.Element

/**
 * The stored form of a NotificationData: one row per received push, in table notifications.
 */
@Entity(tableName = "notifications")
data class PushEntity(
    @PrimaryKey val id: String,
    val articleId: String?,
    val eventId: String?,
    val incidentId: String?,
    val tabIndex: Int?,
    val title: String?,
    val message: String?,
    val type: Element.Type?,
    val urn: String?,
    val url: String?,
    val imageUrl: String?,
    val dateTime: Long,
    val read: Boolean,
    @ColumnInfo(defaultValue = "0") val podcast: Boolean
)
