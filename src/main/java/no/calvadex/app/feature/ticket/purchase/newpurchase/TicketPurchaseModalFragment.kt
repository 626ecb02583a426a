package no.calvadex.app.feature.ticket.purchase.newpurchase

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import delegates.optional
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.dialog.CommonDialogFragment
import no.calvadex.app.common.extensions.animateBackgroundTint
import no.calvadex.app.common.extensions.awaitAnimationEnd
import no.calvadex.app.common.extensions.findBottomSheetBehavior
import no.calvadex.app.common.extensions.observeEffect
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.component.bottomsheet2.BackHandlingBottomSheetDialog
import no.calvadex.app.component.bottomsheet2.BackCallback
import no.calvadex.app.databinding.FragmentPurchaseTicketNewFlowBinding
import no.calvadex.app.feature.payment.aera.AeraResult
import no.calvadex.app.feature.payment.aera.AeraWebViewActivityContract
import no.calvadex.app.feature.payment.ui.PaymentMethodManagementFragmentModal
import no.calvadex.app.feature.profile.upsell.anonymouspurchase.BuyTicketAnonymouslyWarningFragmentModal
import no.calvadex.app.feature.profile.upsell.anonymouspurchase.PurchaseSingleTicketWithoutLoggedInUserModal
import no.calvadex.app.feature.profile.upsell.anonymouspurchase.CopyTicketNumberFragment
import no.calvadex.app.feature.purchase.PurchaseEffect
import no.calvadex.app.feature.purchase.PurchaseState
import no.calvadex.app.feature.ticket.activation.TicketActivationDateFragmentModal
import no.calvadex.app.feature.ticket.activation.setTicketActivationListener
import no.calvadex.app.feature.ticket.purchase.traveller.TicketPurchaseTravellerSelectionFragmentModal
import no.calvadex.app.feature.ticket.purchase.traveller.setTravellerResultListener
import no.calvadex.app.feature.ticket.purchase.typev2.TicketPurchaseTypeSelectionFragmentModal
import no.calvadex.app.feature.ticket.purchase.typev2.setTicketTypeResultListener
import no.calvadex.app.feature.ticket.purchase.zonev2.TicketPurchaseZoneSelectionFragmentModal
import no.calvadex.app.feature.ticket.purchase.zonev2.setOnTicketZoneResultListener
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.PaymentFlow
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.CompletedPurchase
import no.calvadex.lib.data.ticketv3.Ticket
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.TetDialog
import no.calvadex.app.feature.ticket.purchase.newpurchase.PurchaseEffect as TicketPurchaseViewEffect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import openterms.ui.OpenTermsFragmentModal
import theme2.ComposeFragment
import cyrazo.openCyrazoRedirect

/**
 * Modal ticket purchase bottom sheet: hosts the Jetpack Compose UI,
 * bridges view/purchase events into the [TicketPurchaseViewModel], routes payment/result callbacks,
 * and exposes a factory to open the dialog with an initial offer or input.
 */
class TicketPurchaseModalFragment : ComposeFragment() {
    /**
     * Keeps the sheet expanded when the user starts dragging it.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Any drag snaps the sheet back to expanded, so it cannot be swiped down to a lower state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                this@TicketPurchaseModalFragment.findBottomSheetBehavior()?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    private val dismissCallback = object : BackCallback {
        override fun onBack() {
            // A dismiss request only closes the sheet while the purchase is Idle. During
            // Loading, Success or an error state it is ignored, so a purchase in progress is
            // never left without its UI.
            if (viewModel.getPurchaseState().value == PurchaseState.Idle) {
                dismiss()
            }
        }

        // This always reports the back press as handled to the dialog.
        override val isEnabled: Boolean get() = true
    }
    private val binding by fragmentViewBinding(FragmentPurchaseTicketNewFlowBinding::bind)
    private var initialOffer: TicketOffer? by optional()
    private var initialInput: TicketOffersInput? by optional()

    /**
     * The parameters are read from the arguments on first access, so create() must set them before
     * the view model is used.
     */
    private val viewModel: TicketPurchaseViewModel by viewModel {
        parametersOf(initialOffer, initialInput)
    }

    private val authService: LoginStateProvider by inject()

    /**
     * Launcher returning Aera payment confirmation results into the [TicketPurchaseViewModel].
     */
    private val aeraResultLauncher: ActivityResultLauncher<PaymentConfirmation> =
        registerForActivityResult(AeraWebViewActivityContract()) { result ->
            onAeraResult(result)
        }

    /**
     * Launcher used for the external Cyrazo payment confirmation.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    /**
     * Returns the custom bottom sheet dialog with back-handling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog gets dismissCallback, which adds the Idle check before any dismissal it
        // reports.
        return BackHandlingBottomSheetDialog(requireContext(), theme, dismissCallback)
    }

    /**
     * attachToRoot is false because the dialog adds the view to its own container.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_ticket_new_flow, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()

        // This runs in onViewCreated because the fragment result listeners are tied to
        // viewLifecycleOwner.
        bindResultListeners()
    }

    override fun onPause() {
        findBottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findBottomSheetBehavior()?.addBottomSheetCallback(bottomSheetCallback)
    }

    // region Compose setup
    /**
     * Sets the Compose content of the sheet: the purchase content and an optional dialog overlay.
     */
    private fun initView() {
        binding.composeView.setContent {
            val state by viewModel.getViewState().collectAsState()
            // buttonStyle needs a starting value, so the button shows LoadingState.Default until
            // the flow first emits.
            val buttonStyle by viewModel.getPurchaseButtonState().collectAsState(initial = LoadingState.Default)
            TetTheme {
                // The content takes the state by its own names. The fragment's showOfferLoadingSkeleton,
                // isPurchaseForOthers (the travellers' subtitle says it), zoneDescription, isPriceLoading
                // (the same isOfferLoading), discount, buttonText and termsText have no parameter there.
                TicketPurchaseModalContent(
                    isLoading = state.showFullSkeleton,
                    hideActivationTime = false,
                    ticketTypeText = state.ticketTypeText,
                    ticketTypeIconRes = state.ticketTypeResource,
                    ticketTypeSubtitle = null,
                    travelersText = state.travellersText,
                    travelersSubtitle = state.travellersSubtitle,
                    showTravelersTag = state.showNewTagOnZoneSelection,
                    zonesText = state.zoneText,
                    showZonesTag = false,
                    isOfferLoading = state.isOfferLoading,
                    activationTime = state.activationDateText,
                    noticeText = state.messageText,
                    noticeType = state.messageStyle,
                    originalPrice = state.orginalPrice,
                    discountedPrice = state.totalPrice,
                    paymentMethodText = state.paymentMethodButtonState.paymentMethodText,
                    paymentMethodType = state.paymentMethodButtonState.paymentMethodType,
                    paymentMethodAction = state.paymentMethodButtonState.paymentMethodAction,
                    hasPaymentMethodError = state.paymentMethodButtonState.isPaymentMethodError,
                    infoMessage = state.infoMessage,
                    warningMessage = state.errorText,
                    isPurchaseEnabled = state.isPurchaseButtonEnabled,
                    progressButtonState = buttonStyle,
                    onClick = { event -> handleEvent(event) },
                    onClose = {
                        if (viewModel.getPurchaseState().value == PurchaseState.Idle) {
                            // This uses the state-loss variant because the callback can run after
                            // the state has been saved. It has the same Idle guard as
                            // dismissCallback.
                            dismissAllowingStateLoss()
                        }
                    },
                )

                // A null dialogState means no overlay is drawn.
                state.dialogState?.let { visibleDialogState ->
                    TetDialog(visibleDialogState)
                }
            }
        }
    }
    // endregion

    // region Result listeners and fragment results
    /**
     * Listens for results from the selection modals and the payment flow.
     */
    private fun bindResultListeners() {
        setTicketTypeResultListener { result -> dispatch(PurchaseEvent.TicketTypeSelected(result)) }
        setOnTicketZoneResultListener { result ->
            dispatch(
                PurchaseEvent.TicketZoneSelected(
                    zoneFrom = result.from,
                    zoneTo = result.to,
                    viaZones = result.zoneList,
                ),
            )
        }
        setTravellerResultListener { result ->
            dispatch(
                PurchaseEvent.TravellerChanged(
                    selection = result.passengers,
                    purchaseForOthersSelected = result.purchaseForOthersSelected,
                ),
            )
        }
        setTicketActivationListener { selection ->
            dispatch(PurchaseEvent.ActivationDateSelected(selection))
        }
        // PaymentMethodManagementFragmentModal is shown on parentFragmentManager, so its result is
        // listened for there. The bundle is ignored, and any result closes the purchase.
        parentFragmentManager.setFragmentResultListener(
            "payment_fragment_result",
            viewLifecycleOwner,
        ) { _, _ ->
            dispatch(PurchaseEvent.CloseClicked)
        }
        // The result comes through the child manager, where this fragment's own dialogs are shown.
        // The bundle content is ignored.
        childFragmentManager.setFragmentResultListener(
            "purchaseTicketResult",
            viewLifecycleOwner,
        ) { _, _ ->
            dispatch(PurchaseEvent.PayClicked)
        }
    }
    // endregion

    // region State and effect handlers
    /**
     * Collects the view model streams and routes them to the corresponding state/effect handler.
     */
    private fun observeState() {
        // Purchase state drives cancelability, tinting and closing. The two effect streams handle
        // navigation and one-off purchase actions.
        observe(viewModel.getPurchaseState()) { setPurchaseState(it) }
        observeEffect(viewModel.getEffectFlow()) { onViewEffect(it) }
        observeEffect(viewModel.getPurchaseEvents()) { onPurchaseEffect(it) }
    }
    // endregion

    // region Result callback handlers
    /**
     * Maps external activity result into purchase event dispatch, e.g. Cyrazo confirmation.
     */
    private fun onActivityResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are dropped without dispatching anything.
        when (result.resultCode) {
            Activity.RESULT_OK -> dispatch(PurchaseEvent.ConfirmClicked)
            Activity.RESULT_CANCELED -> dispatch(PurchaseEvent.CloseClicked)
        }
    }

    /**
     * Forwards the Aera result to the [TicketPurchaseViewModel].
     */
    private fun onAeraResult(paymentResult: AeraResult) {
        dispatch(PurchaseEvent.ReceivedAeraResult(paymentResult))
    }
    // endregion

    // region Purchase and view effect handlers
    /**
     * Executes side effects from the purchase workflow (payments, cancellation/error, completion).
     */
    private fun onPurchaseEffect(effect: PurchaseEffect) {
        when (effect) {
            is PurchaseEffect.RequireCyrazoPaymentConfirmation -> {
                // The redirect goes through the launcher, so returning from Cyrazo arrives in
                // onActivityResult.
                activityResultLauncher.openCyrazoRedirect(effect.cyrazoPaymentDetails.paymentUrl, requireContext())
            }
            is PurchaseEffect.RequireAeraPayment -> {
                // The outcome comes back through onAeraResult as ReceivedAeraResult.
                aeraResultLauncher.launch(effect.aeraConfirmationDetails)
            }
            is PurchaseEffect.Cancelled -> viewModel.showCancelDialog()
            is PurchaseEffect.Dismissed -> {
                // Dismissed shows the anonymous purchase info modal on top of this sheet instead
                // of closing it.
                val dialog = PurchaseSingleTicketWithoutLoggedInUserModal.create()
                dialog.showAsDialog(childFragmentManager)
            }
            is PurchaseEffect.ShowPurchaseErrorDialog -> {
                val dialog = CommonDialogFragment.createIllustrated(
                    titleRes = effect.errorStringResource,
                    messageRes = R.string.purchase_error_body,
                    illustrationRes = R.drawable.purchase_error_illustration,
                )
                dialog.showAsDialog(childFragmentManager)
            }
            is PurchaseEffect.Retry -> viewModel.handleViewEvent(PurchaseEvent.RetryClicked)
            // Completed shows the upsell modal. Closing the sheet is handled separately by
            // setPurchaseState on Success.
            PurchaseEffect.Completed -> {
                val dialog = BuyTicketAnonymouslyWarningFragmentModal.newInstance()
                dialog.showAsDialog(childFragmentManager)
            }
        }
    }

    /**
     * Opens the selection modals requested by the [TicketPurchaseViewModel].
     */
    private fun onViewEffect(effect: TicketPurchaseViewEffect) {
        when (effect) {
            is TicketPurchaseViewEffect.OpenTypeSelection -> {
                val sheet = TicketPurchaseTypeSelectionFragmentModal.newInstance(
                    type = effect.passengerType,
                    selectionMode = effect.selectionMode,
                )
                // Selection sheets are opened on parentFragmentManager, as siblings of this modal
                // rather than children.
                sheet.showAsDialog(parentFragmentManager)
            }
            is TicketPurchaseViewEffect.OpenZoneSelection -> {
                val sheet = TicketPurchaseZoneSelectionFragmentModal.newInstance(
                    initialSelection = effect.currentSelection,
                    validAllZones = effect.haveAllZones,
                )
                sheet.showAsDialog(parentFragmentManager)
            }
            is TicketPurchaseViewEffect.OpenTravellerSelection -> {
                val sheet = TicketPurchaseTravellerSelectionFragmentModal.newInstance(
                    selectionMode = effect.selectionMode,
                    initialSelection = effect.initialSelection,
                    showNewTag = effect.showNewTag,
                )
                sheet.showAsDialog(parentFragmentManager)
            }
            is TicketPurchaseViewEffect.OpenActivationDateSelection -> {
                val sheet = TicketActivationDateFragmentModal.create(
                    activationSelection = effect.activationDateSelection,
                    maxTime = effect.activationDateMax,
                )
                sheet.showAsDialog(parentFragmentManager)
            }
            is TicketPurchaseViewEffect.OpenPurchase -> {
                // OpenPurchase only replaces the offer in the view model and opens no sheet.
                viewModel.updateOffer(effect.offer)
            }
            // An unrecoverable error shows the view model's error dialog with its message.
            is TicketPurchaseViewEffect.FatalError -> viewModel.showErrorDialog(effect.message)
        }
    }
    // endregion

    // region Event/state helpers
    /**
     * Opening the payment method modal and the terms is handled by the fragment;
     * other events are delegated to the view model.
     */
    private fun handleEvent(event: PurchaseEvent) {
        // OpenPurchase and OpenTerms never reach the view model. OpenPurchase opens the payment
        // method modal, not a purchase.
        when (event) {
            is PurchaseEvent.OpenPurchase -> {
                val paymentFragment = PaymentMethodManagementFragmentModal.newInstance(
                    modalTitle = requireContext().getString(R.string.payment_method_title),
                    paymentFlow = PaymentFlow.Ticket,
                )

                paymentFragment.showAsDialog(parentFragmentManager)
            }
            is PurchaseEvent.OpenTerms -> OpenTermsFragmentModal.newInstance().show(childFragmentManager, "open_terms_modal")
            else -> viewModel.handleViewEvent(event)
        }
    }

    /**
     * Forwards an event to the view model.
     */
    private fun dispatch(event: PurchaseEvent) = viewModel.handleViewEvent(event)
    // endregion

    // region ViewModel interaction and lifecycle helpers
    /**
     * Applies the purchase state: blocks cancelling while the purchase is processing,
     * animates the background tint and closes the sheet on success.
     */
    private suspend fun setPurchaseState(state: PurchaseState) {
        // Back and outside taps are blocked only while Loading. Every other state re-enables
        // them.
        isCancelable = state != PurchaseState.Loading
        // The order matters. animateTint suspends until the tint animation ends, so the success
        // colour is visible for up to 500 ms. After that the upsell and ticket id are published,
        // and only then does the sheet close.
        if (state is PurchaseState.Success) {
            animateTint(state.kind)
            showUpsellIfNeeded(state.purchase)
            // Success closes the sheet regardless of the Idle guard used for user dismissals.
            dismissAllowingStateLoss()
        } else if (state is PurchaseState.ConnectivityError) {
            animateTint(state.kind)
        } else if (state is PurchaseState.Error) {
            animateTint(state.kind)
        }
    }

    /**
     * Shows the copy-ticket-number prompt to users who are not logged in and publishes
     * the purchased ticket id as a fragment result.
     */
    private fun showUpsellIfNeeded(purchase: CompletedPurchase) {
        // Only the first ticket is considered. An empty list shows no prompt and publishes no
        // result.
        val ticket = purchase.deliveries.firstOrNull()
        val ticketId = ticket?.id
        // This also smart-casts ticket to Ticket. Other ticket types never get the copy prompt,
        // even for users who are not logged in.
        if (!authService.isAuthenticated() && ticket is Ticket && ticket.showCopyTicketNumberModal) {
            val copyTicketNumberFragment = CopyTicketNumberFragment.create(ticket.readableId)
            // The prompt is shown on the activity's manager so it stays open after this sheet is
            // dismissed.
            copyTicketNumberFragment.showAsDialog(requireActivity().supportFragmentManager)
        }

        // Without a ticket id no fragment result is set, and listeners on the parent receive
        // nothing.
        val ticketIdNotNull = ticketId ?: return
        parentFragmentManager.setFragmentResult(
            PURCHASE_FRAGMENT_RESULT_TICKET_ID_REQUEST_KEY,
            bundleOf(PURCHASE_FRAGMENT_RESULT_TICKET_ID_REQUEST_KEY to ticketIdNotNull),
        )
    }

    /**
     * Animates the background tint of the root view to the given color, if it differs from the current one.
     */
    private suspend fun animateTint(@ColorRes colorRes: Int) {
        // Before any tint has been set, the default purchase background counts as the starting
        // colour.
        val fromColor = binding.root.backgroundTintList?.defaultColor
            ?: ContextCompat.getColor(requireContext(), R.color.ticket_purchase_background)
        val toColor = ContextCompat.getColor(requireContext(), colorRes)
        // Equal colours return at once, so repeated states with the same colour add no 500 ms
        // delay.
        if (fromColor == toColor) return
        val rootView = binding.root
        // This suspends until the animation ends, which holds back the caller's next step.
        rootView.animateBackgroundTint(fromColor, toColor, 500L).awaitAnimationEnd()
    }
    // endregion

    companion object {
        /**
         * The same string is used as both the request key and the bundle key for the ticket id.
         */
        const val PURCHASE_FRAGMENT_RESULT_TICKET_ID_REQUEST_KEY: String = "purchase_result_ticket_id"

        /**
         * Creates the modal with an optional initial offer and input.
         */
        fun create(
            offer: TicketOffer? = null,
            input: TicketOffersInput? = null,
        ): TicketPurchaseModalFragment = TicketPurchaseModalFragment().apply {
            // Both values are set before the fragment is shown, because the view model reads them
            // when it is first created.
            initialOffer = offer
            initialInput = input
        }
    }
}
