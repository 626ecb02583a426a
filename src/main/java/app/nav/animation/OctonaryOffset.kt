package app.nav.animation

/**
 * This negates the size, so 540 returns -540 and 0 returns 0.
 */
object OctonaryOffset : (Int) -> Int {
    override fun invoke(size: Int): Int = -size
}
