package no.calvadex.app.component.bottomsheet2

/** What a feature sheet shows; its state and offset say how the sheet opens. */
interface BottomSheetContent {
    val sheetState: SingleSheetState
        get() = SingleSheetState()

    val sheetOffset: SheetOffset
        get() = SheetOffset.ExpandedOffset()
}
