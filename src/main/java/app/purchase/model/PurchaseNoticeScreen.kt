package app.purchase.model

/**
 * valueOf is case-sensitive, so a lowercase or unlisted name falls back to UNKNOWN.
 */
fun String.toPurchaseNoticeScreen() =
    try {
        PurchaseNoticeScreen.valueOf(this)
    } catch (throwable: Throwable) {
        PurchaseNoticeScreen.UNKNOWN
    }
