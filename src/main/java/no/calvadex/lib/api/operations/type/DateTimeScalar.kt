/*
 * Holds one shared CustomScalarType that maps the GraphQL DateTime scalar to
 * java.time.OffsetDateTime.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

class DateTimeScalar {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            "DateTime",
            "java.time.OffsetDateTime"
        )
    }
}
