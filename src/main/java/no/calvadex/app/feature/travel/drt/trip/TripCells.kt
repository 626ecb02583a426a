/*
 * Builds five fixed list rows for the trip screen, and each row gets its text from
 * ResourceProvider when TripCells is constructed. The constructor parameters are not stored; they
 * are only captured as the click handler of the matching row. The object holds only these prebuilt
 * ListItem values, and it is up to the caller which of them to show.
 */
package no.calvadex.app.feature.travel.drt.trip

import no.calvadex.app.AppResources.Dimens
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.common.android.ResourceProvider
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

class TripCells(
    resourceProvider: ResourceProvider,
    onProvideFeedbackClicked: () -> Unit,
    onMoreInformationAboutHentClicked: () -> Unit,
    onAllowNotificationsClicked: () -> Unit,
    onChangeNotificationsClicked: () -> Unit,
    onTripSummaryOpened: () -> Unit,
) {
    /**
     * Like every row here, the text is resolved once, when the object is created, and is not
     * looked up again later.
     */
    val feedbackCell: ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(StringIds.drt_provide_feedback),
            leading =
                ItemStyle.Leading.LeadingIcon(
                    icon = Dimens.ic_feedback,
                ),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = onProvideFeedbackClicked,
        )

    /**
     * The label is a template with the service name inserted into it, and it is formatted from two
     * string resources. This row alone uses the LinkExternal trailing style, while the other rows
     * use a navigation button.
     */
    val moreInfoCell: ListItem =
        ListItem.NormalItem(
            text =
                resourceProvider.formatString(
                    StringIds.drt_more_information_about,
                    resourceProvider.getString(StringIds.drt_service_name),
                ),
            leading =
                ItemStyle.Leading.LeadingIcon(
                    icon = Dimens.ic_more_information,
                ),
            trailing = ItemStyle.Trailing.LinkExternal,
            onClick = onMoreInformationAboutHentClicked,
        )

    /**
     * This row shares its icon with changeNotificationsCell, and only the label and the callback
     * tell the two apart.
     */
    val allowNotificationsCell: ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(StringIds.drt_allow_notifications),
            leading =
                ItemStyle.Leading.LeadingIcon(
                    icon = Dimens.ic_notifications,
                ),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = onAllowNotificationsClicked,
        )

    val changeNotificationsCell: ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(StringIds.drt_change_notifications),
            leading =
                ItemStyle.Leading.LeadingIcon(
                    icon = Dimens.ic_notifications,
                ),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = onChangeNotificationsClicked,
        )

    val tripSummaryCell: ListItem =
        ListItem.NormalItem(
            text = resourceProvider.getString(StringIds.drt_trip_summary),
            leading =
                ItemStyle.Leading.LeadingIcon(
                    icon = Dimens.ic_trip_summary,
                ),
            trailing = ItemStyle.Trailing.TrailingNavButton,
            onClick = onTripSummaryOpened,
        )
}
