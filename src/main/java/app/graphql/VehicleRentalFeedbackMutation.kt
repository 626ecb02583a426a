/*
 * A GraphQL mutation that sends a rental id and the user's feedback text and gets back one
 * boolean. serializeVariables hands the two constructor values to RentalFeedbackInputAdapter. The
 * response is parsed by DataAdapter, wrapped in obj(), into Data. id() and name() both return
 * OPERATION_NAME.
 */
package app.graphql

import app.graphql.adapters.RentalFeedbackInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * Sends the user's feedback on a rental; the answer only says whether it was taken.
 */
data class VehicleRentalFeedbackMutation(
    val rentalId: String,
    val userFeedback: String,
) : Mutation<VehicleRentalFeedbackMutation.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps DataAdapter, so the object's braces are read and written outside it.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
        .selections(app.graphql.operations.VehicleRentalFeedbackQuery.instance.operations)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) =
        RentalFeedbackInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    data class Data(val vehicleRentalFeedback: Boolean) : Mutation.Data

    private object DataAdapter : Adapter<Data> {
        private val names = listOf("vehicleRentalFeedback")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var taken: Boolean? = null
            while (true) {
                // selectName returns the index of the key in names, which is 0 for
                // vehicleRentalFeedback; any other result ends the loop.
                when (reader.selectName(names)) {
                    0 -> taken = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a response without vehicleRentalFeedback fails instead of
            // turning into false.
            return Data(taken ?: missingField(reader, "vehicleRentalFeedback"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            // Only the key and value are written here, because obj() adds the enclosing braces.
            writer.name("vehicleRentalFeedback")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFeedback)
        }
    }

    companion object {
        const val OPERATION_NAME: String = "vehicleRentalFeedback"

        /**
         * Each $ is escaped so the string keeps the GraphQL variables $rentalId and $userFeedback
         * instead of Kotlin templates.
         */
        const val OPERATION_DOCUMENT: String =
            "mutation vehicleRentalFeedback(\$rentalId: String!, \$userFeedback: String!) { vehicleRentalFeedback(rentalId: \$rentalId, userFeedback: \$userFeedback) }"
    }
}
