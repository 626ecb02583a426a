/*
 * Builds an Item with the GraphQL type name "PartiallySupported"; its only property, type, is
 * stored in the inherited __fields map under the key "type" and must be set before it is read.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class PartiallySupportedBuilder(customScalarAdapters: CustomScalarAdapters) :
	ObjectBuilder<Item>(customScalarAdapters) {
	private val values: MutableMap<String, Any?> = __fields

	init {
		__typename = "PartiallySupported"
	}

	override fun build() = Item(__fields)

	public var type: String
		get() = values.getValue(::type.name) as String
		set(`value`) {
			values[::type.name] = value
		}
}
