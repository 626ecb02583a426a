package calrador

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentTransaction
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope

/**
 * Replaces the fragment in the container [id] with a new fragment of type [F].
 */
inline fun <reified F : Fragment> FragmentTransaction.replaceWithFragment(
    @IdRes id: Int,
    args: Bundle? = null,
    tag: String? = null
): FragmentTransaction {
    // Only the class is passed, so the activity's fragment factory builds the instance.
    return replace(id, F::class.java, args, tag)
}

/**
 * Sets the activity's fragment factory: a [CalraDorFactory] on [scope] when one is given,
 * otherwise the [FragmentFactory] provided by Koin.
 */
fun FragmentActivity.setScopedFragmentFactory(scope: Scope? = null) {
    // let yields Unit, never null, so the Koin-provided factory is used only when scope is null.
    scope?.let {
        supportFragmentManager.setFragmentFactory(
            CalraDorFactory(it)
        )
    } ?: supportFragmentManager.setFragmentFactory(
        getKoin().get<FragmentFactory>()
    )
}
