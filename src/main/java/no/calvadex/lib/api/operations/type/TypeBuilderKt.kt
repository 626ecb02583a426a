package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.build(block: ProductAreaTicketAdapter.() -> Unit): ReadOnlyFieldMap4 {
	return with(ProductAreaTicketAdapter(a())) {
		// The block runs first, so its assignments are in place when b() is called.
		block()
		b()
	}
}
