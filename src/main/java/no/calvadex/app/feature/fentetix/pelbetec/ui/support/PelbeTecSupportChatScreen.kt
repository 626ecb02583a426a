/*
 * Shows a rental's support chat in a WebView, with a spinner while it loads and an error screen
 * that offers a call or going back. The view model, created with the rental id, supplies the
 * loading and error flags, the chat URL and an error handler. After the first page finishes, an
 * injected script forwards the page's close and error events to a JavaScript bridge, and a shared
 * flag hides the spinner. Image picks answer the page's file chooser requests.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.support

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.progress.CircularProgressIndicator
import no.calvadex.app.R
import no.calvadex.app.common.extensions.dial
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.containers.TetScaffold
import no.renbeto.ds.view.text.TetText
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Reads the state when the error event arrives, so the handler of the latest state runs.
 */
private fun invokeStateAction(viewState: State<PelbeTecSupportChatViewState>) { viewState.value.onChatError() }


/**
 * Reading value during composition makes the screen recompose whenever the view model emits a new
 * state.
 */
private fun readState(
    viewState: State<PelbeTecSupportChatViewState>
) = viewState.value

@Composable
fun PelbeTecSupportChatScreen(
    rentalId: String,
    onBackClick: () -> Unit,
) {
    // The rental id is passed as a Koin parameter when the view model is created.
    val viewModel = koinViewModel<PelbeTecSupportChatViewModel>(parameters = { parametersOf(rentalId) })
    val viewState = viewModel.getViewState().collectAsState()

    // Pending file chooser callback of the WebView, answered with the picked image
    val fileCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    // GetContent returns null when the user cancels, and onFileChosen passes that on too.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onFileChosen(fileCallback.value, uri)
    }
    val context = LocalContext.current
    // Resolved during composition because stringResource can't be called inside the onCall lambda.
    val phoneNumber = stringResource(R.string.pelbetec_support_phone_number)

    TetScaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        ChatContent(
            state = readState(viewState),
            onFileChooser = { callback ->
                fileCallback.value = callback
                fileLauncher.launch("image/*")
            },
            onChatClose = { onBackClick() },
            onChatError = { invokeStateAction(viewState) },
            onCall = { context.dial(phoneNumber) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}

@Composable
private fun ChatContent(
    state: PelbeTecSupportChatViewState,
    onFileChooser: (ValueCallback<Array<Uri>>?) -> Unit,
    onChatClose: () -> Unit,
    onChatError: () -> Unit,
    onCall: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // ChatViewClient sets this to true after the first page load; it survives recomposition but is
    // reset if this composable leaves the composition.
    val isClosed = remember { mutableStateOf(false) }

    when {
        // Error takes priority: the error screen replaces the spinner, and the WebView below is
        // not emitted either.
        state.showChatError -> {
            ChatLoadingError(
                onBackClick = onChatClose,
                onCallClick = onCall
            )
        }

        // Loaded and first page finished: no spinner, so only the WebView remains.
        !state.isLoading && isClosed.value -> {}

        else -> Box(
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }

    // The WebView exists only once loading has ended without error; if the error flag turns on
    // later, it is removed from the composition.
    if (!state.isLoading && !state.showChatError) {
        // factory runs once per entry into composition, and the empty update means later state
        // changes never reconfigure the page.
        AndroidView(
            factory = { context ->
                context.createChatWebView(
                    state = state,
                    isClosed = isClosed,
                    onFileChooser = onFileChooser,
                    onChatClose = onChatClose,
                    onChatError = onChatError
                )
            },
            modifier = modifier,
            update = {},
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun Context.createChatWebView(
    state: PelbeTecSupportChatViewState,
    isClosed: MutableState<Boolean>,
    onFileChooser: (ValueCallback<Array<Uri>>?) -> Unit,
    onChatClose: () -> Unit,
    onChatError: () -> Unit,
): WebView {
    // Listens in the capture phase for the page's onChatClose and onChatError window events and
    // calls the matching method on the object registered as Android.
    val webViewJsScript =
        "function onChatClose(event) { Android.onIntercomChatClose(); };" +
            "function onChatError(event) { Android.onIntercomChatError(); };" +
            "window.addEventListener('onChatClose', onChatClose, {capture: true});" +
            "window.addEventListener('onChatError', onChatError, {capture: true});"

    return WebView(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        @Suppress("DEPRECATION")
        settings.allowFileAccess = true
        webChromeClient = ChatChromeClient(onFileChooser)
        // Gets the flag so it injects the script only on the first finished page and ends the
        // spinner.
        webViewClient = ChatViewClient(this, webViewJsScript, isClosed)

        // The bridge is built from the close and error lambdas and registered under the name that
        // the injected script calls.
        addJavascriptInterface(IntercomChatBridge(onChatClose, onChatError), "Android")
        // Loads the URL from the state captured at creation; because the WebView is built once,
        // later URL changes are not loaded.
        loadUrl(state.pelbeTecSupportChatURL)
    }
}

private fun onFileChosen(
    fileCallback: ValueCallback<Array<Uri>>?,
    uri: Uri?,
) {
    // Answers the pending callback with a one-item array for a picked image or with null on
    // cancel; with no pending callback nothing happens.
    if (uri != null) fileCallback?.onReceiveValue(arrayOf(uri)) else fileCallback?.onReceiveValue(null)
}

@Composable
private fun DefaultPreview() {
    TetTheme {

    }
}

/**
 * Full-screen centred error layout: an image, a title and a description, then a call button and a
 * back button stacked at full width.
 */
@Composable
private fun ChatLoadingError(
    onBackClick: () -> Unit,
    onCallClick: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.pelbetec_support_chat_error_padding)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.pelbetec_support_chat_error_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(R.drawable.pelbetec_support_chat_error),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center
            )
            TetText(
                text = stringResource(R.string.pelbetec_support_chat_error_title),
                modifier = Modifier.fillMaxWidth(),
                style = TetTheme.typography.bodyLarge,
            )
            TetText(
                text = stringResource(R.string.pelbetec_support_chat_error_description),
                modifier = Modifier.fillMaxWidth()
            )

            PrimaryButton(
                text = stringResource(R.string.pelbetec_support_chat_error_call),
                onClick = onCallClick,
                modifier = Modifier.fillMaxWidth()
            )

            SecondaryButton(
                text = stringResource(R.string.pelbetec_support_chat_error_back),
                onClick = onBackClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
