/*
 * Holds fixed composable lambdas: four card bodies that each show one long text, and a row body
 * that lays out four cards. Because they are properties of an object, each lambda is created once
 * and shared by every caller.
 */
package no.renbeto.ds.view.row

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.text.TetText

object TetSubcomposeRowSingletons {
    val emptyContent = @Composable {}
    /**
     * The BoxScope receiver type matches what TetCard takes as content.
     */
    val cardTextOne: @Composable BoxScope.() -> Unit = { TetText("This hould be a super super super super long text") }
    val cardTextTwo: @Composable BoxScope.() -> Unit = {
        TetText("This hould be a super super super super long text uhawr uiga wrug wrtøu galgih øre hale ghøaeofg ")
    }
    val cardTextFour: @Composable BoxScope.() -> Unit = {
        TetText("This hould be a super super super super long text uhawr uiga wrug wrtøu galgih øre hale ghøaeofg ")
    }
    val cardTextThree: @Composable BoxScope.() -> Unit = {
        TetText("This hould be a super super super super long textr super super")
    }

    /**
     * The cards run one, two, four, three, so the second and third cards show the same text.
     */
    val rowContent = @Composable {
        TetCard(content = cardTextOne)
        TetCard(
            content = cardTextTwo,
        )
        TetCard(
            content = cardTextFour,
        )
        TetCard(
            content = cardTextThree,
        )

    }

}
