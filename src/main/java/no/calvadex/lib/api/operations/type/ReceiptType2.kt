package no.calvadex.lib.api.operations.type

class ReceiptType2 {
    companion object : com.apollographql.apollo.api.q_2<ReceiptBuilder> {
        /**
         * Each call creates a new ReceiptBuilder from the given adapters.
         */
        override fun a(customScalarAdapters: com.apollographql.apollo.api.K_2) = ReceiptBuilder(customScalarAdapters)
        val type = com.apollographql.apollo.api.F0_2.a_2("Receipt").a()
    }
}
