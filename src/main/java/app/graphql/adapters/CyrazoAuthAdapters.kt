package app.graphql.adapters

import app.graphql.ConfirmAuthCyrazoMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter

/**
 * Response adapters for [ConfirmAuthCyrazoMutation].
 */
public object `CyrazoAuthAdapters` {
  /**
   * A type adapter for the '[ConfirmAuthCyrazoMutation.Data]' projection
   */
  public object `ConfirmCyrazoAdapter` : Adapter<ConfirmAuthCyrazoMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("confirmAuthCyrazo")

    override fun fromJson(
      reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: `CustomScalarAdapters`,
    ): ConfirmAuthCyrazoMutation.Data {
      var _confirmAuthCyrazo: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // confirmAuthCyrazo is read through NullableStringAdapter rather than StringAdapter.
          0 -> _confirmAuthCyrazo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other response adapters, a missing key gives Data with a null value here
      // instead of calling missingField.
      return ConfirmAuthCyrazoMutation.Data(
        confirmAuthCyrazo = _confirmAuthCyrazo
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: `CustomScalarAdapters`, value: ConfirmAuthCyrazoMutation.Data) {
      writer.name("confirmAuthCyrazo")
      NullableStringAdapter.`toJson`(writer, customScalarAdapters, value.confirmAuthCyrazo)
    }
  }
}
