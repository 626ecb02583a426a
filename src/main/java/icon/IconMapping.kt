package icon

import productfilter.model.DisplayText

/**
 * Convenience methods for converting or mapping [DisplayText] instances to [Icon] instances.
 */

internal fun DisplayText.toIcon(): Icon =
    when (this) {
        is DisplayText.LiteralText -> Icon.Reference.fromIconReference(this)
        is DisplayText.KeyedText -> Icon.SVG.fromIconSvg(this)
    }
