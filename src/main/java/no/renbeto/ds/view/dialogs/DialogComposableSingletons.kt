/*
 * Holds two prebuilt composable lambdas, each showing a TetDialog inside a start-aligned Column
 * with a fixed DialogContent.Action whose click and close handlers do nothing. Both are stored
 * privately and exposed read-only through hyphenated getter properties.
 */
package no.renbeto.ds.view.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import designsystem.Icon

public object DialogComposableSingletons {
  /**
   * Created once, when the object initialises, with a fixed key and tracked set to false; the
   * trailing cast gives it the plain composable function type.
   */
  private val lambda1: @Composable () -> Unit = composableLambdaInstance(
    key = 1_579_472_612,
    tracked = false
  ) @Composable { ->
    Column(
      modifier = Modifier,
      horizontalAlignment = Alignment.Start,
    ) {
      TetDialog(dialogViewData = DialogContent.Action(
          dialogType = Icon.Ids.plainDialog,
          title = "Title",
          text = "Text",
          buttonConfirm = "Confirm",
          onClickConfirm = { },
          buttonDismiss = "Dismiss",
          onClickDismiss = { },
          onClose = { },
        ))
      }
    } as @Composable () -> Unit

  private val lambda2: @Composable () -> Unit = composableLambdaInstance(
    key = -380_622_354,
    tracked = false
  ) @Composable { ->
    Column(
      modifier = Modifier,
      horizontalAlignment = Alignment.Start,
    ) {
      // Differs from lambda1 in its icon, its texts and isDestructive being true.
      TetDialog(dialogViewData = DialogContent.Action(
          dialogType = Icon.Ids.destructiveDialog,
          title = "Watch out!",
          text = "Something, something dark side",
          isDestructive = true,
          buttonConfirm = "Take cookie",
          onClickConfirm = { },
          buttonDismiss = "No",
          onClickDismiss = { },
          onClose = { },
        ))
      }
    } as @Composable () -> Unit

  public val `lambda-1`: @Composable () -> Unit
    @JvmName("getLambda-1")
    get() = lambda1

  public val `lambda-2`: @Composable () -> Unit
    @JvmName("getLambda-2")
    get() = lambda2
}
