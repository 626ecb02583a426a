/*
 * Formats a digits-only phone number for display in a Compose text field as the user types, by
 * replaying every digit through libphonenumber's as-you-type formatter for one region on each
 * call. filter hands the raw text to buildMapping, which rebuilds the formatted string and two
 * offset tables, and filter then answers cursor mapping from those tables. The formatter is shared
 * state, so each rebuild starts by clearing it.
 */
package no.calvadex.app.feature.authentication.requestotp

import android.telephony.PhoneNumberUtils
import android.text.Selection
import android.text.TextUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Formatting a phone number as the user types it, for the given region.
 *
 * This is using the [com.google.i18n.phonenumbers.PhoneNumberUtil].
 */
class PhoneNumberVisualTransformation(regionCode: String) : VisualTransformation {

  /**
   * One formatter per instance, reused across filter calls; it keeps the digits fed to it since
   * the last clear.
   */
  private val phoneUtil = PhoneNumberUtil
      .getInstance()
      .getAsYouTypeFormatter(regionCode)

  private fun formatDigit(cursorIncrement: Char, backspacePressed: Boolean): String {
    // inputDigitAndRememberPosition has the formatter track where this digit lands; either call
    // returns the whole formatted text so far.
    return if (backspacePressed) {
      phoneUtil.inputDigitAndRememberPosition(cursorIncrement)
    } else {
      phoneUtil.inputDigit(cursorIncrement)
    }
  }

  private fun buildMapping(
      sourceText: CharSequence,
      selectionEnd: Int,
  ): Transformation {
    // Without clearing, the digits from the previous call would come before this call's digits.
    phoneUtil.clear()

    val position = selectionEnd - 1

    var formatted: String? = null
    var cursorIncrement: Char = '\u0000'
    var backspacePressed = false
    // Each digit is fed one step late: the held digit is formatted only when the next one arrives,
    // so the flag raised at position goes with the digit held at that index.
    for ((index, char) in sourceText.withIndex()) {
      if (PhoneNumberUtils.isNonSeparator(char)) {
        if (cursorIncrement != '\u0000') {
          // Got a new digit, so format the previous one
          formatted = formatDigit(cursorIncrement, backspacePressed)
          backspacePressed = false
        }
        cursorIncrement = char
      }
      if (index == position) {
        backspacePressed = true
      }
    }

    // Feeds the last held digit; if no digit was seen, formatted stays null.
    if (cursorIncrement != '\u0000') {
      formatted = formatDigit(cursorIncrement, backspacePressed)
    }

    val originalToTransformedOffsetMap = mutableListOf<Int>()
    val transforedToOriginalOffsetMap = mutableListOf<Int>()

    if (formatted != null) {
      var separatorCount = 0
      var formattedOffset = 0
      // Example "12 34": originalToTransformed gets 0,1,3,4 and transformedToOriginal gets
      // 0,1,1,2,3.
      for (formattedIndex in formatted.indices) {
        val charAt = formatted[formattedIndex]

        if (!PhoneNumberUtils.isNonSeparator(charAt)) {
          separatorCount += 1
        } else {
          originalToTransformedOffsetMap.add(formattedOffset)
        }

        transforedToOriginalOffsetMap.add(
            formattedOffset - separatorCount,
        )

        formattedOffset += 1
      }
    }

    // Adds one end entry to each table so an offset equal to the text length also maps; the
    // example gains 5 and 4, and empty input gives [0] for each.
    originalToTransformedOffsetMap.add(
        (originalToTransformedOffsetMap.lastOrNull() ?: -1) + 1,
    )

    transforedToOriginalOffsetMap.add(
        (transforedToOriginalOffsetMap.lastOrNull() ?: -1) + 1,
    )

    return Transformation(
        formatted = formatted,
        originalToTransformed = originalToTransformedOffsetMap,
        transformedToOriginal = transforedToOriginalOffsetMap,
    )
  }

  override fun filter(text: AnnotatedString): TransformedText {
    // Text with any non-digit is shown unchanged.
    if (!TextUtils.isDigitsOnly(text)) {
      return TransformedText(text, OffsetMapping.Identity)
    }

    val selectionEnd = Selection.getSelectionEnd(text)
    val transformation = buildMapping(text, selectionEnd)
    return TransformedText(
        AnnotatedString(transformation.formatted ?: ""),
        object : OffsetMapping {
          override fun originalToTransformed(offset: Int): Int {
            return transformation.originalToTransformed[offset]
          }

          override fun transformedToOriginal(offset: Int): Int {
            return transformation.transformedToOriginal[offset]
          }
        },
    )
  }

  private data class Transformation(
      val formatted: String?,
      val originalToTransformed: List<Int>,
      val transformedToOriginal: List<Int>,
  )
}
