/*
 * Turns one UserNoticesQuery.CustomerNotice from the GraphQL result into a UserNotice that can be
 * put in a Parcel. fromModel flattens each text fragment to a plain string, and the optional ones
 * stay null. It sets hasBeenPreviewed from whether a first preview exists, and it narrows the
 * client context to the two values of UserNoticeContext.
 */
package no.calvadex.lib.data.notice

import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.UserNoticesQuery
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.ClientContext

@Keep
@Parcelize
data class UserNotice(
    val id: String,
    val dismissible: Boolean,
    val hasBeenPreviewed: Boolean,
    val previewText: String,
    val previewAction: String,
    val link: UserNoticeLink?,
    val title: String,
    val ingress: String,
    val clientContext: UserNoticeContext,
    val bodyText: String?,
    val footerText: String?,
) : Parcelable {
    companion object {
        /**
         * hasBeenPreviewed is true whenever firstPreviewed is non-null, whatever its value.
         */
        fun fromModel(model: UserNoticesQuery.CustomerNotice): UserNotice =
            UserNotice(
                id = model.id,
                dismissible = model.dismissible,
                hasBeenPreviewed = model.firstPreviewed != null,
                previewText = model.previewTitleText.textFragment.text,
                previewAction = model.previewActionText.textFragment.text,
                // A link is only created when both the URL and its text are present.
                link =
                    model.actionUrl?.let {
                        // If actionText or its fragment text is null, return@let leaves the let
                        // with null, so a notice with actionUrl set but no actionText gets a null
                        // link.
                        UserNoticeLink(
                            text = model.actionText?.textFragment?.text ?: return@let null,
                            url = it,
                        )
                    },
                title = model.titleText.textFragment.text,
                ingress = model.ingressText.textFragment.text,
                bodyText = model.bodyText?.textFragment?.text,
                footerText = model.footerText?.textFragment?.text,
                clientContext =
                    when (model.clientContext) {
                        // Only TICKET maps to Ticket; every other value, including any this client
                        // does not know, falls to Travel.
                        ClientContext.TICKET -> UserNoticeContext.Ticket
                        else -> UserNoticeContext.Travel
                    },
            )
    }
}
