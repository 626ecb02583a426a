/*
 * Text helpers: list joining with a final delimiter, HTML styling and Spanned conversion, bullet
 * formatting for Compose, email checking and small character-level transforms. The localized join
 * reads its "and" word through ResourceProvider, and joinWithResources wraps a Context in
 * AndroidResources to reach it.
 */
package no.calvadex.app.common.extensions

import android.content.Context
import android.icu.text.NumberFormat
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.util.extension.capitalize
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/** Returns the string as a styled HTML text, where text uses [textColor] and links use [linkColor]. */
fun String.toStyledHtml(textColor: String, linkColor: String): String {
    // The viewport tag and style block go before the content; the colors enter the CSS as given,
    // and !important lets them override inline colors in the HTML.
    val viewportMeta = """<meta name="viewport" content="width=device-width, initial-scale=1.0, shrink-to-fit=no">"""
    val style = "<style>* { color: $textColor !important; } a { color: $linkColor !important; }</style>"
    return "$viewportMeta$style$this"
}

fun String.trimAndAppendNewline(): String = "${trim()}\n"

fun List<String>.joinWithResources(context: Context): String {
    val resources = AndroidResources(context)
    return joinWithLocalizedAnd(resources)
}

fun List<String>.joinWithLastDelimiter(
    delimiter: CharSequence,
    lastDelimiter: CharSequence,
): String =
    when (size) {
        0 -> ""
        1 -> this[0]
        2 -> "${this[0]} $lastDelimiter ${this[1]}"
        else -> {
            // For ["a", "b", "c"] with ", " and "and", head is "a, b", giving "a, b and c".
            val head = subList(0, size - 1).joinToString(delimiter)
            val tail = last()
            "$head $lastDelimiter $tail"
        }
    }

fun List<String>.joinWithLocalizedAnd(resourceProvider: ResourceProvider): String =
    joinWithLastDelimiter(", ", resourceProvider.getString(AppResources.StringIds.and_delimiter))

/**
 * Unlike joinWithLastDelimiter, the last item also gets a plain comma: ["a", "b", "c"] gives "a,
 * b, c".
 */
fun List<String>.joinWithCommaAnd(): String =
    when (size) {
        0 -> ""
        1 -> this[0]
        else -> "${subList(0, size - 1).joinToString(separator = ", ")}, ${last()}"
    }

@Suppress("DEPRECATION")
fun String.toSpanned(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }

val emailPattern: Pattern =
    Pattern.compile("^\\s*[\\w\\-\\+_]+(\\.[\\w\\-\\+_]+)*\\@[\\w\\-\\+_]+\\.[\\w\\-\\+_]+(\\.[\\w\\-\\+_]+)*\\s*$")

/**
 * Formats each digit in the string using locale-aware number formatting and
 * inserts a space between each digit.
 */
fun String.formatDigitsSpaced(): String {
    // Each character goes through Character.getNumericValue and the locale's NumberFormat, so
    // "123" becomes "1 2 3" in local digits; reduce throws on an empty string.
    val formatter = NumberFormat.getInstance(Locale.getDefault())
    return this
        .map { char -> formatter.format(Character.getNumericValue(char)) }
        .reduce { acc, s -> "$acc $s" }
}

fun StringBuilder.removeLastChar(): StringBuilder {
    // Builders of length two or less are returned unchanged.
    if (length > 2) {
        setLength(length - 1)
    }
    return this
}

fun String.removeWhitespace(): String = replace("\\s".toRegex(), "")

fun String.replaceKlPrefix(resourceProvider: ResourceProvider): String {
    // The check needs a leading "kl", but replace swaps every "kl." anywhere in the string.
    return if (startsWith("kl")) {
        // Swap the "kl." prefix for its localized form
        replace("kl.", resourceProvider.getString(AppResources.StringIds.clock_prefix))
    } else {
        this
    }
}

fun String.containsAnyInList(strings: List<String>): Boolean = strings.any { contains(it) }

fun String.containsAnyOf(vararg strings: String): Boolean = strings.any { contains(it) }

fun String.toBulletedText() =
    buildAnnotatedString {
        // Lines with a bullet get a 12 sp indent on wrapped lines only; an empty line adds two
        // newlines, and other lines are appended with no separator.
        lines().forEach { line ->
            when {
                line.containsAnyOf("\u2022") -> {
                    withStyle(
                        style =
                            ParagraphStyle(
                                textIndent =
                                    TextIndent(
                                        firstLine = 0.sp,
                                        restLine = 12.sp,
                                    ),
                            ),
                    ) {
                        append(line)
                    }
                }

                line == "" -> {
                    append("\n\n")
                }

                else -> {
                    append(line)
                }
            }
        }
    }

/**
 * Locale.ROOT by default keeps lowercasing independent of the device language.
 */
fun String.toNormalizedLowercase(locale: Locale = Locale.ROOT): String =
    lowercase(locale).capitalize()

// Written from its caller (the purchase modal's traveller label): an enum name made readable ("ADULT_STUDENT" gives "Adult student").
fun String.formatEnumName(): String = replace('_', ' ').toNormalizedLowercase()

fun String.capitalizeWords(): String = split(' ').joinToString(" ") { it.capitalize() }

/**
 * "abc" gives "a, b, c".
 */
fun String.joinCharsWithComma(): String = this.map { it }.joinToString(", ")

@Throws(IOException::class)
fun String.digitsOnly(): String =
    buildString {
        // isDigit accepts any Unicode digit, not only ASCII 0-9.
        this@digitsOnly.forEach { char ->
            if (char.isDigit()) {
                append(char)
            }
        }
    }

/**
 * split("") yields empty strings at both ends, which removeAll drops; the dash at index 4 goes in
 * first so the one at index 2 doesn't shift it: "12345678" gives "12-34-5678". Fewer than four
 * characters make add(4) throw.
 */
fun String.formatWithDashes(): String =
    this
        .split("")
        .toMutableList()
        .apply {
            removeAll(listOf(""))
            add(4, "-")
            add(2, "-")
        }.joinToString("")

/**
 * matches requires the whole string, not a part of it, to fit the pattern.
 */
fun String.isValidEmail(): Boolean = emailPattern.matcher(this).matches()
