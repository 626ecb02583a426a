/*
 * Maps the device locale to a request language and tests which Environment is active.
 */
package no.calvadex.lib.api

import java.util.Locale

/**
 * Both "no" and "nb" give "nb"; any language not listed gives "en".
 */
internal fun getAcceptLanguage(): String {
    return when (Locale.getDefault().language.lowercase(Locale.ROOT)) {
        "no" -> "nb"
        "nb" -> "nb"
        "nn" -> "nn"
        else -> "en"
    }
}

fun Environment.isDev() = this == Environment.Dev
fun Environment.isMock() = this == Environment.Mock
fun Environment.isProd() = this == Environment.Prod
