/*
 * Horizontal, non-reversed linear layout manager whose overridden e() always returns false.
 */
package no.calvadex.app.component.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LockableLinearLayoutManager protected constructor(
) : LinearLayoutManager(
    RecyclerView.HORIZONTAL, false
) {
    override fun e(): Boolean = false
}
