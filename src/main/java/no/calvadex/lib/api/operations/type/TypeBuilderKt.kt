package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public fun BuilderScope.build(block: ProductAreaTicketAdapter.() -> Unit): ProductAreaTicketProductDetailsMap {
	return with(ProductAreaTicketAdapter(customScalarAdapters)) {
		// The block runs first, so its assignments are in place when build() is called.
		block()
		build()
	}
}
