package app.graphql.adapters

import app.api.adapters.PlaceInputAdapter3
import app.graphql.CreateFavoritePlacesMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object InputVariableAdapter {

  fun writeInputVariable(writer: JsonWriter, value: CreateFavoritePlacesMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // Writes input as a JSON array, with each place as its own object. An empty list gives an
    // empty array.
    PlaceInputAdapter3.obj().list().toJson(writer, customScalarAdapters, value.input)
  }

}
