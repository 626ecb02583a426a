/*
 * Adapts an Android TextWatcher to a single String callback, fired once per edit after the text
 * has changed, with a null Editable passed as an empty string.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(private val onChanged: Function1<String, Unit>) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        onChanged.invoke(editable?.toString() ?: "")
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
