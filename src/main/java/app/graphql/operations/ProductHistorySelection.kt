/*
 * Holds one compiled root field whose entries are selected by the shared ProductHistorySelections
 * tree, so any change to that tree also changes what each entry here reads. The list is built
 * once, on first access to the object.
 */
package app.graphql.operations

import app.graphql.selections.ProductHistorySelections
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.ProductHistoryType

/**
 * The selection tree of the paged product history query: the productHistory field with its three
 * variables, each entry selected as ProductHistorySelections selects it.
 */
object ProductHistorySelection {
    /**
     * The list itself is non-null, but its items are not wrapped in CompiledNotNullType, so
     * individual entries may be null. The argument definitions come from OperationVariables, whose
     * member names differ from the variable strings; only the strings productTypes, cursor and
     * limit must match the operation's declared variables.
     */
    val productHistory: List<CompiledSelection> = listOf(
        CompiledField.Builder("productHistory", CompiledNotNullType(CompiledListType(ProductHistoryType.type)))
            .arguments(
                listOf(
                    CompiledArgument.Builder(OperationVariables.productTypes).value(CompiledVariable("productTypes")).build(),
                    CompiledArgument.Builder(OperationVariables.cursor3).value(CompiledVariable("cursor")).build(),
                    CompiledArgument.Builder(OperationVariables.limit4).value(CompiledVariable("limit")).build(),
                ),
            ).selections(ProductHistorySelections.INSTANCE.getSelections())
            .build(),
    )
}
