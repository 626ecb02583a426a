/*
 * Declares the SearchResult union and a companion that acts as a builder factory, creating a fresh
 * NoFieldsOperation with the given scalar adapters on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

public class SearchResultTypes {
  public companion object SearchResultCompanion : BuilderFactory<NoFieldsOperation> {
    /**
     * Lists the object types that a SearchResult value may be; a new member type has to be added
     * here.
     */
    public val SearchResultType: UnionType = UnionType("SearchResult", PointOfInterestType2.getType(),
        PlaceType.getType(), SearchStopPlaceType.type)

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): NoFieldsOperation =
        NoFieldsOperation(customScalarAdapters)
  }
}
