/*
 * Describes the getCards GraphQL query, which asks for the paymentMethods_v2 list, to the Apollo
 * runtime and parses the reply through a generated adapter into Data. It takes no variables, so
 * instances are interchangeable. The compiled selections come from the generated
 * PaymentMethodsQuery object, whose name differs from this class, and serve both rootField and
 * buildData.
 */
package app.graphql

import app.graphql.operations.PaymentMethodsQuery
import app.fragments.PaymentMethodFragment
import app.graphql.adapters.GetCardsAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class GetCardsQuery : Query<GetCardsQuery.Data> {
    override fun document(): String = queryDocument()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = GetCardsAdapters.PaymentMethodsDataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField
        .Builder("data", OperationVariables.queryType)
        .selections(PaymentMethodsQuery.INSTANCE.rootSelections)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withKeys: Boolean) {
        // The query declares no variables
    }

    /**
     * Equality rests only on the exact runtime class, and hashCode is the same for every instance,
     * which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == GetCardsQuery::class.java

    override fun hashCode(): Int = GetCardsQuery::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "8569cf736fcf20b3ab241611473c88116c8a20cee2f50c3bfda817a7ea29e308"

        const val OPERATION_NAME: String = "getCards"

        // The inline fragment inside paymentMethodFragment selects card details such as
        // maskedNumber and expiryDate only when a method's __typename is PaymentCard_v2; other
        // method types return just __typename, id and type.
        fun queryDocument(): String =
            "query getCards { paymentMethods_v2 { __typename ...paymentMethodFragment } }  fragment paymentCardFragment on PaymentCard_v2 { maskedNumber cardType expiryDate name }  fragment paymentMethodFragment on PaymentMethod_v2 { __typename id type ... on PaymentCard_v2 { __typename ...paymentCardFragment } }"

        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            GetCardsAdapters.PaymentMethodsDataAdapter,
            PaymentMethodsQuery.INSTANCE.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * The list itself is non-null but each element may be null, so callers must skip null entries;
     * an empty list is also a valid response.
     */
    data class Data(
        val paymentMethods_v2: List<PaymentMethods_v2?>,
    ) : Query.Data

    data class PaymentMethods_v2(
        val __typename: String,
        val paymentMethodFragment: PaymentMethodFragment,
    )
}
