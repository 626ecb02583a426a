package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class PartiallySupportedType2(customScalarAdapters: K_2) :
	C0_2<Item>(customScalarAdapters) {
	private val values: MutableMap<String, Any?> = c()

	init {
		g("PartiallySupported")
	}

	override fun b() = Item(c())

	/**
	 * Reading this before it is assigned throws, because getValue fails on a missing key.
	 */
	public var type: String
		get() = values.getValue(::type.name) as String
		set(`value`) {
			values[::type.name] = value
		}
}
