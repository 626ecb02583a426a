/*
 * Holds one shared composable lambda that lays out a column of PrimaryButton variants: default,
 * medium and small sizes, some with a start icon, and an icon-only square. The lambda is built
 * when the object is first accessed, so every read of the field returns the same instance instead
 * of a new layout block.
 */
package no.renbeto.ds.view.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import resources.R

/**
 * As a Kotlin object, this is a singleton that is initialised lazily on first access, so the
 * lambda below is created at most once. Being internal, it is visible only within this module.
 */
internal object PrimaryButtonSingletons {
    internal val `lambda-1` = androidx.compose.runtime.internal.composableLambdaInstance(
        key = 1861051787,
        tracked = false
    ) @Composable { 
        // Stacks seven centred PrimaryButton variants on the primary background, spaced by
        // column_spacing. Every onClick is an empty local function, so taps do nothing. The last
        // button passes null text and is pinned to 50 by 50 dp.
        Column(
            modifier = Modifier
                .background(TetTheme.colors.background.primary),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.column_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                fun onFirstClick() {
                }
                PrimaryButton(text = "PrimaryButton", onClick = ::onFirstClick)
                fun onKnappClick() {
                }
                PrimaryButton(
                    text = "PrimaryButton",
                    onClick = ::onKnappClick,
                    size = ButtonSize.MEDIUM
                )
                fun onSmallKnappClick() {
                }
                PrimaryButton(
                    text = "Knapp",
                    onClick = ::onSmallKnappClick,
                    startIconRes = R.drawable.button_icon,
                    size = ButtonSize.SMALL
                )
                fun onPrimaryClick() {
                }
                PrimaryButton(text = "PrimaryButton", onClick = ::onPrimaryClick)
                fun onSmallPrimaryClick() {
                }
                PrimaryButton(
                    text = "PrimaryButton",
                    onClick = ::onSmallPrimaryClick,
                    startIconRes = R.drawable.button_icon,
                    size = ButtonSize.MEDIUM
                )
                fun onIconClick() {
                }
                PrimaryButton(
                    text = "Knapp",
                    onClick = ::onIconClick,
                    startIconRes = R.drawable.button_icon,
                    size = ButtonSize.SMALL
                )
                fun onMediumClick() {
                }
                PrimaryButton(
                    text = null,
                    onClick = ::onMediumClick,
                    startIconRes = R.drawable.button_icon,
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp),
                )

            }
        )
    }
}
