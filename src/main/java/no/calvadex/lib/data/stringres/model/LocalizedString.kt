/*
 * Models a localized text as either a single string or a one/other plural pair. Each has its own
 * serializer, and LocalizedStringSerializer picks between them on decode.
 */
package no.calvadex.lib.data.stringres.model

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable(with = LocalizedStringSerializer::class)
sealed interface LocalizedString {
    @Serializable(with = StringValueSerializer::class)
    @JvmInline
    value class StringValue(
        val value: String,
    ) : LocalizedString

    @Serializable(with = PluralValueSerializer::class)
    data class PluralValue(
        val one: String,
        val other: String,
    ) : LocalizedString
}
