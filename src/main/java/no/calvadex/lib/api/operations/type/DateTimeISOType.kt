package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.L_2

public class DateTimeISOType {
  public companion object {
    /**
     * The class name is a plain string, so the compiler never checks that it exists.
     */
    public val type: L_2 = L_2(
      "DateTimeISO",
      "java.time.OffsetDateTime"
    )
  }
}
