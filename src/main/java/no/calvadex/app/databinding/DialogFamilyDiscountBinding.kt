/*
 * Holds three views of dialog_family_discount, looked up once as the binding is built. The binding
 * can also inflate the layout itself before binding it.
 */
package no.calvadex.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import no.calvadex.app.R

/** Binds `dialog_family_discount`. */
class DialogFamilyDiscountBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when an ID has no view under the root, so a
     * binding exists only when all three views are present.
     */
    val titleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.title_text)
    val subtitleText: TextView = ViewCompat.requireViewById<TextView>(rootView, R.id.subtitle_text)
    val button: Button = ViewCompat.requireViewById<Button>(rootView, R.id.button)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = DialogFamilyDiscountBinding(rootView)

        /**
         * Inflates, then binds. With attachToParent true, the inflater returns the parent rather
         * than the layout's own root, and the lookups then search the whole parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.dialog_family_discount, parent, attachToParent))
    }
}
