/*
 * Holds the data of one GraphQL fragment as an immutable Apollo record. Nullable fields, including
 * the nested Notice, can be absent from a response.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class AlroTixFragment(
    val id: String,
    val startDate: OffsetDateTime,
    val state: String,
    val currentlyValidUntil: OffsetDateTime?,
    val nextPaymentDate: OffsetDateTime?,
    val paymentCardId: String?,
    val notice: Notice?
) : Fragment.Data {
    /**
     * Pairs a notice's GraphQL __typename with its MessageFragment data.
     */
    data class Notice(
        val __typename: String,
        val messageFragment: MessageFragment
    )
}
