package buildconfig

import no.calvadex.reise.BuildConfig

/** The build's product flavour, as the build config names it. */
object BuildFlavor {
    fun isNot(flavor: String): Boolean = BuildConfig.FLAVOR != flavor
}
