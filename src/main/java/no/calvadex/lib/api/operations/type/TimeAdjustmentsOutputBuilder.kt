/*
 * Builds TimeAdjustmentsOutput data: arriveBy and walkSpeed go straight into __fields by property
 * name, while date passes through a scalar adapter before it reaches the built
 * TimeAdjustmentsOutputData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

@DataBuilderDsl
class TimeAdjustmentsOutputBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TimeAdjustmentsOutputData>(customScalarAdapters) {
  init {
    __typename = "TimeAdjustmentsOutput"
  }

  /**
   * The DateTime adapter is resolved once, when the builder is constructed, from the adapters
   * passed in; the two nullable fields below need no adapter.
   */
  private val dateField: BuilderProperty<OffsetDateTime> =
      BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeScalar.type))

  private val arriveByMap: MutableMap<String, Any?> = __fields

  private val walkSpeedMap: MutableMap<String, Any?> = __fields

  var date: OffsetDateTime
    by dateField

  var arriveBy: Boolean?
    by arriveByMap

  var walkSpeed: Double?
    by walkSpeedMap

  override fun build() = TimeAdjustmentsOutputData(__fields)
}
