package ch.rts.domain.jsonadapters

import ch.rts.domain.model.Element
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads and writes a HashMap of element lists keyed by string as a plain JSON object.
 */
class HashMapWithListElementsJsonAdapter {
    @ToJson fun toJson(map: HashMap<String, List<Element>>): Map<String, @JvmSuppressWildcards List<Element>> = map

    @FromJson fun fromJson(map: Map<String, @JvmSuppressWildcards List<Element>>): HashMap<String, List<Element>> = HashMap(map)
}
