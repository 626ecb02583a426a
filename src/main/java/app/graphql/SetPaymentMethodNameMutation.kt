/*
 * Describes a GraphQL mutation that renames a stored payment card and reads back the updated
 * payment method. Apollo reads the request text, name and id from the companion constants.
 * serializeVariables() writes cardId and name through CardInputAdapter, and adapter() parses the
 * reply with SetPaymentMethodNameAdapter into Data. buildMutation passes that same adapter and the
 * compiled selections to buildData with a FakeResolver, which produces Data without a server.
 */
package app.graphql

import app.fragments.PaymentMethodFragment
import app.graphql.adapters.CardInputAdapter
import app.graphql.adapters.PaymentMethodMutationAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class SetPaymentMethodNameMutation(
    public val cardId: String,
    public val name: String,
) : Mutation<SetPaymentMethodNameMutation.Data> {
    public override fun document(): String = SetPaymentMethodNameMutation.document()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = PaymentMethodMutationAdapters.SetPaymentMethodNameAdapter.obj()

    /**
     * The selections are referenced by their fully qualified name because app.graphql.operations
     * also declares a SetPaymentMethodNameMutation. Written unqualified, the name would resolve to
     * this class, which is in the same package.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.SetPaymentMethodNameMutation.instance.setPaymentMethodNameSelections)
            .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ): Unit {
        CardInputAdapter.writeCardInput(writer, this, customScalarAdapters, withDefaults)
    }

    override fun toString(): String = "SetPaymentMethodNameMutation(cardId=$cardId, name=$name)"
    /**
     * The hash combines both fields as hash(cardId) * 31 + hash(name), which matches equals
     * comparing both fields. Swapping the values of cardId and name therefore usually gives a
     * different hash.
     */
    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SetPaymentMethodNameMutation) return false
        if (this.cardId != other.cardId) return false
        if (this.name != other.name) return false
        return true
    }

    public companion object {
        public const val OPERATION_ID: String = "b18102a6c71df359a264ab5a9a6c884f799dff670c6b84405bf1972892903688"

        public const val OPERATION_NAME: String = "setPaymentMethodName"

        /**
         * $cardId is passed to the server argument paymentMethodId. Both fragments are appended to
         * the document because paymentMethodFragment spreads paymentCardFragment on
         * PaymentCard_v2.
         */
        fun document(): String =
            "mutation setPaymentMethodName(\$cardId: String!, \$name: String!) { setPaymentMethodName(paymentMethodId: \$cardId, name: \$name) { __typename ...paymentMethodFragment } }  fragment paymentCardFragment on PaymentCard_v2 { maskedNumber cardType expiryDate name }  fragment paymentMethodFragment on PaymentMethod_v2 { __typename id type ... on PaymentCard_v2 { __typename ...paymentCardFragment } }"

        /**
         * The resolver defaults to TypeRegistry.types and the block defaults to empty. With no
         * arguments, buildMutation returns resolver-filled Data. The block can set chosen fields
         * on the MutationOperation builder.
         */
        fun buildMutation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data {
            return buildData(MutationSelections, block, PaymentMethodMutationAdapters.SetPaymentMethodNameAdapter, app.graphql.operations.SetPaymentMethodNameMutation.instance.setPaymentMethodNameSelections, "Mutation", resolver, ExecutionContextHolder.getDefaultContext())
        }
    }

    /**
     * setPaymentMethodName is declared non-null here, unlike the nullable result field in
     * OutstandingOrderQuery.
     */
    public data class Data(
        public val setPaymentMethodName: SetPaymentMethodName,
    ) : Mutation.Data

    /**
     * The fragment's fields stay grouped inside paymentMethodFragment rather than being flattened
     * into this class. __typename is kept next to it.
     */
    public data class SetPaymentMethodName(
        public val `__typename`: String,
        public val paymentMethodFragment: PaymentMethodFragment,
    )
}
