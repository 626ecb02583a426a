/*
 * Serializes the four Optional string variables of UpdateUserProfileMutation in the order
 * firstName, lastName, email, editToken. Each one whose Optional is not Present is skipped, so it
 * is left out of the JSON rather than sent as null.
 */
package app.graphql.adapters

import app.graphql.UpdateUserProfileMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

/**
 * Writes the variables of [UpdateUserProfileMutation]; only present values are written.
 */
public object `ProfileInputAdapter` {
  public fun writeProfileInput(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: `UpdateUserProfileMutation`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // present() adapts StringAdapter to take the Present wrapper and write its inner value. For
    // example, firstName Present("Ann") writes "firstName":"Ann", while Absent writes neither key
    // nor value.
    if (value.firstName is `Optional`.Present) {
      writer.name("firstName")
      (StringAdapter).present().`toJson`(writer, customScalarAdapters, value.firstName)
    }

    if (value.lastName is `Optional`.Present) {
      writer.name("lastName")
      (StringAdapter).present().`toJson`(writer, customScalarAdapters, value.lastName)
    }

    if (value.email is `Optional`.Present) {
      writer.name("email")
      (StringAdapter).present().`toJson`(writer, customScalarAdapters, value.email)
    }

    if (value.editToken is `Optional`.Present) {
      writer.name("editToken")
      (StringAdapter).present().`toJson`(writer, customScalarAdapters, value.editToken)
    }
  }
}
