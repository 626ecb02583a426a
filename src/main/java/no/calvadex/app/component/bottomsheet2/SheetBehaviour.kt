package no.calvadex.app.component.bottomsheet2

/** Where a sheet rests; `BottomSheetBehaviour`, `BottomSheetValue` and `SheetValue` in callers are this. */
enum class SheetBehaviour { Expanded, HalfExpanded, Collapsed, Hidden }
