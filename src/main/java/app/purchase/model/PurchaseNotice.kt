/*
 * Builds the app's purchase notice from one GraphQL notice, unwrapping each field from its
 * fragment.
 */
package app.purchase.model

import app.graphql.PurchaseFlowConfigurationQuery
import message.Message
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.common.toDisplayText
import productfilter.model.DisplayText

data class PurchaseNotice(
    val message: Message,
    val title: String,
    val description: String,
    val url: String?,
    val screen: PurchaseNoticeScreen,
    val illustration: DisplayText?,
) {
    companion object PurchaseNoticeFactory {
        /**
         * Title and description keep only the text of their Text values. A screen name that
         * PurchaseNoticeScreen lacks becomes UNKNOWN, and illustration is null when the
         * illustration or its icon fragment is absent.
         */
        fun fromModel(model: PurchaseFlowConfigurationQuery.Notice): PurchaseNotice =
            PurchaseNotice(
                message = Message.fromApiModel(model.message.messageFragment),
                title = Text.fromDto(model.title.textFragment).text,
                description = Text.fromDto(model.description.textFragment).text,
                url = model.url,
                screen = model.screen.toPurchaseNoticeScreen(),
                illustration = model.illustration?.iconFragment?.let { toDisplayText(it) },
            )
    }
}
