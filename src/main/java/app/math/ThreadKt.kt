/*
 * Returns the thread's id, using threadId() on BAKLAVA or newer, else id.
 */
package app.math

import android.os.Build

fun Thread.threadIdCompat(): Long {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
    this.threadId()
  } else {
    this.id
  }
}
