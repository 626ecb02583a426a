/*
 * Holds two fixed notice items as stored composable lambdas, used by the previews in
 * MySpaceUserNoticeV2Item.kt. Each lambda calls a private composable that fills in the notice
 * text, the tag flag and a click handler from this object.
 */
package c7

import androidx.compose.runtime.Composable

internal object UserNoticeV2ItemSingletons {

    /**
     * Kept as a val, so every caller gets the same lambda instance.
     */
    val declarationUpdatedContent: @Composable (() -> Unit) = {
        declarationNoticeContent()
    }

    val privacyUpdatedContent: @Composable (() -> Unit) = {
        privacyNoticeContent()
    }

    @Composable
    private fun privacyNoticeContent() {
        MySpaceUserNoticeV2Item(
            text = "Vi har oppdatert personvern-erklæringen!",
            showNewTag = false,
            onClick = ::onPrivacyNoticeDismissed
        )
    }

    private fun onPrivacyNoticeDismissed() {
    }

    @Composable
    private fun declarationNoticeContent() {
        MySpaceUserNoticeV2Item(
            text = "Vi har oppdatert erklæringen!",
            showNewTag = true,
            onClick = ::onDeclarationNoticeDismissed
        )
    }

    private fun onDeclarationNoticeDismissed() {
    }
}
