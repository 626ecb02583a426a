/*
 * Gathers the app's feature modules into one fixed list of c_2 values at class initialisation and
 * hands that list out through getFeatures. No other state exists and nothing is built lazily.
 */
package app.features;

import app.feature.flows.TravelModuleKt;

import app.profile.ProfileModuleKt;

import K9.c_2;

import app.publicevent.PublicEventModuleKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import no.calvadex.app.feature.authentication.AuthenticationModuleKt;
import no.calvadex.app.feature.departures.DeparturesModuleKt;
import no.calvadex.app.feature.home.HomeModuleKt;
import no.calvadex.app.feature.fentetix.pelbetec.PelbeTecStationModuleKt;
import no.calvadex.app.feature.fentetix.evehicle.EVehicleModuleKt;
import no.calvadex.app.feature.payment.PaymentModuleKt;
import no.calvadex.app.feature.recruitment.RecruitmentSegmentModuleKt;
import no.calvadex.app.feature.search.SearchModuleKt;
import no.calvadex.app.feature.ticket.TicketModuleKt;
import no.calvadex.app.feature.ticket.addzones.TicketAddZonesModuleKt;
import no.calvadex.app.feature.ticket.purchase.TicketPurchaseModuleKt;
import no.calvadex.app.feature.travel.drt.InputType;
import no.calvadex.app.feature.profile.tickethistory.receipt.ReceiptModuleKt;
import app.fentetix.module.FenteTixModuleKt;
import no.calvadex.app.feature.notification.NotificationModuleKt;
import no.calvadex.app.feature.poi.PoiModuleKt;
import no.calvadex.app.feature.peltalin.feedback.FeedbackModuleKt;

public final class FeatureRegistry {

    /**
     * Every module getter below runs once, when the class first initialises. An exception from any
     * one of them surfaces as an initialisation error for the whole registry, and the registry
     * stays unusable afterwards. The list has 20 entries in the order written, from authentication
     * first to feedback last. If two getters return the same object, it appears twice, because
     * nothing removes duplicates.
     */
    @NotNull
    private static final List<c_2> features = CollectionsKt.listOf(new c_2[]{AuthenticationModuleKt.getAuthenticationModule(), DeparturesModuleKt.getDeparturesModule(), HomeModuleKt.getHomeModule(), PaymentModuleKt.getModule(), ProfileModuleKt.getProfileModule(), EVehicleModuleKt.getEVehicleModule(), SearchModuleKt.getSearchModule(),
            TicketModuleKt.getTicketModule(), TicketPurchaseModuleKt.getModule(), TicketAddZonesModuleKt.getModule(), TravelModuleKt.getModule(), PelbeTecStationModuleKt.getModule(), ReceiptModuleKt.getReceiptModule(),
            FenteTixModuleKt.getModule(), NotificationModuleKt.getNotificationModule(), RecruitmentSegmentModuleKt.getRecruitmentSegmentModule(), PoiModuleKt.getModule(), InputType.getDrtModule(),
            PublicEventModuleKt.getPublicEventModule(), FeedbackModuleKt.getFeedbackModule()});

    @NotNull
    public static final List<c_2> getFeatures() {
        // Returns the same shared list object on every call, not a copy.
        return features;
    }
}
