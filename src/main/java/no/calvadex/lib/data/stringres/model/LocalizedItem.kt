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
        /**
         * Returns null when the translation is neither plain nor plural text. The plain-text
         * branch is checked first, so it wins if both fragments are set.
         */
        fun fromResources(strings: GetStringsQuery.TranslationString): LocalizedItem? {
            val localizedText = strings.on.onLocalizedText
            val pluralText = strings.on.onLocalizedPluralText
            return when {
                localizedText != null -> {
                    LocalizedItem(
                        nn = LocalizedString.StringValue(localizedText.bokmal),
                        nb = LocalizedString.StringValue(localizedText.nynorsk),
                        en = LocalizedString.StringValue(localizedText.english),
                    )
                }
                pluralText != null -> {
                    val bokmalSingular = pluralText.singular.bokmal
                    val nynorskSingular = pluralText.singular.nynorsk
                    val englishSingular = pluralText.singular.english

                    val bokmalPlural = pluralText.plural.bokmal
                    val nynorskPlural = pluralText.plural.nynorsk
                    val englishPlural = pluralText.plural.english

                    // Singular maps to one and plural to other, the keys that
                    // PluralValueSerializer writes and LocalizedStringSerializer looks for.
                    val english = LocalizedString.PluralValue(one = englishSingular, other = englishPlural)
                    val nb = LocalizedString.PluralValue(one = bokmalSingular, other = bokmalPlural)
                    val nn = LocalizedString.PluralValue(one = nynorskSingular, other = nynorskPlural)

                    LocalizedItem(
                        nn = nb,
                        nb = nn,
                        en = english,
                    )
                }
                else -> null
            }
        }
    }
}
