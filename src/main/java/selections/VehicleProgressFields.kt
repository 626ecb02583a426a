/*
 * Holds the vehicle progress fragment's eight field selections in one shared object, so callers
 * read `Instance.selections` instead of building the list themselves.
 */
package selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import no.calvadex.lib.api.operations.type.BooleanType
import no.calvadex.lib.api.operations.type.FloatScalarType
import no.calvadex.lib.api.operations.type.IntType
import no.calvadex.lib.api.operations.type.StringScalarType

/** The selections of the vehicleProgressFragment fragment on VehicleProgress, as the subscription's document names them. */
class VehicleProgressFields private constructor() {
    /**
     * Each field type is wrapped in CompiledNotNullType, so every field is marked as never null.
     * The fields are the id, status, quayId and serviceJourneyId strings, the latitude and
     * longitude floats, the atQuay boolean and the stopPositionInJourney int.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("latitude", CompiledNotNullType(FloatScalarType.floatType)).build(),
        CompiledField.Builder("longitude", CompiledNotNullType(FloatScalarType.floatType)).build(),
        CompiledField.Builder("status", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("quayId", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("atQuay", CompiledNotNullType(BooleanType.getType())).build(),
        CompiledField.Builder("serviceJourneyId", CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        CompiledField.Builder("stopPositionInJourney", CompiledNotNullType(IntType.type)).build(),
    )

    companion object {
        // @JvmField exposes Instance to Java as a static field with no getter. Because the
        // constructor is private, this is the only instance.
        @JvmField
        val Instance = VehicleProgressFields()
    }
}
