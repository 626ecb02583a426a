/*
 * Sample slot content is kept here for the outlined text input fields: placeholder text, label
 * text and an end icon, each as a composable lambda. The two column lambdas, textFieldsLambda and
 * outlinedTextFieldLambda, pass these slot lambdas into OutlinedTextInputEditText and
 * OutlinedTextInputEditTextValue. They draw the fields on the theme's surface background, starting
 * from empty text with change handlers that discard input.
 */
package no.renbeto.ds.view.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import designsystem.R

/**
 * As a singleton object, each lambda is built once and the same instance is handed to every call
 * site.
 */
internal object OutlinedTextInputFieldLambdas {
    val placeholderTextLambda = @Composable {
        Text("Place holder")
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val iconLambda = @Composable {
        Icon(painter = painterResource(R.drawable.input_icon), contentDescription = null)
    }

    val labelTextLambda = @Composable {
        Text(
            "This is a label",
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.label
        )
    }

    val placeholderTextAltLambda = @Composable {
        Text("Place holder")
    }

    /**
     * Fixing the width from R.dimen.input_icon_width differs from iconLambda, which keeps Icon's
     * default size.
     */
    val iconPaddedLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.input_icon),
            contentDescription = null,
            modifier = Modifier.width(dimensionResource(R.dimen.input_icon_width))
        )
    }

    val helperLabelLambda = @Composable {
        Text(
            "This is a label",
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.label
        )
    }

    /**
     * Stacks a disabled field above an enabled one so both states show together, each pairing a
     * different icon and label lambda.
     */
    val textFieldsLambda = @Composable {
        Column(modifier = Modifier.background(TetTheme.colors.surface.background)) {
            OutlinedTextInputEditText(
                currentText = "",
                onValueChange = { },
                enabled = false,
                placeholderText = placeholderTextLambda,
                iconEnd = iconLambda,
                labelText = labelTextLambda
            )

            OutlinedTextInputEditText(
                currentText = "",
                onValueChange = { },
                enabled = true,
                placeholderText = placeholderTextAltLambda,
                iconEnd = iconPaddedLambda,
                labelText = helperLabelLambda
            )
        }
    }

    val placeholderLambda = @Composable {
        Text("Place holder")
    }

    val iconPaddedAltLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.input_icon),
            contentDescription = null,
            modifier = Modifier.width(dimensionResource(R.dimen.input_icon_width))
        )
    }

    val labelTextEndLambda = @Composable {
        Text(
            "This is a label",
            modifier = Modifier.fillMaxWidth(),
            style = TetTheme.typography.label
        )
    }
    /**
     * Uses the TextFieldValue variant, which carries selection along with text; the 20.dp padding
     * insets the field from the background edge.
     */
    val outlinedTextFieldLambda = @Composable {
        Column(modifier = Modifier
            .background(TetTheme.colors.surface.background)
            .padding(20.dp)
        ) {
            OutlinedTextInputEditTextValue(
                currentText = TextFieldValue(""),
                onValueChange = { },
                enabled = true,
                placeholderText = placeholderLambda,
                iconEnd = iconPaddedAltLambda,
                labelText = labelTextEndLambda
            )
        }
    }
}
