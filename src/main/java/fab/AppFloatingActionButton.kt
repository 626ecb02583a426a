package fab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/** A floating map button showing [icon], described by [label]. */
@Composable
fun AppFloatingActionButton(@DrawableRes icon: Int, onClick: () -> Unit, label: String?) {
    FloatingActionButton(onClick = onClick) {
        Icon(painter = painterResource(icon), contentDescription = label)
    }
}

/** A floating map button with [label] written under it when there is one. */
@Composable
fun AppFabWithLabel(@DrawableRes icon: Int, label: String?, contentDescription: String, onClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AppFloatingActionButton(icon = icon, onClick = onClick, label = contentDescription)
        if (label != null) {
            TetText(text = label, style = TetTheme.typography.label)
        }
    }
}
