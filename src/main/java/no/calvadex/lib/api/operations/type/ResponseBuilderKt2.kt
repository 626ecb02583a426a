package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * No typename is set here, unlike buildEnturIDBKeysResult; the block alone shapes the Device.
 */
fun s_2.buildResponse(block: DeviceResponseBuilder.() -> Unit): Device {
    val composite = DeviceResponseBuilder(a())
    composite.block()
    return composite.b()
}
