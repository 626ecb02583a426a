/*
 * Holds two composable lambdas, each showing one fixed Favourite sample: the first Jernbanetorget,
 * the second Barnehage.
 */
package no.renbeto.ds.view

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:annotation")
internal object FavouriteSingletons {
    val `lambda-1`: @Composable (() -> Unit) = {
        JernbanetorgetContent.Content()
    }

    val `lambda-2`: @Composable (() -> Unit) = {
        BarnehageContent.Content()
    }
}
