package app.remote2;

import k9.l_2;

import k9.m_2;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import productfilter.model.Products;

/**
 * Kotlin suspend functions; each returns its result or the coroutine-suspended marker.
 */
public interface RemoteSource {
    @m_2 Object fetchFirst(@l_2 Continuation<? super Outcome<Products.Category>> $completion);
    @m_2 Object fetchSecond(@l_2 Continuation<? super Outcome<Products.Basic>> $completion);
}
