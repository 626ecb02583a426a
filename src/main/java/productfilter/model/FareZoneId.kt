/*
 * Wraps a fare zone identifier string in an inline, serializable type that encodes as the bare
 * string.
 */
package productfilter.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
public value class FareZoneId(
    public val id: String,
)
