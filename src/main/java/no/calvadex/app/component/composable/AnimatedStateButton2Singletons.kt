/*
 * Defines one preview screen for AnimatedStateButton2 and its label lambdas, each stored once in
 * an object-level val. The public getters hand out these stored instances. The preview shares one
 * remembered AnimatedStateButtonState between two controls. Tapping the animated button runs a
 * scripted sequence of states. The four plain buttons each set one state through setStateHelper,
 * which turns on a spinner below the buttons while that state change runs.
 */
package no.calvadex.app.component.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState

internal object AnimatedStateButton2Singletons {
	private val clickMeLabel: @Composable BoxScope.() -> Unit = {
		StateButtonText(text = "click me")
	}
	private val loadingLabel: @Composable RowScope.() -> Unit = {
		Text("Loading")
	}
	private val successLabel: @Composable RowScope.() -> Unit = {
		Text("Success")
	}
	private val errorLabel: @Composable RowScope.() -> Unit = {
		Text("Error")
	}
	private val defaultLabel: @Composable RowScope.() -> Unit = {
		Text("Default")
	}
	/**
	 * buttonState and isLoading are remembered so they survive recomposition. The coroutine scope
	 * belongs to this composition, so jobs launched from it are cancelled when the preview leaves
	 * the composition.
	 */
	private val stateButtonPreview: @Composable () -> Unit = {
		val buttonState = remember { AnimatedStateButtonState() }
		val isLoading = remember { mutableStateOf(false) }
		val scope = rememberCoroutineScope()
		Box(
			modifier = Modifier.fillMaxWidth().background(TetTheme.colors.background.primary),
			contentAlignment = Alignment.Center,
		) {
			Column(horizontalAlignment = Alignment.CenterHorizontally) {
				AnimatedStateButton2(
					{
						// Cycles through all states to show every transition
						scope.launch {
							// Every tap launches a new coroutine. A tap during a running script
							// starts a second script alongside it. The delays add up to 24
							// seconds: 5 + 2 + 5 + 5 + 2 + 5.
							buttonState.setState(LoadingState.Loading)
							delay(5000L)
							buttonState.setState(LoadingState.Success)
							delay(2000L)
							buttonState.setState(LoadingState.Default)
							delay(5000L)
							buttonState.setState(LoadingState.Loading)
							delay(5000L)
							buttonState.setState(LoadingState.Error)
							delay(2000L)
							buttonState.setState(LoadingState.Default)
							delay(5000L)
						}
					},
					buttonState,
					AnimatedStateButtonType.Items(emptyList()),
					Modifier.fillMaxWidth(0.5f),
					{ "Loading was a success" },
					{ "Oh no an error happened" },
					content = clickMeLabel,
				)
				Spacer(Modifier.height(100.dp))
				Button(
					onClick = { setStateHelper(scope, isLoading, buttonState, LoadingState.Loading) },
					content = loadingLabel,
				)
				Button(
					onClick = { setStateHelper(scope, isLoading, buttonState, LoadingState.Success) },
					content = successLabel,
				)
				Button(
					onClick = { setStateHelper(scope, isLoading, buttonState, LoadingState.Error) },
					content = errorLabel,
				)
				Button(
					onClick = { setStateHelper(scope, isLoading, buttonState, LoadingState.Default) },
					content = defaultLabel,
				)
				Spacer(Modifier.height(32.dp))
				// isLoading is true only between the two assignments in setStateHelper, so the
				// spinner shows for as long as setState suspends.
				if (isLoading.value) {
					CircularProgressIndicator(Modifier.size(24.dp, 24.dp))
				} else {
					// This 24 by 24 dp Spacer matches the indicator's size, so the column keeps
					// its height when the spinner disappears.
					Spacer(Modifier.size(24.dp, 24.dp))
				}
			}
		}
	}

	// Shows the progress indicator while the button animates to the given state
	private fun setStateHelper(
		scope: CoroutineScope,
		isLoading: MutableState<Boolean>,
		buttonState: AnimatedStateButtonState,
		state: LoadingState,
	) {
		// The flag is cleared only after setState returns, so the order of these three lines sets
		// how long the spinner is visible.
		scope.launch {
			isLoading.value = true
			buttonState.setState(state)
			isLoading.value = false
		}
	}

	/**
	 * Each getter returns the same stored val, so repeated calls give back the same lambda
	 * instance instead of building a new one.
	 */
	public fun getDefaultLambda(): @Composable RowScope.() -> Unit = defaultLabel

	public fun getErrorLambda(): @Composable RowScope.() -> Unit = errorLabel

	public fun getLoadingLambda(): @Composable RowScope.() -> Unit = loadingLabel

	public fun getPreviewLambda(): @Composable () -> Unit = stateButtonPreview

	public fun getClickMeLambda(): @Composable BoxScope.() -> Unit = clickMeLabel

	public fun getSuccessLambda(): @Composable RowScope.() -> Unit = successLabel
}
