package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.RevokeAgreementMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

internal object RevokeAgreementAdapters2 {
    object RevokeAgreementAdapter : Adapter<RevokeAgreementMutation.Data> {
        val responseNames = listOf("revokeAgreement")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): RevokeAgreementMutation.Data {
            var revokeAgreement: String? = null
            while (true) {
                // Only index 0, matching responseNames[0], keeps the loop going; any other result
                // from J3 ends it.
                when (reader.J3(responseNames)) {
                    0 -> revokeAgreement = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without a revokeAgreement value, g_2.d is called with the field name instead of
            // building data with null.
            return RevokeAgreementMutation.Data(
                revokeAgreement = revokeAgreement ?: g_2.d(reader, "revokeAgreement")
            )
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: RevokeAgreementMutation.Data) {
            writer.Q1("revokeAgreement")
            b_2.a.toJson(writer, customScalarAdapters, value.revokeAgreement)
        }
    }
}
