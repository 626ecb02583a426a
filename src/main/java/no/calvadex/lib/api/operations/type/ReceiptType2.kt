/*
 * Declares the Receipt object type for Apollo. Its companion serves as the factory that creates a
 * ReceiptBuilder from given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

class ReceiptType2 {
    companion object : com.apollographql.apollo.api.BuilderFactory<ReceiptBuilder> {
        override fun newBuilder(customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters) = ReceiptBuilder(customScalarAdapters)
        val type = com.apollographql.apollo.api.ObjectType.Builder("Receipt").build()
    }
}
