@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Random source that uses ThreadLocalRandom.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    /**
     * The underlying java.util.Random instance: the current thread's ThreadLocalRandom.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
    /**
     * Returns a random Double value between 0 (inclusive) and specified until (exclusive).
     *
     * @param until the upper bound (exclusive) for the range to return a random Double from.
     * @return a random Double from the range [0, until).
     * @throws IllegalArgumentException if until is less than or equal to zero. Or until is [Double.NaN].
     */
    override fun nextDouble(until: Double): Double {
        // current() is looked up on every call rather than stored, because each ThreadLocalRandom
        // instance belongs to the calling thread. A cached one used from another thread would
        // share its state. The bound check and exception come from ThreadLocalRandom itself.
        return ThreadLocalRandom.current().nextDouble(until)
    }

    /**
     * Returns a random Int value between `from` (inclusive) and `until` (exclusive).
     *
     * @param from the lower bound (inclusive) for the range to return a random Int from.
     * @param until the upper bound (exclusive) for the range to return a random Int from.
     * @return a random Int from the range [from, until).
     * @throws IllegalArgumentException if `from` is greater than or equal to `until`
     */
    override fun nextInt(from: Int, until: Int): Int {
        // This delegates to the bounded overload, so [from, until) is drawn directly instead of
        // offsetting an unbounded value.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    /**
     * Returns a random Long value between 0 (inclusive) and specified `until` (exclusive).
     *
     * @param until the upper bound (exclusive) for the range to return a random Long from.
     * @return a random Long from the range [0, until).
     * @throws IllegalArgumentException if `until` is less than or equal to zero
     */
    override fun nextLong(until: Long): Long {
        // The bound is validated by ThreadLocalRandom; zero or a negative value throws.
        return ThreadLocalRandom.current().nextLong(until)
    }

    /**
     * Returns a random Long value between `from` (inclusive) and `until` (exclusive).
     *
     * @param from the lower bound (inclusive) for the range to return a random Long from.
     * @param until the upper bound (exclusive) for the range to return a random Long from.
     * @return a random Long from the range [from, until).
     * @throws IllegalArgumentException if `from` is greater than or equal to `until`.
     */
    override fun nextLong(from: Long, until: Long): Long {
        // Wide spans such as Long.MIN_VALUE until Long.MAX_VALUE are handled by ThreadLocalRandom
        // without overflow.
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
