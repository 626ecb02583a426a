/*
 * Registers Koin singletons: the device repository takes the OperationCaller bound below, which
 * Koin resolves when first requested, so declaration order doesn't matter.
 */
package no.calvadex.lib.data.device

import org.koin.core.module.Module
import org.koin.dsl.module
import remote.operations.GraphqlOperationCaller
import remote.operations.OperationCaller

val deviceModule: Module = module {
    single<DeviceRepository> { DeviceRepositoryImpl(deviceService = get()) }
    single<OperationCaller> { GraphqlOperationCaller(get()) }
}
