package no.calvadex.app

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The classes the code marks for Koin (@KoinViewModel, @Single, @Factory); their definitions are the module
 * in org.koin.ksp.generated, which appModule includes.
 */
@Module
@ComponentScan
class AppModule
