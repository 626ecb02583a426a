package testsupport

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest

/** The first Compose root under [view], depth first: the one whose semantics a test reads. */
fun findRoot(view: View): ViewRootForTest? =
    view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
    }
