package app.di

import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

/**
 * Static access to the global Koin instance.
 */
object KoinLocator {
    /**
     * Resolves a dependency from the global Koin instance.
     */
    @JvmStatic
    fun <T> get(clazz: Class<*>): T = get(clazz, qualifier = null, parameters = null)

    /**
     * Overload for Java callers that pass a qualifier but no parameters; it forwards null
     * parameters to the full form.
     */
    @JvmStatic
    fun <T> get(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
    ): T = get(clazz, qualifier, parameters = null)

    /**
     * Resolves a dependency by type, optional qualifier, and optional
     * parameters.
     */
    @JvmStatic
    fun <T> get(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null,
    ): T = getKoin().get(clazz.kotlin, qualifier, parameters)

    /**
     * Reads the global Koin from the platform default context on every call, so nothing is cached
     * here.
     */
    @JvmStatic
    fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    /**
     * Resolves an optional dependency from the global Koin instance.
     */
    @JvmStatic
    fun <T> getOrNull(clazz: Class<*>): T? = getOrNull(clazz, qualifier = null, parameters = null)

    /**
     * Like get, but returns null instead of failing when no definition matches.
     */
    @JvmStatic
    fun <T> getOrNull(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
    ): T? = getOrNull(clazz, qualifier, parameters = null)

    /**
     * Resolves an optional dependency by type, optional qualifier, and optional
     * parameters.
     */
    @JvmStatic
    fun <T> getOrNull(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null,
    ): T? = getKoin().getOrNull(clazz.kotlin, qualifier, parameters)

    /**
     * Creates a synchronized lazy dependency delegate.
     */
    @JvmStatic
    fun <T> inject(clazz: Class<*>): Lazy<T> = inject(clazz, qualifier = null, parameters = null)

    @JvmStatic
    fun <T> inject(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
    ): Lazy<T> = inject(clazz, qualifier, parameters = null)

    /**
     * Full synchronized lazy delegate factory.
     *
     * The delegate resolves the dependency on first access.
     */
    @JvmStatic
    fun <T> inject(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null,
    ): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolution runs once under a lock, and later reads return that same value even if the
        // definition is a factory.
        get<T>(clazz, qualifier, parameters)
    }

    /**
     * Creates a lazy delegate for an optional dependency.
     */
    @JvmStatic
    fun <T> injectLazy(clazz: Class<*>): Lazy<T?> = injectLazy(clazz, qualifier = null, parameters = null)

    @JvmStatic
    fun <T> injectLazy(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
    ): Lazy<T?> = injectLazy(clazz, qualifier, parameters = null)

    /**
     * Full lazy delegate factory for an optional dependency.
     *
     * The delegate resolves the dependency on first access.
     */
    @JvmStatic
    fun <T> injectLazy(
        clazz: Class<*>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null,
    ): Lazy<T?> = lazy {
        // The default lazy mode is synchronized too. A null result is cached and never retried.
        getOrNull<T>(clazz, qualifier, parameters)
    }
}
