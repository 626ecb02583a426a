package no.calvadex.app.component.bottomsheet2

/** What a [BackHandlingBottomSheetDialog] runs on back while enabled. */
internal interface BackCallback {
    val isEnabled: Boolean

    fun onBack()
}
