/*
 * Keeps one composable lambda, built once, that draws FeedbackFormAppBar with fixed strings and a
 * no-op callback.
 */
package no.renbeto.ds.view

import androidx.compose.runtime.Composable

// Extracted composables to standalone singletons
internal object ComposableSingletons {
    val feedbackFormTopBarLambda = @Composable {
                FeedbackFormAppBar("title", "desc", { })
            }
}
