/*
 * Builds an Event with the GraphQL type name "AlroTix". Every private map field is the inherited
 * __fields map, so all properties write into one shared map keyed by property name, and build()
 * passes that map to Event. The three date properties go through the DateTime scalar adapter
 * instead of being stored as given.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
public class AlroTixBuilder(customScalarAdapters: CustomScalarAdapters) :
	ObjectBuilder<Event>(customScalarAdapters) {
	/**
	 * This aliases __fields rather than copying it, and so does each map field below.
	 */
	private val idValues: MutableMap<String, Any?> = __fields

	private val startDateAdapter: BuilderProperty<OffsetDateTime> =
		BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

	private val stateValues: MutableMap<String, Any?> = __fields

	/**
	 * nullable() wraps the DateTime adapter so that a null date can be stored and read back as
	 * null.
	 */
	private val currentlyValidUntilAdapter: BuilderProperty<OffsetDateTime?> =
		BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

	private val nextPaymentDateAdapter: BuilderProperty<OffsetDateTime?> =
		BuilderProperty((customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type)).nullable())

	private val paymentCardIdValues: MutableMap<String, Any?> = __fields

	private val noticeValues: MutableMap<String, Any?> = __fields

	init {
		__typename = "AlroTix"
	}

	override fun build() = Event(__fields)

	public var currentlyValidUntil: OffsetDateTime?
		get() = currentlyValidUntilAdapter.getValue(this, ::currentlyValidUntil)
		set(`value`) {
			currentlyValidUntilAdapter.setValue(this, ::currentlyValidUntil, value)
		}

	/**
	 * Map.getValue throws NoSuchElementException if id was never set, and the cast throws if
	 * something other than a String was stored.
	 */
	public var id: String
		get() = idValues.getValue(::id.name) as String
		set(`value`) {
			idValues[::id.name] = value
		}

	public var nextPaymentDate: OffsetDateTime?
		get() = nextPaymentDateAdapter.getValue(this, ::nextPaymentDate)
		set(`value`) {
			nextPaymentDateAdapter.setValue(this, ::nextPaymentDate, value)
		}

	/**
	 * An explicit null reads back as null, but a key that was never set still throws, because
	 * getValue gives no null default.
	 */
	public var notice: MessageMap?
		get() = noticeValues.getValue(::notice.name) as MessageMap?
		set(`value`) {
			noticeValues[::notice.name] = value
		}

	public var paymentCardId: String?
		get() = paymentCardIdValues.getValue(::paymentCardId.name) as String?
		set(`value`) {
			paymentCardIdValues[::paymentCardId.name] = value
		}

	public var startDate: OffsetDateTime
		get() = startDateAdapter.getValue(this, ::startDate)
		set(`value`) {
			startDateAdapter.setValue(this, ::startDate, value)
		}

	public var state: String
		get() = stateValues.getValue(::state.name) as String
		set(`value`) {
			stateValues[::state.name] = value
		}
}
