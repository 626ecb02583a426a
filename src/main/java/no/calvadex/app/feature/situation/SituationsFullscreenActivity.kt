/*
 * Shows situations from the SITUATION_ARG parcelable extra as full-screen pages in a ViewPager2,
 * with a dismiss button, a snapping page transformer and a tab-based page indicator. onCreate
 * builds the pager once. onStart and onStop work as a pair: they register and unregister the
 * callback that reports each selected page to analytics, and they attach and detach the indicator
 * mediator. The indicator is used only when there is more than one situation. With exactly one, it
 * is hidden and overscroll is turned off.
 */
package no.calvadex.app.feature.situation

import analytics.AnalyticsTracker

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import base.BaseActivity

import com.google.android.material.tabs.TabLayoutMediator

import model.Situation

import no.calvadex.app.databinding.ActivitySituationsBinding
import no.calvadex.reise.R

import org.koin.android.ext.android.getKoin

import resource.DimensionUtils

import situations.SituationAnalytics
import situations.SituationPagerAdapter
import situations.SituationPagerSnapHelper

import ui.ViewUtils

import util.ResourceUtils

class SituationsFullscreenActivity : BaseActivity() {
    private lateinit var binding: ActivitySituationsBinding
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * The tracker is resolved from Koin on the first page selection, not when the activity is
     * constructed.
     */
    private val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            // position indexes the same list the adapter received, because getSituations reads the
            // same intent extra on every call.
            override fun onPageSelected(position: Int) {
                SituationAnalytics.trackSituation(serviceLazy.value, 5, getSituations()[position])
            }
        }

    /**
     * The intent extra is read again on every call. A missing extra gives an empty list.
     */
    private fun getSituations(): List<Situation> {
        return intent.getParcelableArrayListExtra("SITUATION_ARG") ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated below.
        setTheme(R.style.Theme_Ruter_Activity_Situation_PriorityNormal)
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_situations, null, false)

        binding = ActivitySituationsBinding.bind(rootView)

        setContentView(binding.root)

        binding.fullscreenSituationsDismissButton.setOnClickListener { finish() }

        // The top padding is the normal margin plus the safe top margin, which keeps the first
        // page clear of the top inset.
        val safeTopMargin = ResourceUtils.getSafeTopMargin(this)
        ViewUtils.updatePadding(
            binding.fullscreenSituationsViewPager,
            top = DimensionUtils.getPixelSize(this, R.dimen.margin_normal) + safeTopMargin,
        )

        binding.fullscreenSituationsViewPager.adapter =
            SituationPagerAdapter(
                getSituations(),
                supportFragmentManager,
                lifecycle,
            )

        // Keeps every situation page alive at once. ViewPager2 rejects a limit below 1, so an
        // empty list still gets a limit of 1.
        binding.fullscreenSituationsViewPager.offscreenPageLimit = getSituations().size.coerceAtLeast(1)

        // This is half the normal margin, in integer pixels, and offsetPx takes the rest. For
        // example, a 15 px margin gives a 7 px page margin and an 8 px offset, so the two always
        // add up to the full margin.
        val pageMarginPx =
            DimensionUtils.getViewPixelSize(binding.fullscreenSituationsViewPager, R.dimen.margin_normal) *
                1 / 2
        val offsetPx =
            DimensionUtils.getViewPixelSize(binding.fullscreenSituationsViewPager, R.dimen.margin_normal) -
                pageMarginPx

        binding.fullscreenSituationsViewPager.setPageTransformer(
            SituationPagerSnapHelper(
                binding.fullscreenSituationsViewPager,
                pageMarginPx,
                offsetPx,
            ),
        )

        // Exactly one situation hides the indicator. Any other count, including zero, creates a
        // mediator here, but onStart attaches it only when there are two or more.
        if (getSituations().size == 1) {
            binding.fullscreenSituationsViewPager.overScrollMode = View.OVER_SCROLL_NEVER
            binding.fullscreenSituationsPageIndicator.visibility = View.GONE
        } else {
            tabLayoutMediator = TabLayoutMediator(
                /* tabLayout = */ binding.fullscreenSituationsPageIndicator,
                /* viewPager = */ binding.fullscreenSituationsViewPager,
                /* tabConfigurationStrategy = */
                { _, _ -> },
            )
        }
    }

    override fun onStart() {
        super.onStart()

        binding.fullscreenSituationsViewPager.registerOnPageChangeCallback(pageChangeListener)

        if (getSituations().size > 1) {
            // The mediator from onCreate is reused. A new one is built only if none exists yet.
            tabLayoutMediator =
                tabLayoutMediator ?: TabLayoutMediator(
                    binding.fullscreenSituationsPageIndicator,
                    binding.fullscreenSituationsViewPager,
                ) { _, _ -> }
            // The mediator is attached on every start and detached in onStop, because a
            // TabLayoutMediator cannot be attached again without being detached first.
            tabLayoutMediator?.attach()
        }
    }

    override fun onStop() {
        super.onStop()
        tabLayoutMediator?.detach()
        // Unregistering here stops page analytics while the activity is stopped, and onStart
        // registers the callback again.
        binding.fullscreenSituationsViewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    companion object {
        private const val INITIAL_PAGE = 0
    }
}
