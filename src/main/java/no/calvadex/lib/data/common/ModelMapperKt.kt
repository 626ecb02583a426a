package no.calvadex.lib.data.common

import fragments.IconFragment
import productfilter.model.DisplayText

fun toDisplayText(model: IconFragment): DisplayText {
  val icon = model.iconSvg?.data
  val label = model.iconReference?.key

  // The SVG icon takes precedence over the reference key; with neither present, the text is empty.
  return when {
    icon != null -> DisplayText.KeyedText(icon)
    label != null -> DisplayText.LiteralText(label)
    else -> DisplayText.LiteralText("")
  }
}
