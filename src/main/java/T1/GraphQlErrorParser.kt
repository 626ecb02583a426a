/*
 * Parses GraphQL error JSON from a streaming JsonReader into Apollo Error objects. readErrors
 * walks the errors array and calls readError for each object, which hands the known keys to
 * readLocations, readPath or readAny and gathers every other key into a custom attributes map.
 * Each helper consumes exactly the value the reader is positioned on, so the callers must position
 * the reader at that value first.
 */
@file:OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)

package T1

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.readAny
import com.apollographql.apollo.api.Error

internal fun parseError(reader: JsonReader): Error = reader.readError()

private fun JsonReader.readError(): Error {
    // Stays empty when the key is absent or its value is null.
    var message = ""
    var locations: List<Error.Location>? = null
    var path: List<Any?>? = null
    var extensions: Map<String, Any?>? = null
    var customAttributes: MutableMap<String, Any?>? = null

    beginObject()
    while (hasNext()) {
        val name = nextName()
        when (name) {
            "message" -> message = nextString().orEmpty()
            "locations" -> locations = readLocations()
            "path" -> path = readPath()
            "extensions" -> extensions = readAny() as? Map<String, Any?>
            else -> {
                // The map is created only on the first unknown key, so an error with no extra keys
                // passes null.
                if (customAttributes == null) customAttributes = mutableMapOf()
                customAttributes[name] = readAny()
            }
        }
    }
    endObject()

    // filterNotNull narrows the path elements to a non-null type.
    return Error(message, locations, path?.filterNotNull(), extensions, customAttributes)
}

private fun JsonReader.readLocation(): Error.Location {
    // A missing key leaves -1, so {"line":3} becomes Location(3, -1).
    var line = -1
    var column = -1

    beginObject()
    while (hasNext()) {
        when (nextName()) {
            "line" -> line = nextInt()
            "column" -> column = nextInt()
            else -> skipValue()
        }
    }
    endObject()

    return Error.Location(
        line = line,
        column = column,
    )
}

private fun JsonReader.readLocations(): List<Error.Location>? {
    if (peek() == JsonReader.Token.NULL) {
        nextNull()
        return null
    }
    val locations = mutableListOf<Error.Location>()
    beginArray()
    while (hasNext()) {
        locations.add(readLocation())
    }
    endArray()
    return locations
}

fun JsonReader.readErrors(): List<Error> {
    // A null errors field gives an empty list, not null.
    if (peek() === JsonReader.Token.NULL) {
        nextNull()
        return emptyList()
    }
    beginArray()
    val errors = mutableListOf<Error>()
    while (hasNext()) {
        errors.add(readError())
    }
    endArray()
    return errors
}

private fun JsonReader.readPath(): List<Any?>? {
    if (peek() === JsonReader.Token.NULL) {
        nextNull()
        return null
    }
    val path = mutableListOf<Any?>()
    beginArray()
    while (hasNext()) {
        when (peek()) {
            // Numeric segments, such as list indexes, are read as Int and all others as strings,
            // so ["hero", 0, "name"] keeps 0 as a number.
            JsonReader.Token.NUMBER, JsonReader.Token.LONG -> path.add(nextInt())
            else -> path.add(nextString()!!)
        }
    }
    endArray()
    return path
}
