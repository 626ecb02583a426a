/*
 * Describes, as a fixed tree, a mutation that confirms a settlement for an order id and reads back
 * the order's id and status. It has the same shape as the order confirmation tree but uses a
 * different root field and argument definition, and it exposes its list directly as a property.
 */
package app.graphql.operations

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.OrderV3Type
import no.calvadex.lib.api.operations.type.StringScalarType

/** Selection tree of the confirmCompleteSettlement mutation: confirmCompleteSettlement(orderId) { orderId status }. */
object ConfirmCompleteSettlementMutationSelections {
    /**
     * orderIdField2 supplies the argument definition and the value binds to the variable orderId;
     * the root and its two string fields are all non-null, and the list is built once, on first
     * access to the object.
     */
    val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("confirmCompleteSettlement", CompiledNotNullType(OrderV3Type.type))
            .arguments(listOf(CompiledArgument.Builder(MutationSelections.orderIdField2).value(CompiledVariable("orderId")).build()))
            .selections(
                listOf(
                    CompiledField.Builder("orderId", CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(),
                    CompiledField.Builder("status", CompiledNotNullType(StringScalarType.StringScalarCompanion.getType())).build(),
                ),
            )
            .build(),
    )
}
