/*
 * Renders a scrolling list of tutorial steps. Each step shows either a static drawable or a
 * looping Lottie animation, then a title, a description and optional caller-supplied content.
 * RuterTutorialContent picks one of two item composables from each entry's subtype and tells it
 * whether it is the first entry. Both item composables share the description renderer, which
 * switches between plain and bulleted text. Horizontal insets are applied per child rather than on
 * the list, so custom bottom content receives no inset from here.
 */
package no.calvadex.app.component.composable

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toBulletedText
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetAnnotatedText
import no.renbeto.ds.view.text.TetText

@Composable
fun RuterTutorialContent(modifier: Modifier = Modifier, listOfSteps: List<InfoPanelContent>) {
    LazyColumn(
        modifier =
            modifier
                .fillMaxWidth()
                .background(TetTheme.colors.background.primary),
        contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.spacing_large)),
    ) {
        // The index only feeds the first-item flag. The list's vertical contentPadding already
        // gives the top gap, so item 0 skips its leading spacer. With three steps, only items 1
        // and 2 get a spacing_large gap above them.
        itemsIndexed(listOfSteps) { index, step ->
            when (step) {
                is InfoPanelContent.Image ->
                    RuterTutorialStepImageItem(
                        step.title,
                        step.description,
                        step.descriptionAsBulletList,
                        step.image,
                        step.customBottomComposable,
                        index == 0,
                    )
                is InfoPanelContent.Lottie ->
                    RuterTutorialStepLottieItem(
                        step.title,
                        step.description,
                        step.descriptionAsBulletList,
                        step.lottie,
                        step.backgroundColor,
                        step.customBottomComposable,
                        index == 0,
                    )
            }
        }
    }
}

@Composable
private fun RuterTutorialStepDescription(
    @StringRes stringId: Int,
    isBulletedDescription: Boolean,
    modifier: Modifier = Modifier,
) {
    // toBulletedText turns the resolved string into annotated text, which needs TetAnnotatedText.
    // The plain branch passes the raw string to TetText. Both get the same body style and caller
    // modifier.
    if (isBulletedDescription) {
        TetAnnotatedText(
            modifier = modifier,
            text = stringResource(id = stringId).toBulletedText(),
            style = TetTheme.typography.body,
        )
    } else {
        TetText(stringResource(id = stringId), modifier = modifier, style = TetTheme.typography.body)
    }
}

@Composable
private fun RuterTutorialStepImageItem(
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
    isBulletedDescription: Boolean,
    @DrawableRes imageId: Int?,
    customContent: (@Composable ColumnScope.() -> Unit)? = null,
    isFirstItem: Boolean,
) {
    Column {
        if (!isFirstItem) {
            // size sets width and height to spacing_large, and inside a Column only the height
            // adds vertical space. It matches the height-only spacer in the Lottie item.
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_large)))
        }
        // A null imageId drops both the image and its trailing spacer, so the title follows the
        // top gap directly.
        if (imageId != null) {
            // A null contentDescription makes accessibility services skip the image, leaving the
            // title and description to convey the step.
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.spacing_large)),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.size(dimensionResource(R.dimen.spacing_medium)))
        }
        TetText(
            stringResource(id = titleId),
            Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
            style = TetTheme.typography.headingMedium,
        )

        Spacer(Modifier.size(dimensionResource(R.dimen.spacing_small)))

        RuterTutorialStepDescription(
            descriptionId,
            isBulletedDescription,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
        )
        // The medium gap is only added when there is content to separate, so steps without custom
        // content end right after the description.
        if (customContent != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            // Invoking with this Column as receiver stacks the content in the same Column and
            // allows ColumnScope modifiers. Any horizontal padding must come from the content
            // itself.
            customContent.invoke(this)
        }
    }
}

@Composable
private fun RuterTutorialStepLottieItem(
    @StringRes titleId: Int,
    @StringRes descriptionId: Int,
    isBulletedDescription: Boolean,
    @RawRes rawResId: Int,
    backgroundColor: Color?,
    customContent: (@Composable ColumnScope.() -> Unit)? = null,
    isFirstItem: Boolean,
) {
    Column {
        if (!isFirstItem) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_large)))
        }
        // The composition is null until the raw resource is parsed. Until then LottieAnimation
        // draws nothing, but the fixed 176.dp height still reserves the space, so the layout does
        // not jump.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawResId))
        // IterateForever makes progress cycle endlessly. Passing it to LottieAnimation as a lambda
        // defers the read to the animation instead of reading it here on every frame.
        val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
        // Padding comes before background in the chain, so the optional rounded background fills
        // the inset area rather than the full width. A null backgroundColor contributes the empty
        // Modifier and draws no background.
        LottieAnimation(
            composition,
            { progress },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(176.dp)
                    .padding(horizontal = dimensionResource(R.dimen.spacing_large))
                    .then(
                        backgroundColor?.let { Modifier.background(it, RoundedCornerShape(dimensionResource(R.dimen.spacing_small))) }
                            ?: Modifier,
                    ),
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
        // Lottie steps use headingLarge for the title, while image steps use headingMedium.
        // Otherwise the text block below the media has the same spacing and insets in both item
        // types.
        TetText(
            stringResource(id = titleId),
            Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
            style = TetTheme.typography.headingLarge,
        )

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_small)))

        RuterTutorialStepDescription(
            descriptionId,
            isBulletedDescription,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
        )
        if (customContent != null) {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_medium)))
            customContent.invoke(this)
        }
    }
}
