package app.purchase.model

/** The purchase step a notice belongs to; a name this version does not know is UNKNOWN. */
enum class PurchaseNoticeScreen { TRAVELLER_SELECTION, UNKNOWN }

/**
 * valueOf is case-sensitive, so a lowercase or unlisted name falls back to UNKNOWN.
 */
fun String.toPurchaseNoticeScreen() =
    try {
        PurchaseNoticeScreen.valueOf(this)
    } catch (throwable: Throwable) {
        PurchaseNoticeScreen.UNKNOWN
    }
