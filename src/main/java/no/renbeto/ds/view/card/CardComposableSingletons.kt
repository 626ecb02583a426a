/*
 * Holds one shared composable lambda, scoped to n1_2, that draws a single Icon with an empty
 * content description.
 */
package no.renbeto.ds.view.card

import D.h_2
import androidx.compose.foundation.layout.n1_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import compose.singletons.a_2

/**
 * Composable lambda singletons used by TetCardWithContent.
 */
internal object CardComposableSingletons {
    val contentLambda: @Composable n1_2.() -> Unit = {
        Icon(h_2.a(a_2.a.a()), "")
    }
}
