/*
 * Converts ElementGroup to and from a JSON object with the keys id, name, type and elements.
 * fromJson reads the keys in any order and skips unknown ones. It tracks in a bit mask which of
 * the four non-null fields were present. When all four were read, it calls the primary constructor
 * directly. Otherwise it passes the mask to Kotlin's default-argument constructor, which it finds
 * by reflection and caches, so absent fields take their declared defaults. toJson writes all four
 * fields in a fixed order.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [ElementGroup]용 [JsonAdapter]
 */
internal class ElementGroupJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ElementGroup>() {
    /**
     * The reflective constructor is looked up only once some object lacks a field, then reused.
     * Concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ElementGroup>? = null

    /**
     * Indices 0 to 3 returned by selectName follow this order and must match the when cases in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "name", "type", "elements")

    /**
     * One adapter serves both id and name, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val typeAdapter: JsonAdapter<ElementGroup.Type> = moshi.adapter(ElementGroup.Type::class.java,
        emptySet(), "type")

    private val listOfElementAdapter: JsonAdapter<List<Element>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Element::class.java),
                    emptySet(), "elements")

    /**
     * The capacity 34 is the exact length of GeneratedJsonAdapter(ElementGroup).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ElementGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): ElementGroup {
        // Nulls can stay here on the reflective path, because a set mask bit makes the constructor
        // ignore the value passed for that object parameter.
        var id: String? = null
        var name: String? = null
        var type: ElementGroup.Type? = null
        var elements: List<Element>? = null
        reader.beginObject()

        // Bits 0 to 3 stand for id, name, type and elements. A present, non-null value clears its
        // bit, while an explicit JSON null throws before any bit changes.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    // The element list is read through Moshi's adapter for List<Element>, built
                    // from the parameterized type.
                    elements = listOfElementAdapter.fromJson(reader)
                    if (elements == null) {
                        throw Util.unexpectedNull("elements", "elements", reader)
                    }
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // An unknown key and its whole value, nested objects included, are consumed so
                    // the loop stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits are clear. For example, {"id":"a","type":"feed"} clears
        // bits 0 and 2, leaving 0xfffffffa. The reflective path then gives name and elements their
        // defaults.
        return if (mask == 0xfffffff0.toInt()) {
            ElementGroup(id!!, name!!, type!!, elements!!)
        } else {
            val localConstructor = this.constructorRef ?:
            ElementGroup::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    ElementGroup.Type::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(id, name, type, elements, mask, null)
        }
    }

    /**
     * Every field is written, including an empty elements list. A null group is rejected, so
     * callers needing null output must wrap the adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ElementGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("elements")
        listOfElementAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }
}
