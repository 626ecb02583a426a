package no.calvadex.app.common.time

/**
 * The device's clock, as `DeviceClock` gives it; dates and times are read through the
 * extensions in `common/extensions/TimeExtensionsKt.kt`.
 */
interface Clock2 {
    fun getElapsedRealtime(): Long

    fun getCurrentTimeMillis(): Long

    fun getLocalTimeMillis(): Long

    val epochSeconds: Long
        get() = getCurrentTimeMillis() / 1000
}
