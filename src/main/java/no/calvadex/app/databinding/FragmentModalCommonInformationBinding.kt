/*
 * Holds five views of fragment_modal_common_information, each found under the given root view as
 * bind builds the binding.
 */
package no.calvadex.app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `fragment_modal_common_information`. */
class FragmentModalCommonInformationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById also matches the root view itself, so this may be the root when the layout's
     * root carries this ID.
     */
    val fragmentModalCommonInformation: LinearLayout =
        ViewCompat.requireViewById<LinearLayout>(rootView, R.id.fragment_modal_common_information)
    val modalCommonIconInfoImageView: ImageView =
        ViewCompat.requireViewById<ImageView>(rootView, R.id.modal_common_icon_info_image_view)
    /**
     * A missing ID throws IllegalArgumentException during construction, stopping at the first one
     * in declaration order.
     */
    val titleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.title_text)
    val captionText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.caption_text)
    val actionButton: Button = ViewCompat.requireViewById<Button>(rootView, R.id.action_button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentModalCommonInformationBinding(rootView)
    }
}
