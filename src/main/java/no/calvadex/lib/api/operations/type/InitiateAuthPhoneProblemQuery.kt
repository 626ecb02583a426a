package no.calvadex.lib.api.operations.type

import no.calvadex.lib.api.operations.type.InitiateAuthPhoneProblemTypes
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2

@N_2
public class InitiateAuthPhoneProblemQuery(customScalarAdapters: K_2) :
    C0_2<ReadOnlyFieldMap17>(customScalarAdapters) {
  private val problemTypeDelegate: r_2<InitiateAuthPhoneProblemType2> =
      r_2(InitiateAuthPhoneProblemTypes.ProblemTypeAdapter)

  /**
   * Reading shouldMerge before it has been assigned throws NoSuchElementException, because
   * Kotlin's map delegate has no default for a missing "shouldMerge" key.
   */
  private val shouldMergeValues: MutableMap<String, Any?> = c()

  public var problemType: InitiateAuthPhoneProblemType2 by problemTypeDelegate

  var shouldMerge: Boolean? by shouldMergeValues

  init {
    // This runs during construction, so every instance calls g with "InitiateAuthPhoneProblem"
    // before any caller code can touch it.
    g("InitiateAuthPhoneProblem")
  }

  override fun b(): ReadOnlyFieldMap17 = ReadOnlyFieldMap17(c())
}
