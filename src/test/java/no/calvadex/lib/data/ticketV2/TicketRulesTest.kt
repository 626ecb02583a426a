/*
 * Pins the string and enum conversions in the ticket model: validity parsing, ticket type rules,
 * lookup of passenger types and payment methods by name, and mapping of offer problem types to
 * PurchaseProblem. Each lookup also has a case showing what an unrecognised input turns into.
 */
package no.calvadex.lib.data.ticketV2

import no.calvadex.app.feature.ticket.PurchasePaymentMethod
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType
import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.ticketV2.model.PurchaseProblem
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketv3.TicketValidityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TicketRulesTest {
    @Test
    fun ticketStateFromApiValidity() {
        // Lower-case "valid" still parses to VALID.
        assertEquals(TicketValidityV2.VALID, TicketValidityV2.parse("valid"))
        assertEquals(TicketValidityV2.PENDING, TicketValidityV2.parse("PENDING"))
        // A value that is not listed gives UNKNOWN instead of throwing.
        assertEquals(TicketValidityV2.UNKNOWN, TicketValidityV2.parse("ACTIVE_SOON"))
    }

    @Test
    fun ticketTypeRules() {
        // fromString accepts the lower-case name.
        assertEquals(TicketType.DAY, TicketType.fromString("day"))
        // MONTH counts as periodic while SUPPLEMENTARY does not; SINGLE allows several passengers
        // while WEEK does not.
        assertTrue(TicketType.MONTH.isPeriodic())
        assertFalse(TicketType.SUPPLEMENTARY.isPeriodic())
        assertTrue(TicketType.SINGLE.isMultiplePassengersAllowed())
        assertFalse(TicketType.WEEK.isMultiplePassengersAllowed())
    }

    @Test
    fun travellerTypeAndPaymentMethodByName() {
        assertEquals(PassengerType.CHILD, PassengerType.fromName("Child"))
        // An unknown passenger name maps to UNKNOWN, whereas PurchasePaymentMethod.fromName
        // returns null for an unknown name.
        assertEquals(PassengerType.UNKNOWN, PassengerType.fromName("dog"))
        assertEquals(PurchasePaymentMethod.VISA, PurchasePaymentMethod.fromName("visa"))
        assertNull(PurchasePaymentMethod.fromName("amex"))
    }

    @Test
    fun purchaseProblemFromOfferError() {
        assertEquals(
            PurchaseProblem.AgreementNotAccepted,
            PurchaseProblem.fromProblem(CreateTicketFromOfferProblemType.AGREEMENT_NOT_ACCEPTED),
        )
        // UNKNOWN__ is the value Apollo generates for enum values the client schema does not know,
        // and it maps to UnknownProblem.
        assertEquals(PurchaseProblem.UnknownProblem, PurchaseProblem.fromProblem(CreateTicketFromOfferProblemType.UNKNOWN__))
    }
}
