/*
 * Runs the block on a fresh DeviceQuery, then returns its built Device.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildResponse(block: DeviceQuery.() -> Unit): Device {
    val composite = DeviceQuery(customScalarAdapters)
    composite.block()
    return composite.build()
}
