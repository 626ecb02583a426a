/*
 * Shows a ticket receipt in Compose. The receipt comes either from a receipt navigation argument
 * or from an email callback URL. onCreate starts the load, and onCreateView collects four
 * view-model flows and passes them to TicketReceiptContent. That function draws the loading view
 * or the receipt, turns one-shot events into a share intent, a storage permission request or an
 * email dialog, and sends button taps back as TicketReceiptAction values. When the user confirms
 * the email confirmation dialog, the listener method below forwards the address as SendEmail.
 */
package no.calvadex.app.feature.receipt.ticket

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import buttons.ButtonState
import buttons.PrimaryIconButton
import buttons.ProgressButton
import buttons.SecondaryIconButton
import email.EmailInputDialog
import email.EmailSendState
import fragments.showDialog
import kotlinx.coroutines.launch
import messages.InlineMessage
import messages.MessageType
import no.calvadex.reise.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import receiptviews.MultiTicketReceipt
import receiptviews.ReceiptLoading
import receiptviews.SingleTicketReceipt
import services.ReceiptService
import theme.AppTheme
import ticketreceipt.ReceiptEmailState
import ticketreceipt.SendReceiptEmailConfirmationDialog
import ticketreceipt.TicketReceiptAction
import ticketreceipt.TicketReceiptEvent
import ticketreceipt.TicketReceiptFragmentArgs
import ticketreceipt.TicketReceiptUiState
import ticketreceipt.TicketReceiptViewModel
import util.Event
import util.ResourceUtils

class TicketReceiptFragment : Fragment(), SendReceiptEmailConfirmationDialog.Listener {
    /**
     * Supplies receipt and callbackUrl; onCreate needs at least one of them to be non-null.
     */
    private val navArgs by navArgs<TicketReceiptFragmentArgs>()
    private val viewModel by viewModel<TicketReceiptViewModel>()
    private val receiptService: ReceiptService by inject()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. A denied permission sends no action, so the view model hears
     * nothing in that case.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.onAction(TicketReceiptAction.StoragePermissionGranted)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().title = ResourceUtils.getString(requireContext(), R.string.ticket_receipt_header_title)

        // Resolves the lazy view model once and uses the same instance in both launch branches
        // below.
        val viewModel = viewModel
        val receipt = navArgs.receipt
        val callbackUrl = navArgs.callbackUrl
        // A receipt argument takes precedence over callbackUrl. If both are null, creation fails
        // with IllegalStateException.
        if (receipt != null) {
            // The load runs in the view model's scope rather than the fragment's, so it is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch { viewModel.loadReceipt(receipt) }
        } else {
            if (callbackUrl == null) {
                throw IllegalStateException("At least one of the arguments needed to be a non nullable value.")
            }
            viewModel.viewModelScope.launch { viewModel.loadReceiptFromEmailCallbackUrl(callbackUrl) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val scrollState = rememberScrollState()
                AppTheme {
                    // Each flow is collected into Compose state, so any new value recomposes
                    // TicketReceiptContent with the current four values.
                    val uiState by viewModel.uiState.collectAsState()
                    val emailSendState by viewModel.emailSendState.collectAsState()
                    val emailDialogEvent by viewModel.emailDialogEvent.collectAsState()
                    val event by viewModel.event.collectAsState()
                    TicketReceiptContent(scrollState, uiState, emailSendState, emailDialogEvent, event)
                }
            }
        }
    }

    /**
     * Draws the receipt screen and runs the side effects for events and email dialog states. It
     * only reads its arguments and reports user input back through viewModel.onAction.
     */
    @Composable
    private fun TicketReceiptContent(
        scrollState: ScrollState,
        uiState: TicketReceiptUiState,
        emailSendState: EmailSendState,
        emailDialogEvent: Event<ReceiptEmailState>,
        event: TicketReceiptEvent?,
    ) {
        // Read with peekContent on each recomposition; the dialog checks below run once per new
        // event.
        val emailDialogState = emailDialogEvent.peekContent()

        // These branches run in an effect keyed on the event, so they run once per new event
        // value.
        LaunchedEffect(event) {
            if (event is TicketReceiptEvent.SharePdf) {
                val pdfContentUri = event.pdfContentUri
                // On Android Q and later, a plain ACTION_SEND carrying the content URI is started
                // directly. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that URI.
                val sharedIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent(Intent.ACTION_SEND).apply {
                        data = pdfContentUri
                        putExtra(Intent.EXTRA_STREAM, pdfContentUri)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                } else {
                    // Older versions share through a chooser with the PDF type set explicitly.
                    Intent(Intent.ACTION_SEND).apply {
                        // Assigning flags replaces every earlier flag on this intent, leaving only
                        // NO_HISTORY.
                        setDataAndType(pdfContentUri, "application/pdf")
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        putExtra(Intent.EXTRA_STREAM, pdfContentUri)
                    }.let { Intent.createChooser(it, getString(R.string.receipt_share_action)) }
                }
                startActivity(sharedIntent, null)
            } else if (event is TicketReceiptEvent.RequestStoragePermission) {
                // Checks the permission first. If it is already granted, the screen sends the same
                // StoragePermissionGranted action the launcher callback sends, so the view model
                // sees one path either way.
                val isStoragePermissionGranted = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED

                if (isStoragePermissionGranted) {
                    viewModel.onAction(TicketReceiptAction.StoragePermissionGranted)
                } else {
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }

        // Keyed on the Event wrapper object, so the effect reruns only when a new Event instance
        // arrives, even if its content is equal to the last one.
        LaunchedEffect(emailDialogEvent) {
            // EnterEmail opens the input dialog, and ConfirmEmail opens the confirmation dialog
            // preset with the address. This fragment implements that dialog's Listener, and the
            // confirmed address comes back through onSendReceiptEmailConfirmed. Any other state
            // shows no dialog.
            if (emailDialogState == ReceiptEmailState.EnterEmail) {
                val dialog = EmailInputDialog()
                dialog.showDialog(childFragmentManager)
            } else if (emailDialogState is ReceiptEmailState.ConfirmEmail) {
                val dialog = SendReceiptEmailConfirmationDialog()
                dialog.emailAddress = emailDialogState.email
                dialog.show(childFragmentManager, "SendReceiptEmailConfirmationDialog")
            }
        }

        Column(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.margin_normal),
                    vertical = dimensionResource(R.dimen.margin_small),
                )
                .verticalScroll(scrollState),
        ) {
            // Loading takes priority over a receipt. If loading is false and receipt is null, the
            // column stays empty.
            if (uiState.isLoading) {
                ReceiptLoading()
            } else if (uiState.receipt != null) {
                val receipt = uiState.receipt
                // The ticket count of the main receipt picks the layout for related receipts too.
                // For example, a main receipt with 2 tickets and a related receipt with 1 ticket
                // both render as MultiTicketReceipt. getDisplayConfig is called again for each
                // receipt drawn.
                if (receipt.tickets.size > 1) {
                    MultiTicketReceipt(receipt, receiptService.getDisplayConfig())
                    receipt.relatedReceipts?.forEach {
                        MultiTicketReceipt(it, receiptService.getDisplayConfig())
                    }
                } else {
                    SingleTicketReceipt(receipt, receiptService.getDisplayConfig())
                    receipt.relatedReceipts?.forEach {
                        SingleTicketReceipt(it, receiptService.getDisplayConfig())
                    }
                }

                // The Error state is only peeked, never consumed, so the message stays on screen
                // across recompositions until another email dialog event replaces it. A null
                // message falls back to the general error title.
                if (emailDialogState is ReceiptEmailState.Error) {
                    val message = emailDialogState.message ?: stringResource(R.string.general_error_title)
                    InlineMessage(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.margin_small)),
                        message,
                        MessageType.Error,
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_normal)),
                ) {
                    // When email is allowed, two buttons share the row with weights 4 and 7. Share
                    // gets about 4/11, roughly 36%, of the width left after spacing, and email
                    // gets about 64%. Otherwise a single primary share button spans the row.
                    if (uiState.canSendEmail) {
                        val shareText = stringResource(R.string.receipt_share_action)
                        SecondaryIconButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.margin_normal))
                                .weight(4f),
                            shareText,
                            R.drawable.ic_share,
                            onClick = { viewModel.onAction(TicketReceiptAction.ShareReceipt) },
                        )

                        val emailText = stringResource(R.string.ticket_receipt_email_action)
                        // Both Failed and Error map to the button's Error look, so the button
                        // itself does not distinguish them.
                        val buttonState = when (emailSendState) {
                            EmailSendState.Idle -> ButtonState.Default
                            EmailSendState.Loading -> ButtonState.Loading
                            EmailSendState.Success -> ButtonState.Success
                            is EmailSendState.Failed, EmailSendState.Error -> ButtonState.Error
                        }
                        ProgressButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.margin_normal))
                                .weight(7f),
                            emailText,
                            state = buttonState,
                            onClick = { viewModel.onAction(TicketReceiptAction.EmailReceipt) },
                        )
                    } else {
                        val shareText = stringResource(R.string.receipt_share_action)
                        PrimaryIconButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = dimensionResource(R.dimen.margin_normal)),
                            shareText,
                            R.drawable.ic_share,
                            onClick = { viewModel.onAction(TicketReceiptAction.ShareReceipt) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Called when the user confirms the email confirmation dialog. The address is forwarded
     * unchanged as SendEmail, and the view model then reports progress through emailSendState.
     */
    override fun onSendReceiptEmailConfirmed(email: String) {
        viewModel.onAction(TicketReceiptAction.SendEmail(email))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
