package widget

/** The colours of the app widgets: Glance's colour providers. */
typealias ColorScheme = androidx.glance.color.ColorProviders
