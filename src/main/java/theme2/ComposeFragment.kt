package theme2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.calvadex.app.AppResources

/**
 * A bottom sheet whose subclasses draw their content with Compose (in `TetTheme`); the sheet's
 * theme follows [modalStyle]'s colour.
 */
abstract class ComposeFragment(private val modalStyle: ModalStyle = ModalStyle()) : BottomSheetDialogFragment() {
    override fun getTheme(): Int =
        when (modalStyle.color) {
            ThemeColor.Default -> AppResources.AppThemeStyles.modalThemeDefault
            ThemeColor.Grey -> AppResources.AppThemeStyles.modalThemeGrey
            ThemeColor.Earth -> AppResources.AppThemeStyles.modalThemeEarth
            ThemeColor.Ocean -> AppResources.AppThemeStyles.modalThemeOcean
            ThemeColor.Yellow -> AppResources.AppThemeStyles.modalThemeYellow
        }

    /** Dismisses the sheet (its subclasses' close buttons). */
    fun close() = dismiss()
}
