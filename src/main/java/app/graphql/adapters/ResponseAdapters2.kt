/*
 * Converts the UserNoticesQuery response between JSON and its Kotlin classes.
 * CustomerNoticesAdapter reads the customerNotices array and hands each element to NoticeAdapter.
 * NoticeAdapter picks fields by their position in NOTICE_FIELDS and passes each text field to one
 * of six small adapters. Each text adapter first scans its object for __typename, then rewinds and
 * lets LocalizedTextAdapter read the same object again as the text fragment. For that rewind to
 * work, NoticeAdapter wraps every text adapter with obj(true), which buffers the object. Writing
 * mirrors reading: names go out in a fixed order, and each text object carries __typename followed
 * by the fragment's own fields.
 */
package app.graphql.adapters

import app.api.adapters.AlertSeverityEnumAdapter
import app.fragments.LocalizedTextAdapters
import app.graphql.UserNoticesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import java.time.OffsetDateTime
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ClientContext
import no.calvadex.lib.api.operations.type.DateTimeScalar
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ResponseAdapters2 {
    /**
     * Decodes one actionText object by reading it twice. For {"__typename":"T", ...}, selectName
     * returns 0 once and "T" is kept. Any other key ends the scan. The whole object is then parsed
     * from its start as a LocalizedText fragment.
     */
    object ActionTextAdapter : Adapter<UserNoticesQuery.ActionText> {
        /**
         * This is the only name the scan in fromJson looks for, so a match always yields index 0.
         */
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.ActionText {
            var tempTypename: String? = null
            // Repeats while the next matched key is __typename. A repeated key overwrites the
            // earlier value, and any other result ends the scan.
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Returns to the start of this object so the fragment adapter sees every key,
            // __typename included. Without it, the fragment would begin wherever the scan stopped.
            // This needs a buffered reader, which obj(true) in NoticeAdapter supplies.
            reader.rewind()

            // Reads the same object a second time, because the fragment's fields sit beside
            // __typename rather than under a nested key.
            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            // When no __typename was read, the value comes from missingField with the field name.
            return UserNoticesQuery.ActionText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.ActionText
        ) {
            // There is no beginObject here. The obj wrapper in NoticeAdapter opens and closes the
            // object, and the fragment's fields are written into it after __typename.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Uses the same two-pass read and flat write as ActionTextAdapter, for bodyText.
     */
    object BodyTextAdapter : Adapter<UserNoticesQuery.BodyText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.BodyText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinds before the fragment read, as in ActionTextAdapter, and so relies on the
            // obj(true) buffering.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.BodyText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.BodyText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Reads and writes one customer notice. Fields are matched by index into NOTICE_FIELDS, so the
     * when branches in fromJson depend on the order of that list.
     */
    object NoticeAdapter : Adapter<UserNoticesQuery.CustomerNotice> {
        /**
         * Order matters here: index 0 is id and 11 is previewTitleText. Inserting a name shifts
         * every later branch in fromJson.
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

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.CustomerNotice {
            // There is one holder per field. Each stays null until its key is read, and a later
            // duplicate key overwrites it.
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

            // Runs until selectName returns a value outside 0..11, which the else branch turns
            // into a break. For {"id":"n1","dismissible":true}, the calls return 0, then 1, and
            // the next call ends the loop.
            while (true) {
                when (reader.selectName(NOTICE_FIELDS)) {
                    0 -> tempId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> tempDismissible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // firstPreviewed uses whatever adapter customScalarAdapters holds for
                    // DateTimeScalar.type, so that scalar must be registered. The nullable()
                    // wrapper turns a JSON null into null.
                    2 -> firstPreview = (customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable()
                        .fromJson(reader, customScalarAdapters)
                    3 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Read through AlertSeverityEnumAdapter into the ClientContext holder. There
                    // is no nullable() wrapper, and the return falls back to missingField, so this
                    // key is required.
                    4 -> clientContext =
                        AlertSeverityEnumAdapter.fromJson(reader, customScalarAdapters)
                    // actionText, bodyText and footerText pass through the extra BooleanAdapter wrapper.
                    // titleText, ingressText and the preview texts do not. The writer in b matches
                    // this field by field.
                    5 -> actionText = (ActionTextAdapter.obj(true)).nullable()
                        .fromJson(reader, customScalarAdapters)
                    // titleText has obj(true) but no nullable(), so only a JSON object fits here.
                    // The buffering lets TitleTextAdapter rewind.
                    6 -> titleText = TitleTextAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    7 -> bodyText = (BodyTextAdapter.obj(true)).nullable()
                        .fromJson(reader, customScalarAdapters)
                    8 -> footerText = (FooterTextAdapter.obj(true)).nullable()
                        .fromJson(reader, customScalarAdapters)
                    // ingressText and both preview texts follow the titleText pattern: they are
                    // buffered for the rewind and are not wrapped in nullable().
                    9 -> ingressText = IngressTextAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    10 -> previewActionText = PreviewActionTextAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    11 -> previewTitleText = PreviewTitleTextAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }


            // firstPreviewed, actionUrl, actionText, bodyText and footerText stay null when
            // absent. Each other field falls back to missingField with its JSON name when it was not
            // read.
            return UserNoticesQuery.CustomerNotice(
                id = tempId ?: missingField(reader, "id"),
                dismissible = tempDismissible ?: missingField(reader, "dismissible"),
                firstPreviewed = firstPreview,
                actionUrl = actionUrl,
                clientContext = clientContext ?: missingField(reader, "clientContext"),
                actionText = actionText,
                titleText = titleText ?: missingField(reader, "titleText"),
                bodyText = bodyText,
                footerText = footerText,
                ingressText = ingressText ?: missingField(reader, "ingressText"),
                previewActionText = previewActionText ?: missingField(
                    reader,
                    "previewActionText"
                ),
                previewTitleText = previewTitleText ?: missingField(
                    reader,
                    "previewTitleText"
                ),

                )
        }

        /**
         * Writes every field on each call, null ones included, in NOTICE_FIELDS order. The
         * enclosing obj(false) wrapper supplies the object braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserNoticesQuery.CustomerNotice) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("dismissible")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.dismissible)

            // Uses the same registered DateTimeScalar adapter as fromJson, so reading and writing
            // share one conversion.
            writer.name("firstPreviewed")
            (customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable()
                .toJson(writer, customScalarAdapters, value.firstPreviewed)

            writer.name("actionUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)

            writer.name("clientContext")
            AlertSeverityEnumAdapter.toJson(writer, customScalarAdapters, value.clientContext)

            // Each text field goes through the same wrapper chain as in fromJson. Here nullable()
            // writes JSON null when actionText is null.
            writer.name("actionText")
            (ActionTextAdapter.obj(true)).nullable()
                .toJson(writer, customScalarAdapters, value.actionText)

            writer.name("titleText")
            // On the write side, obj(true) opens the object that TitleTextAdapter.toJson fills
            // with __typename and the fragment fields.
            TitleTextAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.titleText)

            writer.name("bodyText")
            (BodyTextAdapter.obj(true)).nullable()
                .toJson(writer, customScalarAdapters, value.bodyText)

            writer.name("footerText")
            (FooterTextAdapter.obj(true)).nullable()
                .toJson(writer, customScalarAdapters, value.footerText)

            writer.name("ingressText")
            IngressTextAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.ingressText)

            writer.name("previewActionText")
            PreviewActionTextAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.previewActionText)

            writer.name("previewTitleText")
            PreviewTitleTextAdapter.obj(true)
                .toJson(writer, customScalarAdapters, value.previewTitleText)

        }
    }

    /**
     * Top-level Data adapter that reads the customerNotices array and builds one CustomerNotice
     * per element. It neither opens nor closes an object itself.
     */
    object CustomerNoticesAdapter : Adapter<UserNoticesQuery.Data> {
        val CUSTOMER_NOTICES_FIELDS = listOf("customerNotices")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.Data {
            var tempList: List<UserNoticesQuery.CustomerNotice>? = null

            // Loops while the matched key is customerNotices, so a second occurrence replaces the
            // first list.
            while (reader.selectName(CUSTOMER_NOTICES_FIELDS) == 0) {
                // obj(false) is enough here because NoticeAdapter never rewinds. list() reads a
                // JSON array, so an empty array gives an empty list rather than reaching
                // missingField.
                tempList = (NoticeAdapter.obj(false)).list()
                    .fromJson(reader, customScalarAdapters)
            }

            // When the key never appeared, the list comes from missingField with the field name.
            val customerNoticeList = tempList
                ?: missingField(reader, "customerNotices")

            return UserNoticesQuery.Data(customerNoticeList)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.Data
        ) {
            // Writes the name from the same list the reader matches against, then writes the
            // notices as an array of objects.
            writer.name(CUSTOMER_NOTICES_FIELDS[0])
                (NoticeAdapter.obj(false)).list()
                    .toJson(writer, customScalarAdapters, value.customerNotices)
        }
    }

    /**
     * Uses the same two-pass read and flat write as ActionTextAdapter, for titleText.
     * NoticeAdapter wraps it in obj(true) without nullable().
     */
    object TitleTextAdapter : Adapter<UserNoticesQuery.TitleText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.TitleText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The rewind needs the buffered reader that obj(true) provides.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.TitleText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.TitleText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Follows the ActionTextAdapter pattern, for footerText, which NoticeAdapter reads and writes
     * as nullable.
     */
    object FooterTextAdapter : Adapter<UserNoticesQuery.FooterText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.FooterText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinds so the fragment adapter reads the whole object from its first key.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.FooterText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.FooterText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Follows the ActionTextAdapter pattern, for ingressText, which NoticeAdapter treats as
     * required.
     */
    object IngressTextAdapter : Adapter<UserNoticesQuery.IngressText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.IngressText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The rewind relies on the obj(true) buffering applied in NoticeAdapter.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.IngressText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.IngressText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Follows the ActionTextAdapter pattern, for previewActionText, which is buffered and required
     * in NoticeAdapter.
     */
    object PreviewActionTextAdapter : Adapter<UserNoticesQuery.PreviewActionText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.PreviewActionText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinds so the fragment sees every key again, __typename included.
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.PreviewActionText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.PreviewActionText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Follows the ActionTextAdapter pattern, for previewTitleText, the last entry in
     * NOTICE_FIELDS.
     */
    object PreviewTitleTextAdapter : Adapter<UserNoticesQuery.PreviewTitleText> {
        val TYPENAME_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserNoticesQuery.PreviewTitleText {
            var tempTypename: String? = null
            while (reader.selectName(TYPENAME_FIELDS) == 0) {
                tempTypename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The rewind needs the buffered reader supplied by obj(true).
            reader.rewind()

            val fragment =
                LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            return UserNoticesQuery.PreviewTitleText(
                __typename = tempTypename ?: missingField(reader, "__typename"),
                textFragment = fragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserNoticesQuery.PreviewTitleText
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment fields follow __typename inside the object opened by the obj wrapper.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }
}
