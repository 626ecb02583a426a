/*
 * Immutable value pairing a country name with its country code and region code.
 */
package no.calvadex.app.feature.authentication.requestotp

data class CountryCodeItem(
    val countryName: String,
    val countryCode: String,
    val regionCode: String
)
