/*
 * Keeps composable lambdas in one object, so each is created once and every read returns the same
 * instance. The two preview lambdas give ReceiptListSettingsItem an event handler that ignores
 * events.
 */
package items

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ReceiptListSettingsItemSingletons {
    /**
     * The ColumnScope receiver means callers must invoke this inside a Column scope.
     */
    val firstCardContent: @Composable ColumnScope.() -> Unit = {
        FirstSettingsCardContent()
    }

    val secondCardContent: @Composable ColumnScope.() -> Unit = {
        SecondSettingsCardContent()
    }

    val previewContent: @Composable () -> Unit = {
        ReceiptListSettingsItem(onEvent = {})
    }

    val secondPreviewContent: @Composable () -> Unit = {
        ReceiptListSettingsItem(onEvent = {})
    }
}
