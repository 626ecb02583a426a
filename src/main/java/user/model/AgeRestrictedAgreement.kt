package user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.user.model.Agreement

/**
 * Container class for the current agreement, the user's age, the opt-out state and
 * the store age agreement.
 */
@Parcelize
data class AgeRestrictedAgreement(
    val agreement: Agreement,
    val userAge: Int?,
    val hasOptedOutOfStoreAgeAgreement: Boolean,
    val storeAgeAgreement: Agreement,
) : Parcelable
