package no.renbeto.ds.common.extensions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/** Lets the content's scrolling collapse and expand the top app bar of [scrollBehavior]. */
@OptIn(ExperimentalMaterial3Api::class)
fun Modifier.withTopAppBarScroll(scrollBehavior: TopAppBarScrollBehavior): Modifier =
    nestedScroll(scrollBehavior.nestedScrollConnection)
