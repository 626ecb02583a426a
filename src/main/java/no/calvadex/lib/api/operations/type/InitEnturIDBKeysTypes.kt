/*
 * Declares the "InitEnturIDBKeys" union of two member types: InitEnturIdbKeysSuccessType and
 * EnturIDBKeysProblemType. Its factory returns a PeriodInputBuilder from the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters

public class InitEnturIDBKeysTypes {
  public companion object : BuilderFactory<PeriodInputBuilder> {
    /**
     * Both member types are read once, when the companion is first initialised.
     */
    private val typeValue: UnionType = UnionType(
      "InitEnturIDBKeys",
      InitEnturIdbKeysSuccessType.type,
      EnturIDBKeysProblemType.type
    )

    fun getType(): UnionType = typeValue

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PeriodInputBuilder =
        PeriodInputBuilder(customScalarAdapters)
  }
}
