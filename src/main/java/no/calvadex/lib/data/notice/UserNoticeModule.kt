package no.calvadex.lib.data.notice

import org.koin.dsl.module

val userNoticeModule = module {
    // One shared repository for the whole app; Koin supplies its service.
    single<UserNoticeDataSource> {
        UserNoticeRepository(get())
    }
}
