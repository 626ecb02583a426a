package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapterF
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class EnableMfaProblemBuilder(
  customScalarAdapters: K_2,
) : C0_2<ReadOnlyFieldsMap3>(customScalarAdapters) {
  private val problemTypeState: r_2<EnableMfaProblemType> =
      r_2(StringEnumAdapterF)

  init {
    // Runs before problemType can be assigned.
    g("EnableMfaProblem")
  }

  public override fun b(): ReadOnlyFieldsMap3 = ReadOnlyFieldsMap3(
    c()
  )

  /**
   * Reads and writes go through problemTypeState, which was built with StringEnumAdapterF.
   */
  public var problemType: EnableMfaProblemType by problemTypeState
}
