/*
 * Collects a fixed-length numeric code through a hidden 1x1 pixel EditText and shows it in a row
 * of TextView boxes, one character per box. The init block reads the length, builds the boxes,
 * then adds the EditText and attaches a TextWatcher. After that, every text change goes through
 * the watcher, which repaints each box and fires the callbacks. clearCode detaches the watcher
 * while it empties the text, so a reset reaches neither callback.
 */
package no.calvadex.app.component.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import no.calvadex.reise.R

/**
 * A custom layout for the entry of a numeric code by the user.
 *
 * This layout displays n boxes, each showing a single character at the center of the box.
 * The input itself is captured by a 1x1 EditText, which also enables showing the
 * soft keyboard.
 */
class CodeEntryLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, defaultFlags) {

    /**
     * Loaded on first use, so each drawable is fetched once and the same instance is set on every
     * box that uses it.
     */
    private val focusedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.code_entry_box_focused)
    }
    private val emptyDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.code_entry_box_empty)
    }

    private val boxes = mutableListOf<TextView>()
    /**
     * Holds the resource default until init applies the styleable attribute, which must happen
     * before the boxes and the length filter are built from this value.
     */
    private var codeLength = resources.getInteger(R.integer.default_code_length)

    private val invisibleEditText: EditText

    /**
     * Called after every text change, with true only when the entered length equals codeLength.
     */
    var onCodeChanged: ((Boolean) -> Unit)? = null
    var onCodeEntered: ((String) -> Unit)? = null

    // Mirrors the entered digits into the boxes and reports the code
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // With codeLength 4 and text "12", boxes 0 and 1 show "1" and "2", box 2 gets the focused
        // background and box 3 the empty one; at "1234" every box is filled and none is focused.
        override fun afterTextChanged(s: Editable?) {
            val entered = s?.toString().orEmpty()
            boxes.forEachIndexed { index, box ->
                when {
                    index < entered.length -> box.setFilledBox(entered[index].toString())
                    index == entered.length -> box.setFocusedBoxInstance()
                    else -> box.setEmptyBox()
                }
            }
            onCodeChanged?.invoke(entered.length == codeLength)
            // Deleting a digit and typing it again reports the full code again.
            if (entered.length == codeLength) {
                onCodeEntered?.invoke(entered)
            }
        }
    }

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CodeEntryLayout, 0, 0
            ).apply {
                try {
                    // Index 0 is the first attribute of the CodeEntryLayout styleable; when absent
                    // the default is kept, and the finally block releases the TypedArray even if
                    // reading throws.
                    codeLength = getInteger(0, codeLength)
                } finally {
                    recycle()
                }
            }
        }

        val boxHeight = resources.getDimensionPixelSize(R.dimen.box_size_height)
        val boxWidth = resources.getDimensionPixelSize(R.dimen.box_size_width)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The divider is drawn between each pair of children, including between the last box and
        // the hidden EditText.
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.code_entry_padding)
        layoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        (1..codeLength).forEach {
            val box: TextView = TextView(context)
            with(box) {
                layoutSize(boxWidth, boxHeight)
                setTextAppearance(R.style.TextAppearance_TidUi24_Medium)
                textAlignment = TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
                // The 1-based position is the hint, visible only while the box text is empty.
                hint = it.toString()
                setHintTextColor(this.resources.getColor(R.color.primary_deep_blue_600, context.theme))
            }
            if (it == 1) {
                box.setFocusedBoxInstance()
            } else {
                box.setEmptyBox()
            }
            boxes.add(box)
            addView(box)
        }

        this.setOnClickListener {
            this.showSoftKeyboard()
        }
        invisibleEditText = EditText(context)
        with(invisibleEditText) {
            // One pixel square keeps the field in the layout so it can hold focus and receive
            // keyboard input.
            layoutSize(1, 1)
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            // Caps the text at codeLength characters, so the watcher never gets more characters
            // than there are boxes.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
            isFocusableInTouchMode = true
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        }

        addView(invisibleEditText)

        // Attached only after the boxes exist, since the watcher indexes into boxes.
        invisibleEditText.addTextChangedListener(textWatcher)

        showSoftKeyboard()
    }


    /**
     * May be shorter than codeLength while the user is still typing.
     */
    val code: String
        get() = invisibleEditText.text.toString()

    /**
     * Clears the code and resets the focus to the first box.
     */
    fun clearCode() {
        // Detaching first keeps setText("") away from the watcher; the boxes are then reset by
        // hand to what the watcher shows for empty text, which requires codeLength of at least
        // one.
        invisibleEditText.removeTextChangedListener(textWatcher)
        invisibleEditText.setText("")
        boxes.forEach {
            it.setEmptyBox()
        }
        boxes[0].setFocusedBoxInstance()
        invisibleEditText.addTextChangedListener(textWatcher)
    }

    private fun TextView.setFocusedBoxInstance() {
        background = focusedDrawable
        text = ""
    }

    private fun TextView.setEmptyBox() {
        background = emptyDrawable
        text = ""
    }

    /**
     * A filled box keeps the empty background; only the next slot to fill gets the focused one.
     */
    private fun TextView.setFilledBox(value: String) {
        background = emptyDrawable
        text = value
    }

    private fun View.layoutSize(width: Int, height: Int) {
        this.layoutParams = LinearLayout.LayoutParams(width, height)
    }

    fun showSoftKeyboard() {
        // Shows the keyboard for the hidden field and then focuses it, so typed digits land there.
        val inputMethodService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodService.showSoftInput(invisibleEditText, 0)
        invisibleEditText.requestFocus()
    }

    companion object {
        const val defaultFlags = 0
    }
}
