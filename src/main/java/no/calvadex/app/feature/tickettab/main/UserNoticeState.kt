/*
 * Pairs a UserNotice with its dismiss callback, which defaults to a no-op.
 */
package no.calvadex.app.feature.tickettab.main

import no.calvadex.lib.data.notice.UserNotice

internal data class UserNoticeState(
    val userNotice: UserNotice,
    val onDismissClicked: () -> Unit = {},
)
