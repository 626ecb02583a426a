/*
 * Builds the binding for the user preferences layout by looking up six buttons in a fixed order
 * and wrapping the ConstraintLayout root with them. The lookups are nested, so each one runs only
 * after the one before it succeeded. Before each lookup, the id variable is moved to the view
 * about to be searched. When any lookup returns null, control falls through every remaining if to
 * the shared error path, and id still holds the view that was missing. As a result, one throw site
 * can report whichever button is absent, and the binding is returned only when all six are found.
 */
package no.calvadex.app.feature.profile.developersettings.userpreferences

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import f.m_2
import no.calvadex.app.databinding.FragmentDeveloperSettingsUserPreferencesBinding
import no.calvadex.reise.R

object ViewBindingFactory : (View) -> FragmentDeveloperSettingsUserPreferencesBinding {
    override fun invoke(view: View): FragmentDeveloperSettingsUserPreferencesBinding {
        // Remembers the id of the view being looked up, so a missing one can be reported
        var id = R.id.developer_settings_reset_reis_onboarding
        val resetReisOnboarding = m_2.v(view, R.id.developer_settings_reset_reis_onboarding) as Button?
        if (resetReisOnboarding != null) {
            id = R.id.developer_settings_reset_tokens_button
            val resetTokensButton = m_2.v(view, R.id.developer_settings_reset_tokens_button) as Button?
            if (resetTokensButton != null) {
                id = R.id.developer_settings_reset_user_preferences_button
                val resetUserPreferencesButton =
                    m_2.v(view, R.id.developer_settings_reset_user_preferences_button) as Button?
                if (resetUserPreferencesButton != null) {
                    id = R.id.developer_settings_set_alarm
                    val setAlarm = m_2.v(view, R.id.developer_settings_set_alarm) as Button?
                    if (setAlarm != null) {
                        id = R.id.developer_settings_show_purchase_for_other_badge
                        val showPurchaseForOtherBadge =
                            m_2.v(view, R.id.developer_settings_show_purchase_for_other_badge) as Button?
                        if (showPurchaseForOtherBadge != null) {
                            id = R.id.developer_settings_update_widget_the_best
                            val updateWidgetTheBest =
                                m_2.v(view, R.id.developer_settings_update_widget_the_best) as Button?
                            if (updateWidgetTheBest != null) {
                                // Reached only when all six buttons were found. The root must be a
                                // ConstraintLayout, or the cast throws a ClassCastException.
                                return FragmentDeveloperSettingsUserPreferencesBinding(view as ConstraintLayout, resetReisOnboarding, resetTokensButton, resetUserPreferencesButton, setAlarm, showPurchaseForOtherBadge, updateWidgetTheBest)
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. For example, if the reset tokens button is
        // absent, id was set to its id just before the failed lookup, so the message names that
        // button rather than the reset Reis onboarding button found before it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
