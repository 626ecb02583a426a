/*
 * Guards navigation calls against a NavController whose graph is not yet set. hasGraph probes the
 * graph, popSafely checks it before popping to a typed route and logs a warning instead, and
 * setBackStackResult hands a value back to the previous screen.
 */
package no.calvadex.app.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel

// Reading the graph throws when no graph has been set yet
fun NavController.hasGraph(): Boolean = try {
    graph.startDestinationId
    true
} catch (e: Throwable) {
    false
}

fun <T : Any> NavHostController.popSafely(
    route: T,
    inclusive: Boolean = false,
    saveState: Boolean = false,
    appLogger: AppLogger,
) {
    if (hasGraph()) {
        popBackStack(route, inclusive, saveState)
    } else {
        appLogger.log(
            message = "Unable to pop NavHostController. No graph has been set!",
            level = LogLevel.Warn,
            attributes = mapOf("NavHostController" to this::class.java.simpleName),
        )
    }
}

/**
 * Returns null without storing anything when there is no previous entry.
 */
fun NavController.setBackStackResult(key: String, result: Any): Unit? =
    previousBackStackEntry?.savedStateHandle?.set(key, result)
