/*
 * Lets code replace the text without triggering its own TextWatcher, by remembering the last
 * watcher added.
 */
package no.calvadex.app.component.input

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import no.calvadex.reise.R

class RuterTextInputEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs, R.attr.editTextStyle) {

    private var textWatcher: TextWatcher? = null
    override fun addTextChangedListener(textWatcher: TextWatcher?) {
        this.textWatcher = textWatcher
        super.addTextChangedListener(textWatcher)
    }

    /**
     * Equal text is skipped; otherwise the stored watcher is detached around setText and re-added.
     */
    fun updateText(text: String) {
        if (text == this.text.toString()) return
        removeTextChangedListener(textWatcher)
        setText(text)
        textWatcher?.let { addTextChangedListener(it) }
    }
}
