package no.calvadex.app.component.bottomsheet2

/**
 * Where the shown sheet rests, as the sheet host reports it: [state] is the top sheet's behaviour in the home screen's
 * [BottomSheetState] stack, so a sheet dragged to another anchor keeps it when the stack is shown again.
 */
class BottomSheetManager(private val sheets: BottomSheetState) {
    var state: SheetBehaviour
        get() = sheets.entries.value.last().bottomSheet.state.behaviourState
        set(value) = sheets.moveTo(value)
}
