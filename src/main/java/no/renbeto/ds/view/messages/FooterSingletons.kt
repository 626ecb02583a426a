/*
 * Builds a sample screen of footers. The public footerLambda calls the private
 * FooterLambda.Content, which lays out a Column on the theme's base background. The Column holds
 * one Footer per MessageVariant entry, then two Default and Warning footers with long texts. Each
 * footer is preceded by a footer_spacing spacer, so the column opens with a gap.
 */
package no.renbeto.ds.view.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import designsystem.R
import no.renbeto.ds.themes.TetTheme

object FooterSingletons {

    private object FooterLambda {

        /**
         * Shows a footer for every variant, followed by two footers with long texts.
         */
        @Composable
        fun Content() {

            Column (
                Modifier.background(TetTheme.colors.background.base),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Walks the entries in declaration order, so a new variant gets its own footer
                // without edits here; the text embeds variant.name, e.g. Warning gives "Jeg er en
                // Warning footer".
                MessageStyles.MessageVariant.entries.forEach { variant ->
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.footer_spacing)))
                    Footer(text = "Jeg er en ${variant.name} footer", type = variant)
                }

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.footer_spacing)))
                Footer(text = "Jeg er en megalaaaaaaaang footer, største i verdenshistoren faktisk", type = MessageStyles.MessageVariant.Default)

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.footer_spacing)))
                Footer(text = "Jeg er en megalaaaaaaaang Warning footer, største i verdenshistoren?", type = MessageStyles.MessageVariant.Warning)
            }
        }
    }

    @JvmField
    val footerLambda: @Composable () -> Unit = { FooterLambda.Content() }
}
