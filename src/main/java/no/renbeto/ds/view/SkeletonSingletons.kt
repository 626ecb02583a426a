/*
 * Holds one composable lambda that stacks two animated skeleton placeholders in a column on the
 * theme's base background colour.
 */
package no.renbeto.ds.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme

internal object SkeletonSingletons {
  val `skeletonLambda`: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier.background(TetTheme.colors.background.base),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Each skeleton fills the available width at a fixed height of 40 dp.
      AnimatedSkeleton(Modifier.fillMaxWidth().height(40.dp))
      // The spacer puts 8 dp between the two skeletons, because the column's Arrangement.Top adds
      // no gap.
      Spacer(Modifier.height(8.dp))
      AnimatedSkeleton(Modifier.fillMaxWidth().height(40.dp))
    }
  }
}
