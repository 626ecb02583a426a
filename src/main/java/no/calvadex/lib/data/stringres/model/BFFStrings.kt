/*
 * Builds a serializable map of localized strings from GetStrings query data, keyed by translation
 * key and stamped with the translations version.
 */
package no.calvadex.lib.data.stringres.model

import app.graphql.GetStringsQuery
import kotlinx.serialization.Serializable

@Serializable
data class BFFStrings(val timeStamp: Int, val stringItems: Map<String, LocalizedItem>) {
    companion object {
        fun fromData(data: GetStringsQuery.Data): BFFStrings {
            // Translations for which LocalizedItem.fromData returns null are dropped, and if two
            // translations share a key, toMap keeps the later one.
            val items = data.translations.strings.mapNotNull { translation ->
                val localized = LocalizedItem.fromData(translation)
                if (localized != null) {
                    translation.key to localized
                } else {
                    null
                }
            }

            // timeStamp holds the translations version number.
            return BFFStrings(timeStamp = data.translations.version, stringItems = items.toMap())
        }
    }
}
