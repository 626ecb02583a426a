/*
 * Writes the refreshToken variable of RefreshAccessTokenMutation as one string entry into a JSON
 * object already open on the writer.
 */
package app.graphql.adapters

import app.graphql.RefreshAccessTokenMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

public object RefreshAccessTokenVariablesAdapter {
    public fun writeRefreshTokenInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: RefreshAccessTokenMutation,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        // The name must come before the value, since the writer pairs each value with the last
        // name written.
        writer.name("refreshToken")
        (
            StringAdapter
        ).toJson(writer, customScalarAdapters, value.refreshToken)
    }
}
