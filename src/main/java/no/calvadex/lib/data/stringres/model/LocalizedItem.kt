/*
 * Builds a serializable three-language text (Nynorsk, Bokmål, English) from one entry of the
 * GetStringsQuery GraphQL result. fromData checks which of two fragments of the entry's text is
 * present. It maps every language to a plain StringValue or to a one/other PluralValue, and it
 * returns null when neither fragment is present.
 */
package no.calvadex.lib.data.stringres.model

import app.graphql.GetStringsQuery
import kotlinx.serialization.Serializable

@Serializable
data class LocalizedItem(
    val nn: LocalizedString, // Nynorsk
    val nb: LocalizedString, // Bokmål
    val en: LocalizedString, // English
) {
    companion object {
        fun fromData(strings: GetStringsQuery.String): LocalizedItem? {
            val localizedText = strings.text.onLocalizedText
            val pluralText = strings.text.onLocalizedPluralText
            // The plain fragment is tested first, so if both fragments were non-null, the plural
            // fragment would not be used.
            return when {
                localizedText != null -> {
                    LocalizedItem(
                        nn = LocalizedString.StringValue(localizedText.nn),
                        nb = LocalizedString.StringValue(localizedText.nb),
                        en = LocalizedString.StringValue(localizedText.en),
                    )
                }
                pluralText != null -> {
                    val bokmalSingular = pluralText.singular.nb
                    val nynorskSingular = pluralText.singular.nn
                    val englishSingular = pluralText.singular.en

                    val bokmalPlural = pluralText.plural.nb
                    val nynorskPlural = pluralText.plural.nn
                    val englishPlural = pluralText.plural.en

                    // Singular maps to one and plural maps to other. For example, singular "1 fil"
                    // and plural "%d filer" give PluralValue(one = "1 fil", other = "%d filer").
                    val english = LocalizedString.PluralValue(one = englishSingular, other = englishPlural)
                    val nb = LocalizedString.PluralValue(one = bokmalSingular, other = bokmalPlural)
                    val nn = LocalizedString.PluralValue(one = nynorskSingular, other = nynorskPlural)

                    LocalizedItem(
                        nn = nn,
                        nb = nb,
                        en = english,
                    )
                }
                else -> null
            }
        }
    }
}
