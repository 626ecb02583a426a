/*
 * Calls action with the integer's current value in an endless loop, which ends only by a throw or
 * a non-local return.
 */
@file:RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

package app.lock

import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicInteger

inline fun AtomicInteger.observe(action: (Int) -> Unit): Nothing {
    while(true) {
        action(get())
    }
}
