package no.calvadex.app.component.bottomsheet2

/**
 * The activity hosting the travel tab's sheets. Both sheet hosts call it from the map's buttons: the scan button
 * calls [hide] (the QR scanner), the location-permission button [show] (the permission request).
 */
interface BottomSheetHost {
    fun hide()

    fun show()
}
