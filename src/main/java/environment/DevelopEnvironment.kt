package environment

import buildconfig.BuildFlavor

/** Whether this build is a development one: its flavour is not [productionFlavor]. */
fun isDevelopEnvironment(productionFlavor: String): Boolean = BuildFlavor.isNot(productionFlavor)
