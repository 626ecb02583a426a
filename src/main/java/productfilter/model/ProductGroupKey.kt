package productfilter.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Unique product group key identifier
 *
 * This typesafe key can be used to identify a group of products registered in the application
 */
@JvmInline
@Serializable
value class ProductGroupKey(val productGroupKey: String)
