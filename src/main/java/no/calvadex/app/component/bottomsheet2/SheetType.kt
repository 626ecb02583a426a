package no.calvadex.app.component.bottomsheet2

/** A modal sheet, as SheetContainer asks for one. */
sealed class SheetType {
    object Modal : SheetType()
}
