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
         * Only whether firstPreviewedValue exists is kept, as hasBeenPreviewed; its value is
         * dropped.
         */
        fun fromModel(model: UserNoticesQuery.CustomerNotice): UserNotice =
            UserNotice(
                id = model.idValue,
                dismissible = model.isDismissibleValue,
                hasBeenPreviewed = model.firstPreviewedValue != null,
                previewText = model.previewTitleTextValue.fragments.textValue,
                previewAction = model.previewActionTextValue.fragments.textValue,
                // A link is only created when both the URL and its text are present.
                link =
                    model.actionUrlOrNull?.let {
                        UserNoticeLink(
                            text = model.actionTextOrNull?.fragments?.textValue ?: return@let null,
                            url = it,
                        )
                    },
                title = model.titleTextValue.fragments.textValue,
                ingress = model.ingressTextValue.fragments.textValue,
                bodyText = model.bodyTextOrNull?.fragments?.textValue,
                footerText = model.footerTextOrNull?.fragments?.textValue,
                clientContext =
                    when (model.clientContextCopy) {
                        // Only TICKET maps to Ticket. Every other client context, including values
                        // this code does not know, falls back to Travel.
                        ClientContext.TICKET -> UserNoticeContext.Ticket
                        else -> UserNoticeContext.Travel
                    },
            )
    }
}
