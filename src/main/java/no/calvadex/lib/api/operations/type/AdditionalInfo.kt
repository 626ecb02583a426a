package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class AdditionalInfo(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<AdditionalInfoMap>(customScalarAdapters) {
  /**
   * Runs during construction, so "AdditionalInfo" is passed to g before any property can be
   * assigned.
   */
  init {
    g("AdditionalInfo")
  }

  // Both properties are stored by name in the builder's field map
  public var accessibilityDetails: List<String> by c()

  public var notice: String? by c()

  override fun b(): AdditionalInfoMap = AdditionalInfoMap(c())
}
