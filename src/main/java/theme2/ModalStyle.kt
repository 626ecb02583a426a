package theme2

/** How a [ComposeFragment] sheet looks: its colour picks the sheet's theme. */
class ModalStyle(val color: ThemeColor = ThemeColor.Default)
