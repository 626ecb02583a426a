package no.calvadex.lib.data.vehicle

import org.koin.core.module.Module
import org.koin.dsl.module

val vehicleDataModule = module {
    defineVehicleModule(this)
}

private fun defineVehicleModule(module: Module) {
    // One shared repository; Koin resolves its argument from another module.
    module.single<VehicleRepository> {
        VehicleRepositoryImpl(
            get()
        )
    }
}
