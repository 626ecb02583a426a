/*
 * A horizontal header row that inflates a single image button with a label and exposes a title
 * property and click listener for it. The title can come from the ModalHeader_title XML attribute
 * or be set in code. Both paths go through the title setter, which writes the label.
 */
package no.calvadex.app.component.modal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ImageButtonBinding
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AttributeReader
import no.calvadex.app.common.android.readAttributes
import no.calvadex.app.common.extensions.getLayoutInflater

class ModalHeader : LinearLayout {
    companion object {
        /**
         * A missing attribute becomes an empty title rather than null.
         */
        private fun ModalHeader.readTitleAttribute(reader: AttributeReader) {
            title = reader.getString(AppResources.Attrs.ModalHeader_title).orEmpty()
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // This body runs after the property initializers below, so binding is already inflated
        // when the title setter fires. The attribute value is not reset by the title's default
        // either.
        attrs?.let {
            readAttributes(it, context, AppResources.Attrs.ModalHeader) {
                readTitleAttribute(this)
            }
        }
        orientation = HORIZONTAL
    }

    private val binding = ImageButtonBinding.inflateInto(context.getLayoutInflater(), this)

    /**
     * The backing field and the label text are updated together on every assignment.
     */
    var title: String = ""
        set(value) {
            field = value

            binding.actionLabel.text = value
        }

    /**
     * The listener goes on the inner button rather than on the layout, so taps elsewhere on the
     * header do nothing.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }
}
