/*
 * A FrameLayout that renders one payment method row and repaints it from a
 * PaymentMethodButtonState. On construction it inflates its layout, adds it as a child and builds
 * the binding from that child, throwing if a required view is missing. setState rewrites the
 * background, title, leading and trailing icons and content description, then adjusts selection
 * and the accessibility click label by mode. The text property reads and writes the same title
 * view, so setState and text overwrite each other in call order.
 */
package no.calvadex.app.feature.payment.ui

import a4.AccessibilityNodeInfoWrapper

import ah.TextFormatting
import ah.ViewUtils

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import db.PaymentMethodDisplay

import f.ViewFinder

import no.calvadex.reise.R

import tj.PaymentMethodButtonState
import tj.PaymentMethodOption

import vh.ViewPaymentMethodButtonBinding

import wg.ResourceUtils

class PaymentMethodButton
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
  private val binding: ViewPaymentMethodButtonBinding

  init {
    // Inflated without attaching and then added explicitly, so the inflated ConstraintLayout
    // becomes a child of this FrameLayout and the binding below is built from it.
    val view = ResourceUtils.layoutInflater(context).inflate(R.layout.view_payment_method_button, this, false)
    addView(view)
    // Checks the four children in order and returns the binding from run, or falls through to the
    // throw on the first one that is missing.
    binding = run {
      // Tracks the view currently looked up, so a missing one can be reported by name
      var id = R.id.payment_method_button_leading_image_view
      val leadingImageView = ViewFinder.findChild(view, R.id.payment_method_button_leading_image_view) as ImageView?
      if (leadingImageView != null) {
        id = R.id.payment_method_button_trailing_image_view
        val trailingImageView = ViewFinder.findChild(view, R.id.payment_method_button_trailing_image_view) as ImageView?
        if (trailingImageView != null) {
          id = R.id.payment_method_progress_view
          val progressView = ViewFinder.findChild(view, R.id.payment_method_progress_view) as ProgressBar?
          if (progressView != null) {
            id = R.id.payment_method_title_text_view
            val titleTextView = ViewFinder.findChild(view, R.id.payment_method_title_text_view) as TextView?
            if (titleTextView != null) {
              return@run ViewPaymentMethodButtonBinding(
                view as ConstraintLayout,
                leadingImageView,
                trailingImageView,
                progressView,
                titleTextView,
                5,
              )
            }
          }
        }
      }
      // If the progress bar is absent, id was just set to payment_method_progress_view, so the
      // message names that resource.
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }

  // Every call rewrites background, title, both icons and content description from the state.
  // Selection persists from earlier calls when the mode does not set it.
  fun setState(state: PaymentMethodButtonState) {
    // The error flag only swaps the rounded background; title and icons are set independently
    // below.
    binding.root.setBackgroundResource(if (state.isError) R.drawable.background_rounded_error_8 else R.drawable.background_rounded_8)
    (binding.paymentMethodTitleTextView as TextView).text =
      state.paymentMethod?.let { method -> PaymentMethodDisplay.title(method, context) }
        ?: context.getString(R.string.ticket_detail_payment_method_empty)
    (binding.paymentMethodButtonLeadingImageView as ImageView).setImageResource(
      state.paymentMethod?.let { method -> PaymentMethodDisplay.iconRes(method) } ?: R.drawable.ic_card_24,
    )
    (binding.paymentMethodButtonTrailingImageView as ImageView).setImageResource(
      when (state.mode) {
        // A null mode passes resource 0, which leaves the trailing image without a drawable.
        null -> 0
        PaymentMethodButtonState.Mode.Active -> R.drawable.ic_check_circle_24
        PaymentMethodButtonState.Mode.AddAction -> R.drawable.ic_plus_circle_24
        PaymentMethodButtonState.Mode.EditAction -> R.drawable.ic_pencil_circle_24
        PaymentMethodButtonState.Mode.SelectAction -> R.drawable.ic_circle_unchecked_24
      },
    )
    // No method asks the user to add one. Cyrazo names the Cyrazo title. A card reads its display
    // name and masked number, formatted for accessibility.
    binding.root.contentDescription =
      when (val method = state.paymentMethod) {
        null -> resources.getString(R.string.ticket_buy_confirm_no_payment_method_action)
        is PaymentMethodOption.Cyrazo -> ResourceUtils.formattedString(context, R.string.accessibility_preferred_payment_method_cyrazo, ResourceUtils.string(context, R.string.payment_method_cyrazo_title))
        is PaymentMethodOption.CardOption -> {
          val card = method.card
          resources.getString(R.string.accessibility_preferred_card, card.displayName, TextFormatting.forAccessibility(card.maskedNumber()))
        }
      }
    // Only SelectAction and Active set selection; EditAction, AddAction and null keep whatever
    // isSelected held before, for example true from an earlier Active state.
    when (state.mode) {
      PaymentMethodButtonState.Mode.SelectAction -> isSelected = false
      PaymentMethodButtonState.Mode.Active -> isSelected = true
      else -> {
        // no-op
      }
    }
    // SelectAction and EditAction give the click action a select or edit label for accessibility
    // services; other modes add no action.
    ViewUtils.setAccessibilityNodeInfo(binding.root) {
      when (state.mode) {
        PaymentMethodButtonState.Mode.SelectAction -> {
          val action = AccessibilityNodeInfoWrapper.ActionWrapper(AccessibilityNodeInfo.ACTION_CLICK, resources.getString(R.string.accessibility_action_select))
          info.addAction(action.action as AccessibilityNodeInfo.AccessibilityAction)
        }
        PaymentMethodButtonState.Mode.EditAction -> {
          val action = AccessibilityNodeInfoWrapper.ActionWrapper(AccessibilityNodeInfo.ACTION_CLICK, resources.getString(R.string.accessibility_action_edit))
          info.addAction(action.action as AccessibilityNodeInfo.AccessibilityAction)
        }
        else -> {
          // no-op
        }
      }
    }
  }

  // Writes straight to the title view, so the next setState call replaces a value set here, and
  // reading returns whichever of the two wrote last.
  var text: CharSequence
    get() = (binding.paymentMethodTitleTextView as TextView).text
    set(value) {
      (binding.paymentMethodTitleTextView as TextView).text = value
    }
}
