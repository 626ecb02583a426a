package no.calvadex.lib.api.operations.type

import adapters.PasswordProblemTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class VerifyPasswordProblemQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<Trip2>(customScalarAdapters) {
  init {
    g("VerifyPasswordProblem")
  }

  /**
   * problemType is converted through PasswordProblemTypeAdapter, while session has no adapter and
   * may be null.
   */
  private val problemTypeProperty: r_2<PasswordProblemType, PasswordProblemType> = r_2(PasswordProblemTypeAdapter)

  public var problemType: PasswordProblemType by problemTypeProperty

  public var session: String? by c()

  override fun b(): Trip2 = Trip2(this.c())
}
