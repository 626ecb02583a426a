/*
 * Sends Koin's log output to Android Logcat under the tag "[Koin]", picking the Log priority from
 * the Koin level; any other level is logged as an error.
 */
package logging

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class AndroidKoinLogger(level: Level = Level.INFO) : Logger(level) {
    override fun display(level: Level, msg: String) {
        val tag = "[Koin]"

        when (level) {
            Level.DEBUG -> Log.d(tag, msg)
            Level.INFO -> Log.i(tag, msg)
            Level.WARNING -> Log.w(tag, msg)
            Level.ERROR -> Log.e(tag, msg)
            else -> Log.e(tag, msg)
        }
    }
}
