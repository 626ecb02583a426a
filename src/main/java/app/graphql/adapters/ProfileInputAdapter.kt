package app.graphql.adapters

import app.graphql.UpdateUserProfileMutation
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

/**
 * Writes the variables of [UpdateUserProfileMutation]; only present values are written.
 */
public object `ProfileInputAdapter` {
  public fun writeProfileInput(
    writer: U1.h_2,
    `value`: `UpdateUserProfileMutation`,
    customScalarAdapters: `CustomScalarAdapters`,
    includeDefaults: Boolean,
  ) {
    // Absent values write neither the key nor a value, so they are left out rather than sent as
    // null. includeDefaults does not affect this.
    if (value.firstNameInput is `Optional`.Present) {
      writer.`Q1`("firstName")
      `Adapters`.j(`Adapters`.i).`toJson`(writer, customScalarAdapters, value.firstNameInput)
    }

    if (value.lastNameInput is `Optional`.Present) {
      writer.`Q1`("lastName")
      `Adapters`.j(`Adapters`.i).`toJson`(writer, customScalarAdapters, value.lastNameInput)
    }

    if (value.emailInput is `Optional`.Present) {
      writer.`Q1`("email")
      `Adapters`.j(`Adapters`.i).`toJson`(writer, customScalarAdapters, value.emailInput)
    }

    // editToken follows the same presence rule as the name and email fields.
    if (value.editTokenInput is `Optional`.Present) {
      writer.`Q1`("editToken")
      `Adapters`.j(`Adapters`.i).`toJson`(writer, customScalarAdapters, value.editTokenInput)
    }
  }
}
