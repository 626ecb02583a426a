/*
 * Registers one shared UserNoticeGraphQlService as the UserNoticeService, then builds one
 * UserNoticeRepository from it through get() and exposes it as the UserNoticeDataSource.
 */
package no.calvadex.lib.data.notice

import org.koin.dsl.module
import service.UserNoticeGraphQlService
import service.UserNoticeService

val userNoticeModule = module {
    single<UserNoticeService> { UserNoticeGraphQlService(get()) }
    single<UserNoticeDataSource> {
        UserNoticeRepository(get())
    }
}
