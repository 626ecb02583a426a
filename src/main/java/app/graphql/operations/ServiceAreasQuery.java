/*
 * Builds the compiled selections for the service-areas query. A root field with no arguments
 * returns a non-null list of non-null areas. Each area is read through __typename and an inline
 * fragment on DemandResponsiveTransport_ServiceArea, whose fields come from AreaSelections. The
 * element list is built first because the root embeds it, and getSelections returns the root list
 * shared by all callers.
 */
package app.graphql.operations;

import app.graphql.selections.AreaSelections;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveServiceAreaFragment;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for demandResponsiveTransportServiceAreas
 * { __typename ... on DemandResponsiveTransport_ServiceArea }, without arguments.
 */
public final class ServiceAreasQuery {
  public static final ServiceAreasQuery INSTANCE = new ServiceAreasQuery();

  private static final List<CompiledSelection> serviceAreaSelections;
  static {
    // Accessing AreaSelections.INSTANCE initializes that class, so its selection list is available
    // when the fragment below takes it.
    AreaSelections areaSelections = AreaSelections.INSTANCE;
    serviceAreaSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("DemandResponsiveTransport_ServiceArea",
                                            CollectionsKt.listOf("DemandResponsiveTransport_ServiceArea")).selections(areaSelections.getSelections())
                                                                                                           .build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    // Given the two CompiledNotNullType wrappers, an empty list is a valid response, but a null
    // list or a null element is not.
    selections = CollectionsKt.listOf(new CompiledField.Builder("demandResponsiveTransportServiceAreas",
                         new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveServiceAreaFragment.Companion.getType()))))
                                           .selections(serviceAreaSelections)
                                           .build());
  }

  private ServiceAreasQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the shared root list, which callers should only read.
    return selections;
  }
}
