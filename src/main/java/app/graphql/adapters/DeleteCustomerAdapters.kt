/*
 * Reads and writes the JSON data of the customer deletion mutation, whose only field,
 * deleteCustomer_v2, is a single string.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.DeleteUserMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

internal object DeleteCustomerAdapters {
    object DeleteCustomerAdapter : Adapter<DeleteUserMutation.Data> {
        val responseNames = listOf("deleteCustomer_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserMutation.Data {
            var deleteCustomer: String? = null
            // selectName skips keys other than deleteCustomer_v2 and returns -1 at the end of the
            // object, which breaks the loop; a repeated key keeps its last value.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> deleteCustomer = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If deleteCustomer_v2 never appeared, missingField gets that name instead of a null result.
            return DeleteUserMutation.Data(
                deleteCustomer_v2 = deleteCustomer ?: missingField(reader, "deleteCustomer_v2")
            )
        }

        /**
         * Writes just the name and string value; the caller begins and ends the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteUserMutation.Data) {
            writer.name("deleteCustomer_v2")
            StringAdapter.toJson(writer, customScalarAdapters, value.deleteCustomer_v2)
        }
    }
}
