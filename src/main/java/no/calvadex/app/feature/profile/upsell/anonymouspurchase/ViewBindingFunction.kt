/*
 * Supplies FragmentModalCopyTicketNumberBinding::bind as a named function object for
 * fragmentViewBinding in CopyTicketNumberFragment.
 */
package no.calvadex.app.feature.profile.upsell.anonymouspurchase

import android.view.View
import no.calvadex.app.databinding.FragmentModalCopyTicketNumberBinding

internal object ViewBindingFunction :
    (View) -> FragmentModalCopyTicketNumberBinding by FragmentModalCopyTicketNumberBinding::bind
