/*
 * Maps the custom scalar "DateTimeISO" to java.time.OffsetDateTime, naming the Kotlin type by its
 * class-name string.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarType

public class DateTimeISOType {
  public companion object {
    public val type: CustomScalarType = CustomScalarType(
      "DateTimeISO",
      "java.time.OffsetDateTime"
    )
  }
}
