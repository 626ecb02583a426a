/*
 * Shows the closing screen of an e-vehicle tutorial and ends the host activity with a success
 * result. Views are bound through BindingFactory. Dependencies are resolved lazily from the
 * dependency scope of this fragment. The vehicle is read lazily from the fragment's arguments. In
 * onViewCreated the title is cleared, the action button and the tutorial text are both wired to
 * finishWithOk, an e-bicycle gets a bike icon, and a screen view is tracked, so arguments must be
 * set before the view is created.
 */
package no.calvadex.app.feature.fentetix.evehicle.tutorial

import a0.FragmentBindings

import android.app.Activity
import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

import f.ViewFinder

import kj.TutorialCompletion

import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.reise.R

import oj.EVehicleTutorialSummaryArgs

import oq.DependencyService

import t4.ArgumentsLazy

import tg.AnalyticsTracker

import vh.FragmentEVehicleTutorialSummaryBinding

import wg.ResourceUtils

class EVehicleTutorialSummaryFragment : Fragment(R.layout.fragment_e_vehicle_tutorial_summary), TutorialCompletion.Listener {
  /**
   * Built by BindingFactory, which throws if any of the seven expected child views is absent from
   * the inflated layout.
   */
  private val binding: FragmentEVehicleTutorialSummaryBinding by FragmentBindings.viewBinding(this, BindingFactory)

  /**
   * Each dependency is resolved on first access, under a lock, by looking up its class in the
   * dependency scope built from this fragment.
   */
  private val service: DependencyService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this))
  private val tracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TrackerProvider(this))

  /**
   * Parses EVehicleTutorialSummaryArgs from the Bundle supplied by FragmentArgumentsProvider, so
   * null arguments fail with IllegalStateException on first access.
   */
  private val viewModel: EVehicleTutorialSummaryArgs by ArgumentsLazy(EVehicleTutorialSummaryArgs::class, FragmentArgumentsProvider(this))

  /**
   * Read once from the arguments; the first read happens in onViewCreated when the product type is
   * checked.
   */
  private val vehicle: EVehicle by lazy {
    viewModel.vehicle
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // An empty string clears the host activity's title while this screen is shown.
    requireActivity().setTitle("")

    // The button and the tutorial text close the screen the same way.
    binding.actionButton.setOnClickListener { finishWithOk() }
    binding.tutorialTextView.setOnClickListener { finishWithOk() }

    // Only EBicycle swaps the icon; every other product type keeps the drawable set in the layout.
    if (vehicle.productType == RentalProductType.EBicycle) {
      binding.scooterIconImageView.setImageResource(R.drawable.ic_electric_bike_22)
    }

    // Runs on each view creation, so recreating the view records the screen again.
    tracker.trackScreen("Fentetix: onboarding tips")
  }

  /**
   * The result is set before finish so the launching activity receives RESULT_OK.
   */
  override fun finishWithOk() {
    requireActivity().setResult(Activity.RESULT_OK)
    requireActivity().finish()
  }

  companion object {
    /**
     * Each provider is a function object passed to a lazy delegate; invoking it resolves the
     * requested class from the scope built from the given component.
     */
    private class DependencyProvider(private val callbacks: ComponentCallbacks) : () -> DependencyService {
      override operator fun invoke(): DependencyService =
        ResourceUtils.dependencyScope(callbacks).get(DependencyService::class, null, null)
    }

    private class TrackerProvider(private val callbacks: ComponentCallbacks) : () -> AnalyticsTracker {
      override operator fun invoke(): AnalyticsTracker =
        ResourceUtils.dependencyScope(callbacks).get(AnalyticsTracker::class, null, null)
    }

    /**
     * Supplies the raw arguments to ArgumentsLazy and names the fragment in the exception when
     * none were set.
     */
    private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
      override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    /**
     * Looks up the seven children in a fixed order and stops at the first one that is absent; the
     * root must be a ConstraintLayout or the cast in the return throws ClassCastException.
     */
    private object BindingFactory : (View) -> FragmentEVehicleTutorialSummaryBinding {
      override fun invoke(view: View): FragmentEVehicleTutorialSummaryBinding {
        // Tracks the view currently looked up, so a missing one can be reported by name
        var id = R.id.action_button
        val actionButton = ViewFinder.findChild(view, R.id.action_button) as MaterialButton?
        if (actionButton != null) {
          id = R.id.arrow_image_view
          val arrowImageView = ViewFinder.findChild(view, R.id.arrow_image_view) as ImageView?
          if (arrowImageView != null) {
            id = R.id.description_text_view
            val descriptionTextView = ViewFinder.findChild(view, R.id.description_text_view) as TextView?
            if (descriptionTextView != null) {
              id = R.id.scooter_icon_image_view
              val scooterIconImageView = ViewFinder.findChild(view, R.id.scooter_icon_image_view) as ImageView?
              if (scooterIconImageView != null) {
                id = R.id.title_text_view
                val titleTextView = ViewFinder.findChild(view, R.id.title_text_view) as TextView?
                if (titleTextView != null) {
                  id = R.id.tutorial_start_action_layout
                  val tutorialStartActionLayout =
                    ViewFinder.findChild(view, R.id.tutorial_start_action_layout) as ConstraintLayout?
                  if (tutorialStartActionLayout != null) {
                    id = R.id.tutorial_text_view
                    val tutorialTextView = ViewFinder.findChild(view, R.id.tutorial_text_view) as TextView?
                    if (tutorialTextView != null) {
                      return FragmentEVehicleTutorialSummaryBinding(
                        view as ConstraintLayout,
                        actionButton,
                        arrowImageView,
                        descriptionTextView,
                        scooterIconImageView,
                        titleTextView,
                        tutorialStartActionLayout,
                        tutorialTextView,
                      )
                    }
                  }
                }
              }
            }
          }
        }
        // id still holds the last ID assigned, which is the missing view: if description_text_view
        // is absent, id was set to it just before the failed lookup, so the message names that
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
    }
  }
}
