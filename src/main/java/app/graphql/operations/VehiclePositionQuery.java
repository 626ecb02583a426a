/*
 * Builds the Apollo selection tree for a vehiclePosition field keyed by a tripId variable. The
 * tree goes three levels deep, from vehiclePosition to location to latitude and longitude. The
 * static initializer builds it from the coordinates outward, and getRootFields on the INSTANCE
 * singleton returns the root.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.LocationType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import no.calvadex.lib.api.operations.type.VehicleLocationType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VehiclePositionQuery {
  @org.jetbrains.annotations.NotNull
  public static final VehiclePositionQuery INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> coordinateFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> locationFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private VehiclePositionQuery() {
  }

  static {
    // This local keeps FloatScalarType.Companion from the latitude builder, so longitude uses the
    // same float type.
    FloatScalarType.Companion companion;
    INSTANCE = new VehiclePositionQuery();
    // Both coordinates are non-null floats, so a location is never returned with only one of them
    // set.
    coordinateFields = CollectionsKt.listOf(new CompiledField.Builder("latitude", new CompiledNotNullType((companion = FloatScalarType.Companion).getFloatType())).build(), new CompiledField.Builder("longitude", new CompiledNotNullType(companion.getFloatType())).build());
    // location is a non-null LocationType, and it selects the coordinate list built just above.
    locationFields = CollectionsKt.listOf(new CompiledField.Builder("location", new CompiledNotNullType(LocationType.Companion.getType())).selections(coordinateFields).build());
    // vehiclePosition is nullable, so a trip with no known position can yield null. The tripId
    // argument's key comes from SubscriptionTypes.Companion.getTripIdVariableValue(), and its
    // value is the tripId variable.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("vehiclePosition", VehicleLocationType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(SubscriptionTypes.Companion.getTripIdVariableValue()).value(new CompiledVariable("tripId")).build())).selections(locationFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
