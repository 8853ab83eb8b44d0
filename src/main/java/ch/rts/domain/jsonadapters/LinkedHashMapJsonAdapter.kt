/*
 * Lets Moshi read and write a LinkedHashMap<String, Any> as a JSON string through
 * Converters.mapper.
 */
package ch.rts.domain.jsonadapters

import ch.rts.domain.db.Converters
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
class LinkedHashMapJsonAdapter {
    @ToJson fun toJson(map: LinkedHashMap<String, Any>): String {
        return Converters.mapper.adapter<LinkedHashMap<String, Any>>().toJson(map)
    }

    @FromJson fun fromJson(json: String): LinkedHashMap<String, Any> {
        // A literal JSON null yields an empty map rather than null.
        return Converters.mapper.adapter<LinkedHashMap<String, Any>>().fromJson(json) ?: linkedMapOf()
    }
}
