/*
 * Supplies the SegmentationLogViewModel for the log fragment's lazy delegate. Each call passes the
 * component callbacks, the view model class and the store owner factory to v_2.c.
 */
package no.calvadex.app.feature.profile.developersettings.dalrolin

import `as`.a_2
import android.content.ComponentCallbacks
import q0.v_2
import segmentation.SegmentationLogViewModel

class LogViewModelCreator(
    private val callbacks: ComponentCallbacks,
    qualifier: ks.a_2? = null,
    private val storeOwnerFactory: () -> a_2,
    parameters: (() -> Any?)? = null,
) : () -> SegmentationLogViewModel {
    override fun invoke() = v_2.`c`(callbacks, null, SegmentationLogViewModel::class, storeOwnerFactory, null)
}
