/*
 * Converts a subscription record and its optional notice between JSON and AlroTixFragment.
 * SubscriptionAdapter reads seven names: id, startDate and state are required, while the two
 * dates, paymentCardId and notice may be null. Date values go through whatever adapter
 * customScalarAdapters holds for DateTimeScalar.type. The notice is parsed by
 * SubscriptionNoticeAdapter, which reads __typename, rewinds, and hands the whole object to
 * StyledTextAdapters.StyledTextAdapter.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar

object SubscriptionAdapters {
    object SubscriptionAdapter : Adapter<AlroTixFragment> {
        /**
         * The list's indices drive the branches in fromJson below, so the two must stay in step.
         */
        val responseNames: List<String> = listOf("id", "startDate", "state", "currentlyValidUntil", "nextPaymentDate", "paymentCardId", "notice")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlroTixFragment {
            var id: String? = null
            var startDate: OffsetDateTime? = null
            var state: String? = null
            var currentlyValidUntil: OffsetDateTime? = null
            var nextPaymentDate: OffsetDateTime? = null
            var paymentCardId: String? = null
            var notice: AlroTixFragment.Notice? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The adapter is looked up in customScalarAdapters on every call. The adapter
                    // registered for DateTimeScalar.type must produce OffsetDateTime values for
                    // this typed lookup to fit the field.
                    1 -> startDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    2 -> state = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null through as Kotlin null. Without it, a null
                    // validity date would reach the non-null date adapter.
                    3 -> currentlyValidUntil = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    4 -> nextPaymentDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    5 -> paymentCardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) wraps the notice adapter so that it handles the surrounding JSON
                    // object and buffers it, which lets the rewind inside
                    // SubscriptionNoticeAdapter return to the object's start. nullable() outside
                    // it turns a JSON null notice into null.
                    6 -> notice = SubscriptionNoticeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> return AlroTixFragment(
                        id = id ?: missingField(reader, "id"),
                        startDate = startDate ?: missingField(reader, "startDate"),
                        state = state ?: missingField(reader, "state"),
                        currentlyValidUntil = currentlyValidUntil,
                        nextPaymentDate = nextPaymentDate,
                        paymentCardId = paymentCardId,
                        notice = notice,
                    )
                }
            }
        }
        /**
         * All seven names are always written, with nulls for absent optional values, in
         * responseNames order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlroTixFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("startDate")
            // startDate is non-null in the model, so the plain date adapter is used here, while
            // the two optional dates below use the nullable wrapper.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer, customScalarAdapters, value.startDate)
            writer.name("state")
            StringAdapter.toJson(writer, customScalarAdapters, value.state)
            writer.name("currentlyValidUntil")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.currentlyValidUntil)
            writer.name("nextPaymentDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer, customScalarAdapters, value.nextPaymentDate)
            writer.name("paymentCardId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentCardId)
            writer.name("notice")
            // Uses the same wrapper chain as fromJson, so the notice is written as its own nested
            // object, or as null.
            SubscriptionNoticeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notice)
        }
    }
    /**
     * Reads only __typename, then rewinds. StyledTextAdapters.StyledTextAdapter then parses the
     * notice's remaining content from the same object, and on write it adds its names after
     * __typename.
     */
    object SubscriptionNoticeAdapter : Adapter<AlroTixFragment.Notice> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlroTixFragment.Notice {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val messageFragment = StyledTextAdapters.StyledTextAdapter.fromJson(reader, customScalarAdapters)
            // missingField is reached only after the styled text has parsed successfully, so
            // errors from the nested adapter take precedence over a missing __typename.
            return AlroTixFragment.Notice(__typename = __typename ?: missingField(reader, "__typename"), messageFragment = messageFragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlroTixFragment.Notice) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StyledTextAdapters.StyledTextAdapter.toJson(writer, customScalarAdapters, value.messageFragment)
        }
    }
}
