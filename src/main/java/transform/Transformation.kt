package transform

import android.graphics.Bitmap
import coil3.size.Size

/**
 * A class that transforms [Bitmap]s.
 */
abstract class Transformation {
    /**
     * Returns a key that identifies this transformation.
     *
     * Transformations that return equal keys are equal.
     */
    abstract val cacheKey: String

    /**
     * Returns the transformed [input] for the given [size].
     */
    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * Equality rests only on cacheKey, so instances of different subclasses returning the same key
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Transformation && this.cacheKey == other.cacheKey)
    }

    /**
     * Must stay derived from cacheKey alone to match equals.
     */
    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun toString(): String {
        return "Transformation(cacheKey=$cacheKey)"
    }
}
