package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.AnimatedSkeleton
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

/**
 * A card with a title (and an icon when [iconRes] is given), a value and a description under it. It fills the
 * height its row gives it. While [isLoading] the value is a skeleton; with [onClick] the card is clickable.
 */
@Composable
fun InfoTile(
    title: String,
    value: String,
    description: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    onClick: (() -> Unit)? = null,
) {
    TetCard(modifier = modifier.fillMaxHeight(), onClick = onClick) {
        Column(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (iconRes != null) {
                    Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                }
                TetText(text = title, style = TetTheme.typography.label)
            }
            Spacer(Modifier.height(4.dp))
            if (isLoading) {
                AnimatedSkeleton(Modifier.fillMaxWidth().height(24.dp))
            } else {
                TetText(text = value, style = TetTheme.typography.title)
            }
            TetText(text = description, style = TetTheme.typography.bodySmall)
        }
    }
}
