package app.nav.animation

/**
 * This maps size to offset unchanged, so 540 returns 540 and 0 returns 0.
 */
object OctonaryOffset : (Int) -> Int {
    override fun invoke(size: Int): Int = size
}
