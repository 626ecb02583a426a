package theme

import android.content.Context
import android.content.res.Configuration

/** True when the context's configuration is in night mode. */
val Context.isDarkMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
