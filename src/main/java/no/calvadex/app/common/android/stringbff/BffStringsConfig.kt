/*
 * Holds the file name constant used for the backend strings.
 */
package no.calvadex.app.common.android.stringbff

object BffStringsConfig {
    const val fileName = "bff_strings.json"
}
