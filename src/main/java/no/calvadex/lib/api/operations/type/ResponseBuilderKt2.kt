package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * No typename is set here, unlike buildEnturIDBKeysResult; the block alone shapes the Device.
 */
fun BuilderScope.buildResponse(block: DeviceResponseBuilder.() -> Unit): Device {
    val composite = DeviceResponseBuilder(customScalarAdapters)
    composite.block()
    return composite.build()
}
