package ch.rts.domain.jsonadapters

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * This method offers a simple way to translate a list into a JSON.
 * Example: moshi.listToJson<String>(listOf("Value1", "Value2"))
 *          -> ["Value1","Value2"]
 */
inline fun <reified T> Moshi.listToJson(list: List<T>): String {
    // MutableList maps to java.util.List, so this is the same type as List<T>. T::class.java drops
    // any type arguments of T, so T must not itself be generic.
    val type = Types.newParameterizedType(
        MutableList::class.java,
        T::class.java
    )
    val adapter = adapter<List<T>>(type)
    return adapter.toJson(list)
}

/**
 * This method offers a simple way to translate a JSON into a list.
 * Example: moshi.parseList<String>("[\"Value1\", \"Value2\"]")
 *          -> listOf("Value1", "Value2")
 */
inline fun <reified T> Moshi.parseList(jsonString: String): List<T>? {
    // Builds the type the same way as listToJson. Malformed JSON throws, and a JSON null returns
    // null.
    val type = Types.newParameterizedType(
        MutableList::class.java,
        T::class.java
    )
    val adapter = adapter<List<T>>(type)
    return adapter.fromJson(jsonString)
}

/**
 * This method offers a simple way to translate a JSON into a map.
 * Example: moshi.parseMap<String, String>("{\"Key1\": \"Value1\", \"Key2\": \"Value2\"}")
 *          -> mapOf("Key1" to "Value1", "Key2" to "Value2")
 */
inline fun <reified T, reified S> Moshi.parseMap(jsonString: String): Map<T, S>? {
    // Keys and values must be non-generic classes. A key repeated in the input throws rather than
    // keeping either value.
    val type = Types.newParameterizedType(
        MutableMap::class.java,
        T::class.java,
        S::class.java
    )
    val adapter = adapter<Map<T, S>>(type)
    return adapter.fromJson(jsonString)
}
