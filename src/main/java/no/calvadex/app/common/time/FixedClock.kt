package no.calvadex.app.common.time

/**
 * A clock that stands still at the given readings, for previews and their test data: written
 * from its callers (`testdata/DemandResponsiveTransportTestData`, the on-demand sheet's preview).
 */
class FixedClock(
    private val elapsedRealtime: Long,
    private val currentTimeMillis: Long,
    private val localTimeMillis: Long,
) : Clock2 {
    override fun getElapsedRealtime(): Long = elapsedRealtime

    override fun getCurrentTimeMillis(): Long = currentTimeMillis

    override fun getLocalTimeMillis(): Long = localTimeMillis
}
