package no.calvadex.app.component.bottomsheet2

/** How a sheet is shown: over the map as a bottom sheet, as a modal sheet, or covering the screen. */
sealed class SheetType {
    object Standard : SheetType()

    object Modal : SheetType()

    object FullScreen : SheetType()
}
