/*
 * Shows a Compose info screen for one rental product type, which arrives as a serializable intent
 * extra. Callers build the intent with createIntent, the extra is read on first use inside
 * setContent, and the screen's close callback finishes the activity.
 */
package no.calvadex.app.feature.filter.mobility

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import no.calvadex.app.BaseActivity
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.themes.TetTheme
import java.io.Serializable

class FenteTixFilterInfoActivity : BaseActivity() {
    private val rentalProductType: RentalProductType by lazy {
        loadRentalProductType()
    }

    private fun loadRentalProductType(): RentalProductType {
        val extras = intent.extras

        // On API 33 and later the overload is asked only for Serializable, so the cast below does
        // the actual type check: a missing extra throws IllegalArgumentException and a value of
        // another type throws ClassCastException.
        return (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getSerializable(
                    EXTRA_RENTAL_PRODUCT_TYPE,
                    Serializable::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                extras?.getSerializable(EXTRA_RENTAL_PRODUCT_TYPE)
            } ?: throw IllegalArgumentException("Required value was null.")
        ) as RentalProductType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TetTheme {
                val activity = this@FenteTixFilterInfoActivity
                val productType = activity.rentalProductType
                // The remember call keyed on the activity keeps one close lambda across
                // recompositions.
                val onClose = remember(activity) { { activity.finish() } }

                FenteTixFilterVehicleInfoScreen(
                    onClose,
                    productType,
                )
            }
        }
    }

    companion object {
        /**
         * The same key is used for writing in createIntent and for reading in
         * loadRentalProductType.
         */
        const val EXTRA_RENTAL_PRODUCT_TYPE = "rentalProductType"
        fun createIntent(
            context: Context,
            rentalProductType: RentalProductType,
        ) = Intent(context, FenteTixFilterInfoActivity::class.java).putExtras(
            bundleOf(EXTRA_RENTAL_PRODUCT_TYPE to rentalProductType),
        )
    }
}
