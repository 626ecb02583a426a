/*
 * Maps an IconFragment to DisplayText, preferring its SVG data as keyed text, then its reference
 * key as literal text, else an empty literal.
 */
package no.calvadex.lib.data.common

import app.fragments.IconFragment
import productfilter.model.DisplayText

fun toDisplayText(model: IconFragment): DisplayText {
  val icon = model.onIconSVG?.data
  val label = model.onIconReference?.key

  return when {
    icon != null -> DisplayText.KeyedText(icon)
    label != null -> DisplayText.LiteralText(label)
    else -> DisplayText.LiteralText("")
  }
}
