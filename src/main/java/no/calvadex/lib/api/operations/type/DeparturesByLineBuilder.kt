package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import kotlin.reflect.KProperty

@N_2
class DeparturesByLineBuilder(
  customScalarAdapters: K_2,
) : C0_2<DataResult>(customScalarAdapters) {
  init {
    g("DeparturesByLine")
  }

  private val idValues: MutableMap<String, Any?> = c()

  private val lineValues: MutableMap<String, Any?> = c()

  private val estimatedCallsValues: MutableMap<String, Any?> = c()

  private val situationsValues: MutableMap<String, Any?> = c()

  override fun b(): DataResult = DataResult(c())

  /**
   * Index 2 points at estimatedCalls in the companion array, not at the declaration order here.
   * Keep the index and the array entry in step.
   */
  var estimatedCalls: List<EstimatedCall>
    get() = estimatedCallsValues.getValue(properties[2].name) as List<EstimatedCall>
    set(`value`) {
      estimatedCallsValues[properties[2].name] = value
    }

  /**
   * Throws NoSuchElementException if id was never set, and ClassCastException if a non-String was
   * stored.
   */
  var id: String
    get() = idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues[properties[0].name] = value
    }

  var line: ReadOnlyResponseMap
    get() = lineValues.getValue(properties[1].name) as ReadOnlyResponseMap
    set(`value`) {
      lineValues[properties[1].name] = value
    }

  var situations: List<ElmMap>
    get() = situationsValues.getValue(properties[3].name) as List<ElmMap>
    set(`value`) {
      situationsValues[properties[3].name] = value
    }

  public companion object {
    // Property names serve as the keys in the field maps.
    private val properties: Array<KProperty<*>> = arrayOf(
      DeparturesByLineBuilder::id,
      DeparturesByLineBuilder::line,
      DeparturesByLineBuilder::estimatedCalls,
      DeparturesByLineBuilder::situations
    )
  }
}
