package app.departure

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.card.TetCardWithContent

/**
 * My space's rental tile: opens the rental options; the new tag follows the launch badge.
 */
@Composable
fun FentetixOptions(
    showNewTag: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TetCardWithContent(
        modifier = modifier,
        title = stringResource(AppResources.StringIds.fenteTixTitle),
        description = stringResource(AppResources.StringIds.fenteTixDescription),
        startIconValue = AppResources.Dimens.fenteTixIcon,
        onClick = onClick,
        showNewTag = showNewTag,
    )
}
