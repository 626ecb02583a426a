package no.calvadex.lib.api.operations.type

import adapters.DisableMfaProblemTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class DisableMfaProblemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<ReadOnlyFieldMap19>(customScalarAdapters) {
  init {
    g("DisableMfaProblem")
  }

  /**
   * problemType is converted through DisableMfaProblemTypeAdapter. It is the only field this class
   * declares.
   */
  private val problemTypeProperty: r_2<DisableMfaProblemType2, DisableMfaProblemType2> =
      r_2(DisableMfaProblemTypeAdapter)

  public var problemType: DisableMfaProblemType2 by problemTypeProperty

  override fun b(): ReadOnlyFieldMap19 = ReadOnlyFieldMap19(this.c())
}
