/*
 * Looks up five views of dialog_common under a root view once, while the binding is built, and
 * holds them as properties. bind is the only way to create a binding.
 */
package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `dialog_common`. */
class DialogCommonBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Lookups run in declaration order during construction. The first ID with no matching view
     * under the root throws IllegalArgumentException, so no binding exists with a view missing.
     */
    val dialogCommonIllustrationImageView: ImageView = ViewCompat.requireViewById(rootView, R.id.dialog_common_illustration_image_view)
    val caption: TextView = ViewCompat.requireViewById(rootView, R.id.caption)
    val title: TextView = ViewCompat.requireViewById(rootView, R.id.title)
    val secondaryButton: Button = ViewCompat.requireViewById(rootView, R.id.secondary_button)
    val dialogCommonNegativeButton: Button = ViewCompat.requireViewById(rootView, R.id.dialog_common_negative_button)

    /**
     * The same view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = DialogCommonBinding(rootView)
    }
}
