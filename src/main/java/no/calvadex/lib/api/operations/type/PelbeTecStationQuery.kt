/*
 * Builds a PelbeTecStationMap for a PelbeTecStation object; id and lockNumber are written into the
 * shared __fields map, which build wraps.
 */
package no.calvadex.lib.api.operations.type

@com.apollographql.apollo.api.DataBuilderDsl
class PelbeTecStationQuery(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
) : com.apollographql.apollo.api.ObjectBuilder<PelbeTecStationMap>(customScalarAdapters) {
  private val idValues: MutableMap<String, Any?> = __fields

  /**
   * This is the same map as idValues, since both names point at __fields.
   */
  private val lockNumberValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "PelbeTecStation"
  }

  override fun build(): PelbeTecStationMap = PelbeTecStationMap(__fields)

  /**
   * Reading id before it is assigned throws, because getValue rejects a missing key.
   */
  var id : String
  get() = idValues.getValue("id") as String
  set(value) {
    idValues["id"] = value
  }

  var lockNumber : String?
  get() = lockNumberValues.getValue("lockNumber") as String?
  set(value) {
    lockNumberValues["lockNumber"] = value
  }
}
