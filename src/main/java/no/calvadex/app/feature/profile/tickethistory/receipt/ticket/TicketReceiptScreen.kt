/*
 * Shows a receipt under a top app bar, with a TicketReceiptViewModel obtained from Koin. The
 * screen initializes the view model once with the given receipt or order id, passes verification
 * results from the navigation back stack back to it, and forwards its OnVerifyEmail effects to
 * onVerifyEmailRequired. A download state is observed. A received file is shared as a PDF through
 * an intent. A storage permission request is checked and, when needed, asked for. User actions
 * become TicketReceiptEvent2 events, and the outstanding-payment action opens a modal whose
 * fragment result triggers a receipt refresh.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import android.content.pm.PackageManager
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getSupportFragmentManager
import no.calvadex.app.common.extensions.showAsDialog
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.outstandingpayment.OutstandingPaymentFragmentModal
import no.calvadex.lib.data.receipt.model.Receipt
import no.renbeto.ds.view.dialogs.TetDialog
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun ReceiptDetailsScreen(
    onBackPressed: () -> Unit,
    onVerifyEmailRequired: (phoneNumber: String) -> Unit,
    navController: NavController,
    receipt: Receipt? = null,
    orderId: String? = null,
) {
    // The context is used to share the PDF and to check the permission, and the fragment manager
    // is used to show the outstanding-payment modal.
    val context = LocalContext.current
    val fragmentManager = LocalContext.current.getSupportFragmentManager()
    val lifecycleOwner = LocalLifecycleOwner.current

    val viewModel: TicketReceiptViewModel = koinViewModel()

    // Keyed on Unit, so this runs only when the screen enters composition; later changes to
    // receipt or orderId do not initialize the view model again.
    LaunchedEffect(Unit) {
        viewModel.initialize(receipt, orderId)
    }
    // Each result read from the current back stack entry flow is passed to
    // viewModel.onVerifyEmail.
    ObserveVerificationResult(navController.currentBackStackEntryFlow) {
        viewModel.onVerifyEmail(it)
    }

    // The when covers the sealed TicketReceiptEvent, so adding a subtype requires a branch here.
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) {
        when (it) {
            is TicketReceiptEvent.OnVerifyEmail -> onVerifyEmailRequired(it.phoneNumber)
        }
    }
    // The launcher is registered during composition so that checkStoragePermission can launch it
    // later. On a grant it sends OnDismiss, the same event sent when the permission is already
    // held; a denial is only logged.
    val requestPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                viewModel.onEvent(TicketReceiptEvent2.OnDismiss)
            } else {
                Timber.d("Permission is not granted.")
            }
        },
    )
    val scrollState = rememberScrollState()
    val receiptState = viewModel.uiState.collectAsState()
    val receiptModalState = viewModel.sendReceiptState.collectAsState()
    val downloadState = viewModel.downloadState.collectAsState()
    // Keyed on the download state value, so an equal value set again does not restart the effect
    // or share the file a second time.
    LaunchedEffect(downloadState.value) {
        when (val state = downloadState.value) {
            is ReceiptEvent.FileReceived -> shareReceiptPdf(context, state.fileName)
            is ReceiptEvent.RequestForStoragePermission -> checkStoragePermission(context, viewModel, requestPermission)
            else -> Unit
        }
    }

    ColumnWithTopAppBar(
        onNavigateUp = onBackPressed,
        title = stringResource(id = R.string.core_receipt),
    ) { _ ->
        TicketReceiptContent(
            scrollState = scrollState,
            receiptState = receiptState.value,
            sendReceiptState = receiptModalState.value,
            downloadAndSaveReceiptDocuments = { sendDismissEvent(viewModel) },
            onSendReceiptClicked = {
                viewModel.onEvent(TicketReceiptEvent2.OnCancel)
            },
            onMessageAction = {
                receiptState.value.outstandingOrder?.let { outstandingOrder ->
                    OutstandingPaymentFragmentModal.create(outstandingOrder).showAsDialog(
                        manager = fragmentManager,
                    )
                    // The listener key must match the key the modal sets its result under. It is
                    // tied to lifecycleOwner, and any result refreshes the receipt for that order,
                    // whatever the bundle holds.
                    fragmentManager.setFragmentResultListener(
                        "OutstandingPaymentFragmentModal",
                        lifecycleOwner,
                    ) { _, _ ->
                        viewModel.refreshReceiptUntilNotUnpaid(outstandingOrder.orderId)
                    }
                }
            },
        )
        // A non-null dialogState shows a TetDialog on top of the content.
        receiptState.value.dialogState?.let {
            TetDialog(it)
        }
    }
}

/**
 * Download and save maps to OnRetry on the view model.
 */
private fun sendDismissEvent(viewModel: TicketReceiptViewModel) {
    viewModel.onEvent(TicketReceiptEvent2.OnRetry)
}

private fun shareReceiptPdf(context: Context, fileName: Uri?) {
    val fileUri = fileName
    // On Q and later the URI is sent directly without a MIME type or chooser. Earlier versions set
    // application/pdf and wrap the intent in a chooser titled core_share_file.
    val newFileIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Share the file URI directly with read access granted
        Intent(Intent.ACTION_SEND).apply {
            data = fileUri
            putExtra(Intent.EXTRA_STREAM, fileUri)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    } else {
        val newIntentQ = Intent(Intent.ACTION_SEND)
        newIntentQ.setDataAndType(fileUri, "application/pdf")
        newIntentQ.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
        newIntentQ.putExtra(Intent.EXTRA_STREAM, fileUri)
        Intent.createChooser(newIntentQ, context.getString(R.string.core_share_file))
    }
    context.startActivity(newFileIntent)
}

/**
 * Both branches end in OnDismiss: it is sent at once if WRITE_EXTERNAL_STORAGE is granted, or
 * after the launcher's grant callback otherwise.
 */
private fun checkStoragePermission(context: Context, viewModel: TicketReceiptViewModel, requestPermission: ManagedActivityResultLauncher<String, Boolean>) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        viewModel.onEvent(TicketReceiptEvent2.OnDismiss)
    } else {
        requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
