/*
 * Holds two composable lambdas that render FenteTixHeaderContent with fixed sample data, one
 * inactive and one active, both using the same drawable and click handlers that do nothing.
 */
package fentetix.composables

import no.calvadex.app.R

/**
 * Preview content for FenteTixHeaderContent. Click handlers are empty because previews take
 * no input.
 */
internal object FenteTixHeaderContentSingletons {

    // Lambda #1
    internal val inactiveHeaderPreviewContent = @androidx.compose.runtime.Composable {
              // The drawable id is read into a local only so it can be passed as iconRes.
              val pc = R.drawable.pc
              FenteTixHeaderContent(
                  onInfoClick = {
                      
                  },
                  onActionClick = {
                      
                  },
                  title = "Voi",
                  subtitle = "123456",
                  isActive = false,
                  iconRes = pc,
              )
    }

    // Lambda #2
    internal val activeHeaderPreviewContent = @androidx.compose.runtime.Composable {
              val pc = R.drawable.pc
              // Same call as the inactive lambda but with isActive = true and a far longer title,
              // so the two lambdas differ in both state and text length.
              FenteTixHeaderContent(
                  onInfoClick = {
                      
                  },
                  onActionClick = {
                      
                  },
                  title = "Voi heiow oihwerioew oiuroiw opwurpw orwjiow ru09pwrnnw wru90w ourj+w pwur+0wrnpwur0+wurm wri0+w",
                  subtitle = "Riding for 14:30",
                  isActive = true,
                  iconRes = pc,
              )
    }
}
