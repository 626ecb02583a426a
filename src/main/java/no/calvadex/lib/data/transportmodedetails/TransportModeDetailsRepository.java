/*
 * Declares one suspending call, in Continuation form, whose result is an Outcome holding a list of
 * TransportModeDetails.
 */
package no.calvadex.lib.data.transportmodedetails;

import java.util.List;

import k9.l_2;
import k9.m_2;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

import travel.model.TransportModeDetails;

public interface TransportModeDetailsRepository {
    @m_2
    Object getTransportModes(
            @l_2 Continuation<? super Outcome<? extends List<TransportModeDetails>>> continuation);
}
