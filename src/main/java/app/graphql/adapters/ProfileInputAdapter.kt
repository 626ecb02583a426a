package app.graphql.adapters

import app.graphql.UpdateUserProfileMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.NullableStringAdapter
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
    // Absent values write neither the key nor a value, so they are left out rather than sent as
    // null. includeDefaults does not affect this.
    if (value.firstNameInput is `Optional`.Present) {
      writer.name("firstName")
      (NullableStringAdapter).present().`toJson`(writer, customScalarAdapters, value.firstNameInput)
    }

    if (value.lastNameInput is `Optional`.Present) {
      writer.name("lastName")
      (NullableStringAdapter).present().`toJson`(writer, customScalarAdapters, value.lastNameInput)
    }

    if (value.emailInput is `Optional`.Present) {
      writer.name("email")
      (NullableStringAdapter).present().`toJson`(writer, customScalarAdapters, value.emailInput)
    }

    // editToken follows the same presence rule as the name and email fields.
    if (value.editTokenInput is `Optional`.Present) {
      writer.name("editToken")
      (NullableStringAdapter).present().`toJson`(writer, customScalarAdapters, value.editTokenInput)
    }
  }
}
