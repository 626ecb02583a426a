/*
 * Holds ready-made composable lambdas that show TetModalBottomSheet samples and their sheet
 * bodies. Each top-level field calls the Content function of a nested object. The title-level
 * objects pass one of the ColumnScope fields as sheetContent, which joins a sheet's header to its
 * body here. The lambdas read the fields only when composed, so the order in which the fields are
 * declared does not affect them.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

// Shared composable lambdas for the TetModalBottomSheet samples.
internal object TetModalBottomSheetSingletons {
    /**
     * Each ColumnScope field passes its receiver on as columnScope to the matching object's
     * Content.
     */
    val emptySheetLambda: @Composable ColumnScope.() -> Unit =
        { EmptyFoobarSheetLambda.Content(this) }

    val sheetFoobarLambda: @Composable ColumnScope.() -> Unit =
        { SheetFoobarLambda.Content(this) }

    val sizedSheetLambda: @Composable ColumnScope.() -> Unit =
        { SizedFoobarSheetLambda.Content(this) }

    val plainSheetLambda: @Composable ColumnScope.() -> Unit =
        { PlainFoobarSheetLambda.Content(this) }

    /**
     * The no-argument lambdas draw a whole TetModalBottomSheet, while the ColumnScope lambdas
     * above supply only the sheet body.
     */
    val coloredTitleLambda: @Composable () -> Unit =
        { ColoredTitleLambda.Content() }

    val titleLambda: @Composable () -> Unit =
        { TitleTextLambda.Content() }

    val titleWithActionsLambda: @Composable () -> Unit =
        { TitleWithActionsLambda.Content() }

    val longTextLambda: @Composable () -> Unit =
        { LongTextLambda.Content() }

    object EmptyFoobarSheetLambda {
        @Composable
        fun Content(columnScope: ColumnScope) {
            TetText("foobar")
        }
    }

    object TitleTextLambda {
        @Composable
        fun Content() {
            // onDismissRequest is null, so this sample passes no dismiss callback, and its body is
            // the uncoloured foobar text.
            TetModalBottomSheet(
                title = "Tittel",
                onDismissRequest = null,
                sheetContent = emptySheetLambda
            )
        }
    }

    object TitleWithActionsLambda {
        private fun firstAction() {}

        private fun secondAction() {}

        @Composable
        fun Content() {
            // showBackButton is true, and dismiss and back each get their own no-op handler.
            TetModalBottomSheet(
                title = "Tittel",
                showBackButton = true,
                onDismissRequest = ::firstAction,
                onBackClick = ::secondAction,
                sheetContent = sheetFoobarLambda,
            )
        }
    }

    object SheetFoobarLambda {
        @Composable
        fun Content(columnScope: ColumnScope) {
            // This body sets its colour from the theme's body text colour, unlike the other foobar
            // bodies.
            TetText("foobar", color = TetTheme.colors.text.body)
        }
    }

    object PlainFoobarSheetLambda {
        @Composable
        fun Content(columnScope: ColumnScope) {
            TetText("foobar")
        }
    }

    object SizedFoobarSheetLambda {
        @Composable
        fun Content(columnScope: ColumnScope) {
            TetText("foobar")
        }
    }

    object LongTextLambda {
        private fun firstAction() {

        }

        private fun secondAction() {

        }

        @Composable
        fun Content() {
            // Combines a long title with the alternate title colour and both callbacks, but passes
            // no showBackButton argument.
            TetModalBottomSheet(
                title = "Text that is super super super long",
                titleColor = TetTheme.colors.text.titleAlternate,
                onDismissRequest = ::firstAction,
                onBackClick = ::secondAction,
                sheetContent = plainSheetLambda,
            )
        }
    }

    object ColoredTitleLambda {
        private fun emptyAction() {

        }

        @Composable
        fun Content() {
            // The theme's text colour group is read once during composition, and the title colour
            // is taken from it.
            val colors = TetTheme.colors.text
            TetModalBottomSheet(
                title = "Tittel",
                titleColor = colors.title,
                onDismissRequest = ::emptyAction,
                sheetContent = sizedSheetLambda,
            )
        }
    }
}
