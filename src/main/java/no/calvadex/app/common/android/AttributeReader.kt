/*
 * Reads styled XML attributes, typically for custom views. readAttributes gets a TypedArray from
 * the theme, runs the caller's block against an AttributeReader wrapping it, logs any throwable
 * with Timber and recycles the array afterwards. The reader's getters swallow exceptions and a
 * null array, returning 0 or null instead.
 */
package no.calvadex.app.common.android

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import timber.log.Timber

class AttributeReader(
    private val typedArray: TypedArray?,
) {
    /**
     * Returns 0 for a missing attribute, a null array and a failed read alike, so callers cannot
     * tell these cases apart.
     */
    fun getResourceId(index: Int): Int = runCatchingOrNull { typedArray?.getResourceId(index, 0) } ?: 0
    fun getString(index: Int): String? = runCatchingOrNull { typedArray?.getString(index) }
}

inline fun readAttributes(
    attributeSet: AttributeSet?,
    context: Context,
    attrs: IntArray,
    reader: AttributeReader.() -> Unit,
) {
    val typedArray =
        attributeSet?.let {
            context.theme.obtainStyledAttributes(attributeSet, attrs, 0, 0)
        }
    val attributeReader = AttributeReader(typedArray)
    try {
        attributeReader.reader()
    } catch (e: Throwable) {
        Timber.e(e)
    } finally {
        // Recycling in finally returns the array even when the block throws, so the reader must
        // not be used after this function returns.
        typedArray?.recycle()
    }
}

/**
 * Catches every Throwable, Errors included, and turns it into null.
 */
inline fun <R> runCatchingOrNull(block: () -> R): R? =
    try {
        block()
    } catch (e: Throwable) {
        null
    }
