package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.DeleteUserMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

internal object DeleteCustomerAdapters {
    object DeleteCustomerAdapter : Adapter<DeleteUserMutation.DeleteUserData> {
        /**
         * The response field is deleteCustomer_v2 while the property is deleteCustomer; fromJson,
         * toJson and the missing-field call must all use the suffixed name.
         */
        val responseNames = listOf("deleteCustomer_v2")

        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation.DeleteUserData {
            var deleteCustomer: String? = null
            while (true) {
                when (reader.J3(responseNames)) {
                    0 -> deleteCustomer = b_2.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If deleteCustomer_v2 never appeared, g_2.d gets that name instead of a null result.
            return DeleteUserMutation.DeleteUserData(
                deleteCustomer = deleteCustomer ?: g_2.d(reader, "deleteCustomer_v2")
            )
        }

        override fun toJson(writer: h_2, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation.DeleteUserData) {
            writer.Q1("deleteCustomer_v2")
            b_2.a.toJson(writer, customScalarAdapters, value.deleteCustomer)
        }
    }
}
