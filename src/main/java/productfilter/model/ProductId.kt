package productfilter.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Unique product identifier
 *
 * This typesafe key can be used to identify a product registered in the application
 */
@JvmInline
@Serializable
value class ProductId(val productId: String)
