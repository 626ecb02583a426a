package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
public class ReadOnlyFieldMap18Builder(customScalarAdapters: CustomScalarAdapters) : C0_2<ReadOnlyFieldMap18>(customScalarAdapters) {
  /**
   * Every call creates a new ReadOnlyFieldMap18 instance.
   */
  override fun b(): ReadOnlyFieldMap18 = ReadOnlyFieldMap18(this.c())
}
