package no.calvadex.app.feature.fentetix.common.usecases;

import k9.l_2;
import k9.m_2;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.fentetix.FenteTixRental;

/**
 * Use case that fetches details about current or for a particular rentalId
 * */
public interface FenteTixRentalFetcher {
  /**
   * Both fetches suspend and return an Outcome wrapping the rental. fetchRental needs an id;
   * fetchCurrentRental takes none.
   */
  @m_2
  Object fetchRental(@l_2 String rentalId, @l_2 Continuation<? super Outcome<? extends FenteTixRental>> continuation);

  @m_2
  Object fetchCurrentRental(@l_2 Continuation<? super Outcome<? extends FenteTixRental>> continuation);
}
