package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildPaymentMethod(typename: String, block: PaymentMethodBuilder.() -> Unit) : PaymentMethod {
    // The block runs first, then g(typename), then b(); each call starts from a new builder.
    return PaymentMethodBuilder(a())
            .apply(block)
            .apply { g(typename) }
            .b()
}
