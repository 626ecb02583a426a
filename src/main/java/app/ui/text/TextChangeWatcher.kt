/*
 * Adapts an Android TextWatcher to a callback that takes the text and a flag, so each edit fires
 * it twice.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(private val onChanged: Function2<String, Boolean, Unit>) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        onChanged.invoke(editable?.toString() ?: "", true)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This call passes false while the edit is in progress, and afterTextChanged later passes true
     * with the finished text.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged.invoke(sequence?.toString() ?: "", false)
    }
}
