package no.calvadex.app.component.bottomsheet2

/** What a feature sheet shows; its state and offset say how the sheet opens. */
interface BottomSheetContent {
    val sheetState: SingleSheetState
        get() = SingleSheetState()

    val sheetOffset: SheetOffset
        get() = SheetOffset.ExpandedOffset()

    val sheetConfig: SingleSheetState
        get() = defaultSheetConfig()

    fun isExpandable(): Boolean = defaultExpandable()

    val performOnCloseWhenHidden: Boolean
        get() = false
}

fun defaultSheetConfig(): SingleSheetState = SingleSheetState()

fun defaultExpandable(): Boolean = true

/** The content's config, locked when it is not expandable. */
fun BottomSheetContent.toSingleSheetState(): SingleSheetState = sheetConfig.copy(locked = !isExpandable())
