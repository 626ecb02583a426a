/*
 * Inflates the search field button layout into this FrameLayout, binds it, attaches a
 * SearchFieldButtonBehavior built with this view to the inflated root, and sets the label text
 * from LokaliseResources.
 */
package no.calvadex.app.feature.search.searchfield

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import behavior.ViewBehaviors

import com.lokalise.sdk.LokaliseResources

import no.calvadex.app.databinding.ViewSearchFieldButtonBinding
import no.calvadex.reise.R

import searchbehavior.SearchFieldButtonBehavior

import util.ResourceUtils

class SearchFieldButtonView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding: ViewSearchFieldButtonBinding

    init {
        // The layout is inflated with attachToRoot false, so the result is the layout's own root
        // view. It is then added and bound explicitly.
        val view = ResourceUtils.layoutInflater(context).inflate(R.layout.view_search_field_button, this, false)
        addView(view)

        binding = ViewSearchFieldButtonBinding.bind(view)

        ViewBehaviors.attach(binding.root, SearchFieldButtonBehavior(this))
        val strings = LokaliseResources(context)
        binding.searchFieldButtonTextView.text = strings.getString(R.string.search_to)
    }
}
