/*
 * Collects the flow in the group's scope, so onPause cancels it; a null flow finishes at once.
 */
package no.calvadex.app.component.map2

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> MapGroup.observe(
    flow: Flow<T>?,
    observer: suspend (T) -> Unit,
): Job =
    scope.launch {
        flow?.collect(observer)
    }
