/*
 * Writes the CreateFavoritePlacesMutation "input" variable as a JSON array of objects into the
 * caller's open object.
 */
package app.graphql.adapters

import app.api.adapters.CreateFavoritePlaceInput_v3Adapter
import app.graphql.CreateFavoritePlacesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object InputVariableAdapter {

  fun writeInputVariable(writer: JsonWriter, value: CreateFavoritePlacesMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // list() emits the array in list order, and obj() wraps each element's fields in its own JSON
    // object.
    CreateFavoritePlaceInput_v3Adapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }

}
