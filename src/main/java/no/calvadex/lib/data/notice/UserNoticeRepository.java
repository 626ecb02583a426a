/*
 * Suspend operations on user notices: fetch the list wrapped in an Outcome, and mark a notice as
 * seen or dismiss it by its string id.
 */
package no.calvadex.lib.data.notice;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface UserNoticeRepository {

    @Nullable
    Object getUserNotices(@NotNull Continuation<? super Outcome<? extends List<UserNotice>>> continuation);

    @Nullable
    Object markNoticeAsSeen(@NotNull String noticeId, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object dismissNotice(@NotNull String noticeId, @NotNull Continuation<? super Unit> continuation);
}
