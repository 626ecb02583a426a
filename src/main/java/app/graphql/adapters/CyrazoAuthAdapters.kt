package app.graphql.adapters

import app.graphql.ConfirmAuthCyrazoMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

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
      reader: U1.f_2,
      customScalarAdapters: `CustomScalarAdapters`,
    ): ConfirmAuthCyrazoMutation.Data {
      var _confirmAuthCyrazo: String? = null
      while (true) {
        when (reader.J3(RESPONSE_NAMES)) {
          // confirmAuthCyrazo is read through Adapters.i rather than Adapters.a.
          0 -> _confirmAuthCyrazo = `Adapters`.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other response adapters, a missing key gives Data with a null value here
      // instead of calling g_2.d.
      return ConfirmAuthCyrazoMutation.Data(
        confirmAuthCyrazo = _confirmAuthCyrazo
      )
    }

    override fun toJson(writer: U1.h_2, customScalarAdapters: `CustomScalarAdapters`, value: ConfirmAuthCyrazoMutation.Data) {
      writer.`Q1`("confirmAuthCyrazo")
      `Adapters`.i.`toJson`(writer, customScalarAdapters, value.confirmAuthCyrazo)
    }
  }
}
