/*
 * Describes the parking-picture query as one non-null object field taking a single argument bound
 * to the rentalId variable. Below it are two non-null leaves, an expiry DateTime and a URL String.
 * Both lists are built at class load, inner first, and shared through getSelections.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.ParkingPictureUrlType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for parkingPictureUrl(rentalId: $rentalId) { expires url }.
 */
public final class ParkingPictureUrlQuery {
  public static final ParkingPictureUrlQuery INSTANCE = new ParkingPictureUrlQuery();

  private static final List<CompiledSelection> pictureSelections;
  static {
    // Both leaves are non-null and have no sub-selections, so a response missing either the expiry
    // or the URL does not fit this shape.
    pictureSelections = CollectionsKt.listOf(new CompiledField[] {
        new CompiledField.Builder("expires", new CompiledNotNullType(DateTimeScalar.Companion.getType())).build(),
        new CompiledField.Builder("url", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    // The argument definition comes from getRentalId2, while the variable it reads is named
    // rentalId; the variable name is the one that must match the operation's declaration.
    selections = CollectionsKt.listOf(new CompiledField.Builder("parkingPictureUrl",
                         new CompiledNotNullType(ParkingPictureUrlType.Companion.getType()))
                                           .arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getRentalId2())
                    .value(new CompiledVariable("rentalId")).build()))
                                           .selections(pictureSelections)
                                           .build());
  }

  private ParkingPictureUrlQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the shared list built at class load.
    return selections;
  }
}
