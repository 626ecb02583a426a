package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.K_2

public class InitEnturIDBKeysTypes {
  public companion object : q_2<PeriodInputBuilder> {
    /**
     * InitEnturIdbKeysSuccess and EnturIDBKeysProblem are listed as the two types under the
     * InitEnturIDBKeys name, and the value is built once.
     */
    private val typeValue: T0_2 = T0_2(
      "InitEnturIDBKeys",
      InitEnturIdbKeysSuccess.type,
      EnturIDBKeysProblem.type
    )

    fun getType(): T0_2 = typeValue

    override fun a(customScalarAdapters: K_2): PeriodInputBuilder =
        PeriodInputBuilder(customScalarAdapters)
  }
}
