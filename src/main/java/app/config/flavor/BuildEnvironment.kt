/*
 * Defines the build flavor names and predicates that compare a flavor string to them by exact,
 * case-sensitive equality. Only dev, prod, stage and prueba have predicates, and each combined
 * predicate ORs the single ones.
 */
package app.config.flavor

const val PROD = "prod"
const val STAGE = "stage"
const val DEV = "dev"
const val PRUEBA = "prueba"
const val MOCK = "mock"
const val VELORA = "velora"

const val BRENTAK = "brentak"
const val SOLVIKA = "solvika"
const val TARNBY = "tarnby"

fun isDevOrPrueba(buildFlavor: String): Boolean = (isDev(buildFlavor) || isPrueba(buildFlavor))
fun isDev(buildFlavor: String): Boolean = buildFlavor == DEV
fun isProd(buildFlavor: String): Boolean = buildFlavor == PROD
fun isStageOrDevOrPrueba(buildFlavor: String): Boolean = (isStage(buildFlavor) || isDev(buildFlavor) || isPrueba(buildFlavor))
fun isStageOrPrueba(buildFlavor: String): Boolean = (isStage(buildFlavor) || isPrueba(buildFlavor))
fun isStage(buildFlavor: String): Boolean = buildFlavor == STAGE
fun isPrueba(buildFlavor: String): Boolean = buildFlavor == PRUEBA
