/*
 * Holds composable lambdas as object fields, so each is created once and reused on every call. One
 * is a skeleton layout for a card's body while it loads. The other renders a sample item for
 * previews.
 */
package no.calvadex.app.feature.tickettab.main.quickpurchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.AppResources
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.buttons.ButtonEnums

@Suppress("ktlint:standard:function-naming")
internal object QuickPurchaseListItemSingletons {
    // Skeleton placeholder content of the card while an item is loading
    val itemLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement =
                Arrangement.spacedBy(dimensionResource(AppResources.DimenIds.quick_purchase_item_spacing)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column take all the width left after the trailing block, so
            // that block keeps its fixed size and spacedBy puts the resource-defined gap between
            // them.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f),
            ) {
                // The title bar fills 45% of the column width, and its height comes from a
                // dimension resource.
                AnimatedSkeleton(
                    modifier =
                        Modifier
                            .fillMaxWidth(0.45f)
                            .height(dimensionResource(AppResources.DimenIds.quick_purchase_title_skeleton_height)),
                )
                androidx.compose.foundation.layout.Spacer(
                    modifier =
                        Modifier
                            .height(dimensionResource(AppResources.DimenIds.quick_purchase_text_spacing)),
                )
                // The subtitle bar is wider, at 70% of the column, and has a fixed height of 20
                // dp.
                AnimatedSkeleton(
                    modifier =
                        Modifier
                            .fillMaxWidth(0.7f)
                            .height(20.dp),
                )
            }
            // A trailing 56 x 32 dp block stands in for the action button and is given the MEDIUM
            // button size.
            AnimatedSkeleton(
                modifier =
                    Modifier
                        .size(
                            width = 56.dp,
                            height = 32.dp,
                        ),
                size = ButtonEnums.ButtonSize.MEDIUM,
            )
        }
    }

    /**
     * Renders QuickPurchaseListItem with fixed sample text, false for the boolean argument, and a
     * click handler that does nothing.
     */
    val previewLambda: @Composable () -> Unit = {
        QuickPurchaseListItem(
            0,
            "Enkelbillett",
            "1 Voksen, Sone 1",
            false,
            ::noOpClick,
        )
    }

    /**
     * This empty function is passed by reference, so a click in the preview has no effect.
     */
    private fun noOpClick() {}
}
