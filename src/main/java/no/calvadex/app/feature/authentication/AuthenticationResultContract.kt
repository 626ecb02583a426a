package no.calvadex.app.feature.authentication

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

/**
 * Contract for [AuthenticationActivity]
 *
 * The input is not used. The result is the activity's result code.
 */
class AuthenticationResultContract : ActivityResultContract<Int, Int>() {
    override fun createIntent(context: Context, input: Int): Intent =
        Intent(context, AuthenticationActivity::class.java)

    /**
     * Any result Intent and its extras are dropped, so callers see only the code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
}
