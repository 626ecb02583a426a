/*
 * Shows one UserNotice on a Compose screen and reports a dismissal back to the launcher. Callers
 * build the launching intent with createIntent, which stores the notice in the extras as a
 * parcelable. The activity reads the notice lazily when the screen first composes. Navigating back
 * only finishes the activity. Dismissing finishes with RESULT_OK and the notice ID under
 * EXTRA_USER_NOTICE_DISMISS_ID.
 */
package no.calvadex.app.feature.usernotice

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import java.util.Objects
import no.calvadex.app.BaseActivity
import no.calvadex.lib.data.notice.UserNotice
import no.renbeto.ds.themes.TetTheme

class UserNoticeActivity : BaseActivity() {
    /**
     * The notice is first read during composition after onCreate, so a missing or wrong extra
     * makes the first composition throw.
     */
    private val notice: UserNotice by lazy { extractNotice(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemedNotice(this)
        }
    }

    companion object {
        const val EXTRA_USER_NOTICE = "userNotice"
        const val EXTRA_USER_NOTICE_DISMISS_ID = "userNoticeDismissId"

        fun createIntent(
            context: Context,
            userNotice: UserNotice,
        ): Intent {
            val extras = bundleOf(EXTRA_USER_NOTICE to userNotice)
            return Intent(context, UserNoticeActivity::class.java).putExtras(extras)
        }

        @Composable
        private fun ThemedNotice(activity: UserNoticeActivity) {
            TetTheme {
                NoticeScreen(activity)
            }
        }

        @Composable
        private fun NoticeScreen(activity: UserNoticeActivity) {
            val notice = activity.notice

            UserNoticeScreen(
                notice = notice,
                onNavigateBack = { finishActivity(activity) },
                onDismiss = { onNoticeDismissed(activity, it) }
            )
        }

        private fun finishActivity(activity: UserNoticeActivity) {
            activity.finish()
        }

        private fun onNoticeDismissed(activity: UserNoticeActivity, id: String) {
            activity.finishWithDismissId(id)
        }

        private fun extractNotice(
            activity: UserNoticeActivity
        ): UserNotice = requireNotNull(
            when {
                // API 33 and later use the typed getParcelable overload, and older versions use
                // the untyped one. Both ask only for a Parcelable. A null result fails
                // requireNotNull with IllegalArgumentException, and a Parcelable of another type
                // fails the cast with ClassCastException.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    activity.intent.extras?.getParcelable(
                        EXTRA_USER_NOTICE,
                        Parcelable::class.java
                    )
                }
                else -> {
                    val parcelable = activity.intent.extras?.getParcelable<Parcelable>(EXTRA_USER_NOTICE)
                    if (Objects.nonNull(parcelable)) parcelable else null
                }
            }
        ) as UserNotice
    }

    /**
     * The result is set before finish so that the launcher receives the dismiss ID.
     */
    private fun finishWithDismissId(dismissId: String) {
        val intent = android.content.Intent()
        intent.putExtra(EXTRA_USER_NOTICE_DISMISS_ID, dismissId)
        setResult(RESULT_OK, intent)
        finish()
    }
}
