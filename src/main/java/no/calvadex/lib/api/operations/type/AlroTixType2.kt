package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

@N_2
public class AlroTixType2(customScalarAdapters: K_2) :
	C0_2<Event>(customScalarAdapters) {
	private val idValues: MutableMap<String, Any?> = c()

	private val startDateAdapter: r_2<OffsetDateTime> =
		r_2(customScalarAdapters.h(DateTimeScalar.type))

	private val stateValues: MutableMap<String, Any?> = c()

	private val currentlyValidUntilAdapter: r_2<OffsetDateTime?> =
		r_2(b_2.f(customScalarAdapters.h(DateTimeScalar.type)))

	private val nextPaymentDateAdapter: r_2<OffsetDateTime?> =
		r_2(b_2.f(customScalarAdapters.h(DateTimeScalar.type)))

	private val paymentCardIdValues: MutableMap<String, Any?> = c()

	private val noticeValues: MutableMap<String, Any?> = c()

	init {
		g("AlroTix")
	}

	override fun b() = Event(c())

	public var currentlyValidUntil: OffsetDateTime?
		get() = currentlyValidUntilAdapter.b(this, ::currentlyValidUntil) as OffsetDateTime?
		set(`value`) {
			currentlyValidUntilAdapter.c(this, ::currentlyValidUntil, value)
		}

	/**
	 * Plain fields read through getValue, which throws when the field was never set. This holds
	 * even for the nullable notice and paymentCardId.
	 */
	public var id: String
		get() = idValues.getValue(::id.name) as String
		set(`value`) {
			idValues[::id.name] = value
		}

	public var nextPaymentDate: OffsetDateTime?
		get() = nextPaymentDateAdapter.b(this, ::nextPaymentDate) as OffsetDateTime?
		set(`value`) {
			nextPaymentDateAdapter.c(this, ::nextPaymentDate, value)
		}

	/**
	 * This reads as null only after null is assigned explicitly; an unset key throws instead.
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
		get() = startDateAdapter.b(this, ::startDate) as OffsetDateTime
		set(`value`) {
			startDateAdapter.c(this, ::startDate, value)
		}

	/**
	 * Any String is accepted here; no set of allowed states is checked.
	 */
	public var state: String
		get() = stateValues.getValue(::state.name) as String
		set(`value`) {
			stateValues[::state.name] = value
		}
}
