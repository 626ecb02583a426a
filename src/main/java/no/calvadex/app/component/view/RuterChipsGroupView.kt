/*
 * Lays out a horizontal group of selectable chips whose content, validity, descriptions and
 * selection come from a ChipAdapter. Init derives a chip width from the styled attributes and the
 * screen width. setItems then does one of three things: it refreshes the state of the existing
 * chips, shows animated placeholder blocks while the adapter rejects the list, or inflates one
 * chip per item. When more chips exist than fit the row, they go into an inner row inside a
 * HorizontalScrollView. The adapter must be set before setItems, or no chips are built.
 */
package no.calvadex.app.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.viewbinding.ViewBindings

import chips.ChipModel

import contextutils.requireActivity

import dimensions.dimenPx
import dimensions.dpToPx

import kotlin.math.roundToInt

import listutils.same

import logging.Logger

import no.calvadex.reise.R

import placeholder.PlaceholderAnimation

import styles.Styleable

import viewutils.backgroundTintColor

class RuterChipsGroupView<T : Any?>(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0),
    View.OnClickListener {
    private val chipColor: Int

    private var chipWidth: Float
    private var computedChipWidth: Int = 0
    private val chipHeight: Int
    private val chipSpacing: Int
    private val verticalMargin: Int
    private val edgeMargin: Int
    private val elevation: Float
    private val rowWidth: Float
    private val visibleItemCount: Float
    private var rowCount: Int = 0
    private val chipBackgroundRes: Int

    private var items: List<T> = emptyList()
    var adapter: ChipAdapter<T>? = null
    private lateinit var chipsParentView: LinearLayout

    private val count: Int
        get() = items.size

    private var chipCallbacks = ArrayList<PlaceholderAnimation>()

    init {
        val windowSize = DisplayMetrics()
        context.requireActivity().windowManager.defaultDisplay.getMetrics(windowSize)
        val width = windowSize.widthPixels
        val fontScale = resources.configuration.fontScale
        val array = context.obtainStyledAttributes(attrs, Styleable.RuterChipsGroupView)
        // Chip width grows with the font scale. A 300 px attribute at fontScale 1.3 gives 390 px.
        chipWidth = array.getDimensionPixelSize(5, dpToPx(100)) * fontScale
        chipHeight = array.getDimensionPixelSize(4, dpToPx(48))
        // The value is halved because every chip gets it on both sides, so neighbouring chips end
        // up one full value apart.
        chipSpacing = array.getDimensionPixelSize(6, dimenPx(R.dimen.margin_small)) / 2
        val margin = array.getDimensionPixelSize(2, dimenPx(R.dimen.margin_normal))
        verticalMargin = array.getDimensionPixelSize(2, dimenPx(R.dimen.margin_small))
        elevation = array.getDimensionPixelSize(1, dimenPx(R.dimen.elevation_default)).toFloat()
        chipColor = array.getColor(8, context.getColor(R.color.primary_deep_blue_200))
        chipBackgroundRes = array.getResourceId(0, R.drawable.background_choice_chip)
        // The padding below is reduced by edgeMargin, and outer chips get edgeMargin as their
        // outer margin. Together they bring the outer chip edges back to exactly margin from the
        // group's edge.
        edgeMargin = elevation.toInt()
        array.recycle()

        orientation = HORIZONTAL
        setPadding(margin - edgeMargin, 0, margin - edgeMargin, 0)
        // The row width comes from the whole display width, not from this view's measured width.
        rowWidth = (
            width - margin * 2
        ).toFloat() // margin at each edge (left and right)

        // When the row would end close to a chip edge, the chips are resized so that a part of the next chip shows.
        visibleItemCount = (rowWidth + 2 * chipSpacing) / (chipWidth + 2 * chipSpacing)
        // A leftover chip fraction smaller than minFraction at either end is treated as the row
        // ending too close to a chip edge.
        val minFraction: Float =
            (dpToPx(10) + chipSpacing) / chipWidth
        val maxCorrection = (chipWidth * 0.25 + chipSpacing).toFloat() / chipWidth
        Logger.log("$visibleItemCount && minFraction = $minFraction && maxCorrection = $maxCorrection")
        val floor = visibleItemCount.toInt()
        val rest = visibleItemCount - floor
        // Example with dpToPx(10) = 30, rowWidth 1000, chipWidth 300 and chipSpacing 10.
        // visibleItemCount is 3.05 and minFraction is 0.133, so rest 0.05 is too small.
        // newItemCount is 3 - 0.283 = 2.717, and the width becomes 1000 / 2.717 - 20 ≈ 348. With
        // rest 0.1875, the width stays 300.
        computedChipWidth = if (!(rest < minFraction || 1 - rest < minFraction)) {
            chipWidth.toInt()
        } else {
            val newItemCount = visibleItemCount.roundToInt() - maxCorrection
            Logger.log("newItemCount = $newItemCount")
            ((rowWidth / newItemCount) - (chipSpacing + chipSpacing)).toInt()
        }

        // This is the default number of placeholder chips; setEmptyItemCount overrides it.
        rowCount = floor
    }

    fun releaseChips() {
        chipCallbacks.forEach {
            it.release()
        }
        chipCallbacks.clear()
    }

    fun updateAllChipStates() {
        chipsParentView.children.forEachIndexed { position, view ->
            updateChipState(view, position)
        }
    }

    fun applyChipMargins(
        params: LinearLayout.LayoutParams,
        position: Int,
        visibleCount: Int,
    ) {
        params.setMargins(chipSpacing, verticalMargin, chipSpacing, verticalMargin)
        params.width = computedChipWidth
        // This sets the group's own minimum height, not the chip's.
        minimumHeight = chipHeight

        // With two visible chips, position 0 gets the edge margin at its start and every later
        // position gets it at its end.
        if (visibleCount == 2) {
            if (position == 0) {
                params.marginStart = edgeMargin
                params.marginEnd = chipSpacing
            } else {
                params.marginStart = chipSpacing
                params.marginEnd = edgeMargin
            }
        } else {
            // With one visible chip, position 0 is both first and last, so it gets the edge margin
            // on both sides.
            when (position) {
                0,
                visibleCount - 1,
                -> {
                    params.marginStart = if (position == 0) edgeMargin else chipSpacing
                    params.marginEnd = if (position == visibleCount - 1) edgeMargin else chipSpacing
                }
                else -> {
                    params.marginStart = chipSpacing
                    params.marginEnd = chipSpacing
                }
            }
        }
        // Weight lets chips share any leftover width when they sit directly in this group.
        params.weight = 1f
    }

    fun updateChipState(
        view: View,
        position: Int,
    ) {
        view.contentDescription = adapter?.describeItem(items[position], position, count)
        // indexOf matches the first equal item, so with duplicates only the first is marked. With
        // no adapter or no match, nothing is selected.
        val selected = position == items.indexOf(adapter?.selectedItem)
        view.elevation = if (selected) 0f else elevation
        view.isSelected = selected
    }

    /**
     * The inner row is returned so callers add chips to it, while the scroll view around it is
     * what gets added to this group.
     */
    fun createChipRow(): LinearLayout {
        val chipRow = LinearLayout(context).apply {
            id = generateViewId()
            orientation = HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        val scrollView = HorizontalScrollView(context).apply {
            id = generateViewId()
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            this.addView(chipRow)
            isHorizontalScrollBarEnabled = false
        }
        addView(scrollView)
        return chipRow
    }

    fun setItems(
        dataList: List<T>,
        selectedItem: T?,
    ) {
        val same = dataList.same(items)
        items = dataList
        adapter?.selectedItem = selectedItem

        // The isInitialized check forces a full build on the first call, since chipsParentView is
        // only assigned by a build.
        if (same && this::chipsParentView.isInitialized) {
            updateAllChipStates()
        } else {
            releaseChips()

            if (adapter?.isChipListValid(items) == true) {
                val visibleCount = visibleItemCount.toInt()
                removeAllViews()
                // visibleCount and the default rowCount are both the floor of visibleItemCount. A
                // scroll row is used only when setEmptyItemCount raised the placeholder count
                // above it.
                chipsParentView = if (visibleCount < rowCount) createChipRow() else this

                for (position in 0 until rowCount) {
                    val chip =
                        View(context).apply {
                            layoutParams =
                                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, chipHeight)
                                    .apply {
                                        applyChipMargins(this, position, visibleCount)
                                    }
                            setBackgroundResource(R.drawable.background_rounded_8)
                            backgroundTintColor = chipColor
                        }
                    chipsParentView.addView(chip)
                    chipCallbacks.add(
                        PlaceholderAnimation(
                            context,
                        ).apply { attach(chip) },
                    )
                }
            } else {
                releaseChips()
                val visibleCount = visibleItemCount.toInt()
                // With an adapter and an empty list, the current views stay in place. With no
                // adapter, the group is emptied and chipsParentView keeps its old value.
                if (adapter == null || items.isNotEmpty()) {
                    removeAllViews()
                    adapter?.let { currentAdapter ->
                        chipsParentView = if (visibleCount < count) createChipRow() else this
                        items.forEachIndexed { position, data ->
                            val model = currentAdapter.toChipModel(data)
                            // The chip layout is inflated without a parent and must contain both
                            // child views and be a LinearLayout, or this throws.
                            val chip =
                                LayoutInflater.from(context)
                                    .inflate(R.layout.view_transport_mode_chip, null, false)
                                    .let { view ->
                                        val imageView: ImageView =
                                            ViewBindings.findChildViewById<ImageView>(view, R.id.chip_view_image)
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        view.resources.getResourceName(R.id.chip_view_image),
                                                )
                                        val textView: TextView =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.chip_view_text)
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        view.resources.getResourceName(R.id.chip_view_text),
                                                )

                                        (view as LinearLayout).also { row ->
                                            row.id = View.generateViewId()
                                            row.minimumHeight = chipHeight
                                            row.elevation = elevation
                                            // Clicks from real chips go to onClick; placeholder
                                            // views get no listener.
                                            row.setOnClickListener(this)
                                            row.setBackgroundResource(chipBackgroundRes)

                                            imageView.visibility = if (model.iconRes != null) View.VISIBLE else View.GONE
                                            model.iconRes?.let { imageRes -> imageView.setImageResource(imageRes) }
                                            textView.text = model.text
                                            row.layoutParams =
                                                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                                                    .apply {
                                                        // applyChipMargins replaces the WRAP_CONTENT width
                                                        // with computedChipWidth.
                                                        applyChipMargins(this, position, count)
                                                    }
                                        }
                                    }
                            // Each chip is added in item order, so its child index equals its item
                            // index; onClick and updateAllChipStates rely on this.
                            updateChipState(chip, position)
                            chipsParentView.addView(chip)
                        }
                    }
                }
            }
        }
    }

    /**
     * While onItemSelected runs, adapter.selectedItem still holds the previous selection, because
     * it is updated only afterwards.
     */
    override fun onClick(clickedChip: View) {
        chipsParentView.children.forEachIndexed { position, view -> // Deselect old
            val selected = view == clickedChip

            if (selected) { // Select new item
                adapter?.onItemSelected(items[position], position)
                adapter?.selectedItem = items[position]
            }

            // Selected chips drop to zero elevation, matching updateChipState.
            view.elevation = if (selected) 0f else elevation
            view.isSelected = selected // Unique state for selection
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        chipCallbacks.clear()
        // After detaching, setItems builds no item chips until a new adapter is set.
        adapter = null
    }

    fun setEmptyItemCount(itemCount: Int) {
        // This only affects the next placeholder build in setItems.
        rowCount = itemCount
    }

    abstract class ChipAdapter<T : Any?> {
        abstract fun toChipModel(item: T): ChipModel

        abstract fun isChipListValid(items: List<T>): Boolean

        abstract fun describeItem(
            item: T,
            position: Int,
            count: Int,
        ): String

        abstract fun onItemSelected(
            item: T,
            position: Int,
        )

        /**
         * setItems and onClick write this value, and updateChipState reads it to mark the selected
         * chip.
         */
        open var selectedItem: T? = null
    }
}
