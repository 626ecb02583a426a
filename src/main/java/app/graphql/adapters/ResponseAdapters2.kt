package app.graphql.adapters

import app.api.adapters.AlertSeverityEnumAdapter
import app.fragments.LocalizedTextAdapters
import app.graphql.UserNoticesQuery
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2
import java.time.OffsetDateTime
import json.JsonInput
import json.JsonOutput
import no.calvadex.lib.api.operations.type.ClientContext
import no.calvadex.lib.api.operations.type.DateTimeScalar

/**
 * Read and write adapters for UserNoticesQuery. In each adapter, the reader a and the writer b use
 * the same field names and nested adapters. A change to one side needs the same change on the
 * other.
 */
object ResponseAdapters2 {
    /**
     * Builds ActionText from one JSON object that holds both __typename and the LocalizedText
     * fragment fields.
     */
    object ActionTextAdapter : a_2<UserNoticesQuery.ActionText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.ActionText {
            var tempTypename: String? = null
            // Only __typename is matched here, and the loop stops at the first other name. If
            // __typename repeats, the last value is kept.
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            // Rewinding lets the fragment adapter read the object from its first field. Without
            // it, any fields passed over while looking for __typename would never reach the
            // fragment.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            // When no __typename was read, the value comes from g_2.d with the field name.
            return UserNoticesQuery.ActionText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.ActionText
        ) {
            // __typename goes first, then the fragment writes its fields through the same writer.
            // No object is begun or ended here.
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for BodyText.
     */
    object BodyTextAdapter : a_2<UserNoticesQuery.BodyText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.BodyText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.BodyText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.BodyText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    object NoticeAdapter : a_2<UserNoticesQuery.CustomerNotice> {
        /**
         * selectName returns a position in this list, and the when branches below are keyed by
         * those positions. For example, "firstPreviewed" gives 2. Inserting or moving a name means
         * renumbering every branch after it.
         */
        val NOTICE_FIELDS = listOf(
            "id",
            "dismissible",
            "firstPreviewed",
            "actionUrl",
            "clientContext",
            "actionText",
            "titleText",
            "bodyText",
            "footerText",
            "ingressText",
            "previewActionText",
            "previewTitleText",
        )

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.CustomerNotice {
            var tempId: String? = null
            var tempDismissible: Boolean? = null
            var firstPreview: OffsetDateTime? = null
            var actionUrl: String? = null
            var clientContext: ClientContext? = null
            var actionText: UserNoticesQuery.ActionText? = null
            var titleText: UserNoticesQuery.TitleText? = null
            var bodyText: UserNoticesQuery.BodyText? = null
            var footerText: UserNoticesQuery.FooterText? = null
            var ingressText: UserNoticesQuery.IngressText? = null
            var previewActionText: UserNoticesQuery.PreviewActionText? = null
            var previewTitleText: UserNoticesQuery.PreviewTitleText? = null

            // The loop ends on any selectName result outside 0..11. A key seen twice keeps its
            // last value.
            while (true) {
                when (reader.selectName(NOTICE_FIELDS)) {
                    0 -> tempId = b_2.a.a(reader, customScalarAdapters)
                    1 -> tempDismissible = b_2.f.a(reader, customScalarAdapters)
                    // The date adapter is taken from customScalarAdapters by DateTimeScalar.type,
                    // not from a fixed adapter. The writer in b looks it up the same way.
                    2 -> firstPreview = b_2.f(customScalarAdapters.h(DateTimeScalar.type))
                        .a(reader, customScalarAdapters)
                    3 -> actionUrl = b_2.i.a(reader, customScalarAdapters)
                    // clientContext is read with AlertSeverityEnumAdapter, and b writes it with
                    // the same adapter.
                    4 -> clientContext =
                        AlertSeverityEnumAdapter.a(reader, customScalarAdapters)
                    // actionText, bodyText and footerText pass through the extra b_2.f wrapper.
                    // titleText, ingressText and the preview texts do not. The writer in b matches
                    // this field by field.
                    5 -> actionText = b_2.f(b_2.g(ActionTextAdapter, true))
                        .a(reader, customScalarAdapters)
                    6 -> titleText = b_2.g(TitleTextAdapter, true)
                        .a(reader, customScalarAdapters)
                    7 -> bodyText = b_2.f(b_2.g(BodyTextAdapter, true))
                        .a(reader, customScalarAdapters)
                    8 -> footerText = b_2.f(b_2.g(FooterTextAdapter, true))
                        .a(reader, customScalarAdapters)
                    9 -> ingressText = b_2.g(IngressTextAdapter, true)
                        .a(reader, customScalarAdapters)
                    10 -> previewActionText = b_2.g(PreviewActionTextAdapter, true)
                        .a(reader, customScalarAdapters)
                    11 -> previewTitleText = b_2.g(PreviewTitleTextAdapter, true)
                        .a(reader, customScalarAdapters)
                    else -> break
                }
            }


            // firstPreviewed, actionUrl, actionText, bodyText and footerText stay null when
            // absent. Each other field falls back to g_2.d with its JSON name when it was not
            // read.
            return UserNoticesQuery.CustomerNotice(
                idValue = tempId ?: g_2.d(reader, "id"),
                isDismissibleValue = tempDismissible ?: g_2.d(reader, "dismissible"),
                firstPreviewedValue = firstPreview,
                actionUrlOrNull = actionUrl,
                clientContextCopy = clientContext ?: g_2.d(reader, "clientContext"),
                actionTextOrNull = actionText,
                titleTextValue = titleText ?: g_2.d(reader, "titleText"),
                bodyTextOrNull = bodyText,
                footerTextOrNull = footerText,
                ingressTextValue = ingressText ?: g_2.d(reader, "ingressText"),
                previewActionTextValue = previewActionText ?: g_2.d(
                    reader,
                    "previewActionText"
                ),
                previewTitleTextValue = previewTitleText ?: g_2.d(
                    reader,
                    "previewTitleText"
                ),

                )
        }

        /**
         * Writes all twelve fields in NOTICE_FIELDS order, null ones included. Each field uses the
         * same adapter chain as its reader.
         */
        override fun b(writer: JsonOutput, customScalarAdapters: K_2, value: UserNoticesQuery.CustomerNotice) {
            writer.name("id")
            b_2.a.b(writer, customScalarAdapters, value.idValue)

            writer.name("dismissible")
            b_2.f.b(writer, customScalarAdapters, value.isDismissibleValue)

            writer.name("firstPreviewed")
            b_2.f(customScalarAdapters.h(DateTimeScalar.type))
                .b(writer, customScalarAdapters, value.firstPreviewedValue)

            writer.name("actionUrl")
            b_2.i.b(writer, customScalarAdapters, value.actionUrlOrNull)

            writer.name("clientContext")
            AlertSeverityEnumAdapter.b(writer, customScalarAdapters, value.clientContextCopy)

            writer.name("actionText")
            b_2.f(b_2.g(ActionTextAdapter, true))
                .b(writer, customScalarAdapters, value.actionTextOrNull)

            writer.name("titleText")
            b_2.g(TitleTextAdapter, true)
                .b(writer, customScalarAdapters, value.titleTextValue)

            writer.name("bodyText")
            b_2.f(b_2.g(BodyTextAdapter, true))
                .b(writer, customScalarAdapters, value.bodyTextOrNull)

            writer.name("footerText")
            b_2.f(b_2.g(FooterTextAdapter, true))
                .b(writer, customScalarAdapters, value.footerTextOrNull)

            writer.name("ingressText")
            b_2.g(IngressTextAdapter, true)
                .b(writer, customScalarAdapters, value.ingressTextValue)

            writer.name("previewActionText")
            b_2.g(PreviewActionTextAdapter, true)
                .b(writer, customScalarAdapters, value.previewActionTextValue)

            writer.name("previewTitleText")
            b_2.g(PreviewTitleTextAdapter, true)
                .b(writer, customScalarAdapters, value.previewTitleTextValue)

        }
    }

    /**
     * Adapter for the query's Data, whose only field is the customerNotices list.
     */
    object CustomerNoticesAdapter : a_2<UserNoticesQuery.Data> {
        val CUSTOMER_NOTICES_FIELDS = listOf("customerNotices")
        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.Data {
            var tempList: List<UserNoticesQuery.CustomerNotice>? = null

            // A repeated customerNotices key replaces the earlier list instead of adding to it.
            while (reader.selectName(CUSTOMER_NOTICES_FIELDS) == 0) {
                // The list adapter is built with the same arguments in b, so reading and writing
                // stay matched.
                tempList = b_2.e(b_2.h(NoticeAdapter, false, 1, null))
                    .a(reader, customScalarAdapters)
            }

            // When the key never appeared, the list comes from g_2.d with the field name.
            val customerNoticeList = tempList
                ?: g_2.d(reader, "customerNotices")

            return UserNoticesQuery.Data(customerNoticeList)
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.Data
        ) {
            // The name is taken from CUSTOMER_NOTICES_FIELDS, so reading and writing share one
            // spelling.
            writer.name(CUSTOMER_NOTICES_FIELDS[0])
                b_2.e(b_2.h(NoticeAdapter, false, 1, null))
                    .b(writer, customScalarAdapters, value.customerNoticeList)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for TitleText.
     */
    object TitleTextAdapter : a_2<UserNoticesQuery.TitleText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.TitleText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.TitleText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.TitleText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for FooterText.
     */
    object FooterTextAdapter : a_2<UserNoticesQuery.FooterText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.FooterText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.FooterText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.FooterText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for IngressText.
     */
    object IngressTextAdapter : a_2<UserNoticesQuery.IngressText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.IngressText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.IngressText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.IngressText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for PreviewActionText.
     */
    object PreviewActionTextAdapter : a_2<UserNoticesQuery.PreviewActionText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.PreviewActionText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.PreviewActionText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.PreviewActionText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }

    /**
     * Same typename read, rewind and fragment steps as ActionTextAdapter, for PreviewTitleText.
     */
    object PreviewTitleTextAdapter : a_2<UserNoticesQuery.PreviewTitleText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun a(
            reader: JsonInput,
            customScalarAdapters: K_2
        ): UserNoticesQuery.PreviewTitleText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = b_2.a.a(reader, customScalarAdapters)
            }
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.instance.a(reader, customScalarAdapters)

            return UserNoticesQuery.PreviewTitleText(
                typenameValue = tempTypename ?: g_2.d(reader, "__typename"),
                fragment = fragment
            )
        }

        override fun b(
            writer: JsonOutput,
            customScalarAdapters: K_2,
            value: UserNoticesQuery.PreviewTitleText
        ) {
            writer.name("__typename")
            b_2.a.b(writer, customScalarAdapters, value.typenameValue)
            LocalizedTextAdapters.LocalizedTextAdapter.instance.b(writer, customScalarAdapters, value.fragment)
        }
    }
}
