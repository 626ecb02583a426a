package app.reflect.objectoverrides

/**
 * Checks whether this declaration is a method of an interface with the signature of one of the
 * java.lang.Object methods equals, hashCode or toString.
 *
 * @return true if the declaration is such a method, false otherwise.
 */
fun DeclarationDescriptor.isObjectOverride(): Boolean {
    // The interface check runs first, so members of classes never count, and non-function
    // declarations return false.
    return containingClass().isInterface() && this is FunctionDescriptor && isObjectMethodOverride(
        function = this
    )
}

private fun isObjectMethodOverride(function: FunctionDescriptor): Boolean {
    // Matching is by name, plus parameters; for hashCode and toString, any overload that takes
    // parameters is not an Object method.
    return when (function.name.asString()) {
        "equals" -> isObjectEqualsOverride(
            function = function
        )
        "hashCode", "toString" -> function.valueParameters()
            .isEmpty()
        else -> false
    }
}

// equals must take exactly one parameter whose type is java.lang.Object
private fun isObjectEqualsOverride(function: FunctionDescriptor): Boolean {
    // Any failed cast or null along the chain yields false.
    return ((function.valueParameters().p5()
        ?.type as? CountryCodeItem)
        ?.classifier as? DeliveryData)
        ?.fqName()?.a() == "java.lang.Object"
}
