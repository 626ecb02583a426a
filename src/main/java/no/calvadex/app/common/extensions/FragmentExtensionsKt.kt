/*
 * Helpers that Fragments use for Compose hosting, navigation, flow collection tied to the view
 * lifecycle, bottom-sheet lookup, fragment results, dialogs, toasts and opening links. Flow
 * collection is scoped to the view lifecycle, so the observe helpers must be called only once a
 * view exists.
 */
package no.calvadex.app.common.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider

fun Fragment.composeFragmentView(content: @Composable () -> Unit): View =
    ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so it ends
        // with the view even if the fragment itself is kept.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            content()
        }
    }

// Walks up from the fragment's view to the first ancestor that has a BottomSheetBehavior.
fun Fragment.findBottomSheetBehavior(): BottomSheetBehavior<View>? =
    generateSequence(requireView()) { it.parent as? View }
        .mapNotNull {
            // from throws IllegalArgumentException when a view has no BottomSheetBehavior; turning
            // that into null lets the lazy walk go on to the next parent and stop at the first
            // match.
            try {
                BottomSheetBehavior.from<View>(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        .firstOrNull()

fun Fragment.createResourceProvider(): ResourceProvider = AndroidResources(requireContext())

fun Fragment.navigateToDestination(destination: NavDirections): Unit? {
    val navController: NavController = findNavController()
    // When the current destination has no action with this id, the call returns null and skips
    // navigate, which would otherwise throw; a successful navigation returns Unit.
    navController.currentDestination?.getAction(destination.actionId) ?: return null

    return navController.navigate(destination)
}

fun <T> Fragment.observe(
    flow: Flow<T>,
    observer: suspend (value: T) -> Unit,
): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled when the view drops below STARTED and starts again on return;
        // for a StateFlow this re-delivers the current value.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(observer)
        }
    }

fun <T> Fragment.observe(
    stateFlow: StateFlow<T>,
    observer: suspend (value: T) -> Unit,
): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.collect(observer)
        }
    }

fun <T> Fragment.observeEffect(
    sharedFlow: SharedFlow<T>,
    observer: suspend (value: T) -> Unit,
): Job =
    viewLifecycleScope().launch {
        // This collector is only active while RESUMED, so values emitted while the fragment is
        // paused reach it only if the SharedFlow replays or buffers them.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            sharedFlow.collect(observer)
        }
    }

fun Fragment.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (e: ActivityNotFoundException) {
        showToast(createResourceProvider().getString(AppResources.StringIds.COMMON_BROWSER_NOT_INSTALLED_TEXT))
    }
}

fun BottomSheetDialogFragment.runAfterLayout(peekHeight: Int) {
    // The listener is never removed and runs on every global layout pass; it does nothing if the
    // view is still null.
    view?.viewTreeObserver?.addOnGlobalLayoutListener {
        (dialog as? BottomSheetDialog)?.setBottomSheetState(peekHeight)
    }
}

fun FragmentManager.setFragmentResult(
    resultKey: String,
    data: Bundle.() -> Unit,
) {
    val bundle = Bundle()
    bundle.data()
    // The member setFragmentResult(String, Bundle) takes precedence over this extension, so the
    // call does not recurse.
    this.setFragmentResult(resultKey, bundle)
}

fun DialogFragment.showAsDialog(manager: FragmentManager) {
    // The tag is the class's simple name, so every instance of the same dialog class gets the same
    // tag.
    show(manager, this::class.java.simpleName)
}

fun Fragment.showToast(msg: String) {
    makeToast(requireContext(), msg)
}
