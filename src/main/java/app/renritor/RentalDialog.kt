package app.renritor

import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorDisplayName
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * Maps each rental action to the dialog it shows. This when is an expression with no else branch,
 * so a new PelbeTecRentalAction subtype will not compile until it gets a branch here. In every
 * branch, dismissing the dialog runs the same callback as its close button, so closing by back or
 * outside tap has the same effect as tapping close. Only Price2 shows an icon. Its text is three
 * lines joined by "\n": the price from the action, then two lines formatted from fixed strings.
 */
fun PelbeTecRentalAction.toDialog(
    resourceProvider: ResourceProvider,
    onDismissDialog: () -> Unit,
): DialogContent =
    when (this) {
        is PelbeTecRentalAction.Login ->
            DialogContent.Action(
                title = resourceProvider.getString(AppResources.StringIds.login_dialog_title),
                text = resourceProvider.getString(AppResources.StringIds.login_dialog_message),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.login_dialog_button),
                onClickConfirmButton = onLoginClick,
                dismissButtonText = resourceProvider.getString(AppResources.StringIds.dialog_close),
                onClickDismiss = this.onDismissRequest,
                onDismissRequest = this.onDismissRequest,
            )

        is PelbeTecRentalAction.LocationPermission ->
            DialogContent.Action(
                title = resourceProvider.getString(AppResources.StringIds.location_permission_dialog_title),
                text = resourceProvider.getString(AppResources.StringIds.location_permission_dialog_message),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.location_permission_dialog_button),
                onClickConfirmButton = onSettingsClick,
                dismissButtonText = resourceProvider.getString(AppResources.StringIds.dialog_close),
                onClickDismiss = this.onDismissDialog,
                onDismissRequest = this.onDismissDialog,
            )

        is PelbeTecRentalAction.GetCloser ->
            DialogContent.Alert(
                title = resourceProvider.getString(AppResources.StringIds.get_closer_title),
                text = resourceProvider.getString(AppResources.StringIds.get_closer_message),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialog_close),
                onClickConfirmButton = onDismissDialog,
                onDismissRequest = onDismissDialog,
            )

        is PelbeTecRentalAction.Price ->
            DialogContent.Action(
                image = AppResources.Drawables.price_dialog_icon,
                title = resourceProvider.formatString(
                    AppResources.StringIds.price_dialog_title,
                    vendor.getVendorDisplayName(resourceProvider),
                ),
                text =
                    "${resourceProvider.formatString(
                        AppResources.StringIds.price_dialog_price,
                        price,
                    )}\n${resourceProvider.formatString(
                        AppResources.StringIds.price_dialog_extra_price,
                        "15kr /15",
                    )}\n${resourceProvider.formatString(AppResources.StringIds.price_dialog_duration, "180")}",
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.dialog_close),
                onClickConfirmButton = onDismissDialog,
                onDismissRequest = onDismissDialog,
            )
    }
