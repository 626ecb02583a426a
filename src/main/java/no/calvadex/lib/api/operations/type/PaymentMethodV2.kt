package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildPaymentMethod(typename: String, block: PaymentMethodBuilder.() -> Unit) : PaymentMethod {
    // The block runs first, then __typename = typename, then b(); each call starts from a new builder.
    return PaymentMethodBuilder(customScalarAdapters)
            .apply(block)
            .apply { __typename = typename }
            .build()
}
