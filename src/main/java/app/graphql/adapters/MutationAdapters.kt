/*
 * Converts the early-access mutation's response data to and from JSON. Reading takes a single
 * boolean field and requires that it was present; writing emits the same field back under the same
 * name.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import app.graphql.AddEarlyAccessUserMutation.Data

object MutationAdapters {
    object AddEarlyAccessUserAdapter : Adapter<Data> {
        val responseNames:List<String> = listOf("addEarlyAccessUser")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var addEarlyAccessUser:Boolean? = null
            while (true) {
                // selectName gives the field's index in responseNames, and once it returns no
                // index the object is done. The else branch both checks the field and returns,
                // which is the only way out of the otherwise endless loop.
                when (reader.selectName(responseNames)) {
                    0 -> addEarlyAccessUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else ->  {
                    if(addEarlyAccessUser == null){
                        missingField(reader, "addEarlyAccessUser")
                    }
                    return Data(addEarlyAccessUser)}
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("addEarlyAccessUser")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.addEarlyAccessUser)
        }
    }
}
