/*
 * Describes the vehicle-code parsing query as one non-null field with two arguments bound to the
 * vehicleCode and vendor variables. It returns an identifier object from which the non-null id and
 * vendor are read. The leaf list is built first because the root field embeds it; both lists are
 * created once at class load, and getSelections returns the root.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.VehicleIdentifierType;
import no.calvadex.lib.api.operations.type.Vendor2;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for parseVehicleCode_v2(vehicleCode: $vehicleCode, vendor: $vendor) { id vendor }.
 */
public final class ParseVehicleCodeQuery {
  public static final ParseVehicleCodeQuery INSTANCE = new ParseVehicleCodeQuery();

  private static final List<CompiledSelection> vehicleSelections;
  static {
    // Neither field has sub-selections, and both are wrapped in CompiledNotNullType, so each must
    // be present in the result.
    vehicleSelections = CollectionsKt.listOf(new CompiledField[] {
        new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())).build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    selections = CollectionsKt.listOf(new CompiledField.Builder("parseVehicleCode_v2",
                         new CompiledNotNullType(VehicleIdentifierType.Companion.getType()))
                                           .arguments(CollectionsKt.listOf(new CompiledArgument[] {
                        new CompiledArgument.Builder(OperationVariables.Companion.getCode()).value(new CompiledVariable("vehicleCode")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getVendor3()).value(new CompiledVariable("vendor")).build()
                    }))
                                           .selections(vehicleSelections)
                                           .build());
  }

  private ParseVehicleCodeQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the same root list on every call.
    return selections;
  }
}
