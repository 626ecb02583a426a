package coroutines.actions

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/** The startup's actions: [SuspendAction] deletes the stored smart suggestions file (written from its caller). */
fun getActionsModule(): Module = module {
    single<SuspendAction> {
        val context = androidContext()
        SuspendAction { context.deleteFile("smart_suggestions"); Unit }
    }
}
