/*
 * Builds an Android Bundle from key-value pairs by handing them to the AndroidX helper.
 */
package app.bundle

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
