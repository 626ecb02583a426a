package no.calvadex.app.component.bottomsheet2

/** An activity that hosts the home screen's sheet and can hide or show it. */
interface BottomSheetHost {
    fun hide()

    fun show()
}
