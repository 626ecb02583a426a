package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class DeviceQuery(
  customScalarAdapters: K_2,
) : C0_2<Device>(customScalarAdapters) {
  private val values: MutableMap<String, Any?> = c()

  init {
    g("Device")
  }

  override fun b(): Device = Device(c())

  /**
   * Reading id before assigning it throws, because Kotlin map delegation requires the key to be
   * present.
   */
  public var id: String by values
}
