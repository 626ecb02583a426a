package options

/** One section of a quay's accessibility assessment, with its options. */
data class AccessibilityOption(
    val title: String,
    val description: String?,
    val options: List<Option>,
) {
    data class Option(
        val id: String,
        val description: String,
        val details: List<String>,
        val icon: String?,
    )
}
