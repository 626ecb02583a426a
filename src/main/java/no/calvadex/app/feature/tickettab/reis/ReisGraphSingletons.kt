package no.calvadex.app.feature.tickettab.reis

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.component.view.RuterWebView

@Suppress("ktlint:standard:function-naming")
internal object ReisGraphSingletons {
    /**
     * Kept in an object so every recomposition gets the same lambda instance; the
     * TopAppBarScrollBehavior argument is not used.
     */
    val content: @Composable ColumnScope.(TopAppBarScrollBehavior) -> Unit = {
        RuterWebView(
            url = stringResource(R.string.xt),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
