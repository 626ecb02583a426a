package no.calvadex.app.feature.profile.terms.agestorage

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.profile.terms.agestorage.AgeStorageViewState.AgeState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

object AgeStorageContentComposableSingletons {
    /**
     * Exposes the preview content as one composable lambda, so a caller can pass it as a content
     * slot without building the fake state itself.
     */
    val composableLambda = @Composable { ageStorageContent() }

    @Composable
    private fun ageStorageContent() {
        // I composables med preview kan du i stedet for å kjøre en suspendfunksjon
        // til en view modell som henter data opprette fake data og/eller en fake view modell.
        // I eksempelet her lager vi fake data som vi kan sende til AgeStorageContent siden den
        // er Stateless.
        val ageTextValue = AgeState.StoredAgeState("Du er over 18 år")
        // This is the only text read from resources, which is why the fake data has to be built
        // inside a composable.
        val listTextValue = stringResource(R.string.age_storage_list_text)
        // Legger til en liste med forskjellige operatører.
        val listItemViewStates = listOf(
            ListItem.NormalItem(
                value = "Ryde",
                trailing = ItemStyle.Trailing.TrailingText("15 år"),
                leading = ItemStyle.Leading.LeadingIllustration(R.drawable.illustration_ryde),
                onItemClick = null
            ),
            ListItem.NormalItem(
                value = "Bolt",
                trailing = ItemStyle.Trailing.TrailingText("15 år"),
                leading = ItemStyle.Leading.LeadingIllustration(R.drawable.illustration_bolt),
                onItemClick = null
            ),
            ListItem.NormalItem(
                value = "Oslo bysykkel",
                trailing = ItemStyle.Trailing.TrailingText("15 år"),
                leading = ItemStyle.Leading.LeadingIllustration(R.drawable.illustration_oslo_bysykkel),
                onItemClick = null
            ),
            ListItem.NormalItem(
                value = "Voi",
                trailing = ItemStyle.Trailing.TrailingText("15 år"),
                leading = ItemStyle.Leading.LeadingIllustration(R.drawable.illustration_voi),
                onItemClick = null
            ),
            ListItem.NormalItem(
                value = "",
                helper = "",
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    isChecked = false,
                    onCheckedChange = {},
                ),
                withDivider = true,
                onItemClick = {},
            ),
        )
        // The state is rebuilt on every recomposition and never changes, because none of the
        // callbacks above update it.
        val dummySharedViewState = AgeStorageViewState(
            ageRow = ageTextValue,
            listTextValue = listTextValue,
            listItems = listItemViewStates
        )

        // onNavigateBack is a no-op, so navigating back in the preview leaves the content on screen.
        AgeStorageContent(viewState = dummySharedViewState, onNavigateBack = { })
    }
}
