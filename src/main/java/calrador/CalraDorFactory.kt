package calrador

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * Resolves fragments from the given scope, or from Koin when there is none,
 * and falls back to the default instantiation when nothing is found.
 */
class CalraDorFactory(private val scope: Scope? = null) : FragmentFactory(), KoinComponent {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Resolved with the caller's class loader rather than classLoader; unknown names throw.
        val fragmentClass = Class.forName(className)
        val fragment = if (scope != null) {
            scope.getOrNull<Fragment>(fragmentClass.kotlin)
        } else {
            getKoin().getOrNull<Fragment>(fragmentClass.kotlin)
        }

        // Classes without a Koin definition fall back to reflection, which needs a public no-arg
        // constructor.
        return fragment
            ?: super.instantiate(classLoader, className)
    }
}
