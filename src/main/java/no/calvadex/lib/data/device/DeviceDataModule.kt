package no.calvadex.lib.data.device

import org.koin.core.module.Module
import org.koin.dsl.module

val deviceModule: Module = module {
    // One shared instance per Koin container, built from the graph's OperationCaller.
    single<DeviceRepository> { DeviceRepositoryImpl(deviceService = get()) }
}
