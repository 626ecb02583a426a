/*
 * Loads notification topics into a selectable list, then sends a test push for the selected topic
 * through a GraphQL mutation. Each entry pairs a topic with a flag for whether it is selected. The
 * list stays null until loading succeeds. sendTestPush reads the selection when its coroutine
 * runs, so the list must be loaded and one entry flagged.
 */
package no.calvadex.app.feature.profile.developersettings.testpush

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Stable
import com.apollographql.apollo.api.Optional
import app.graphql.SendTestPushMutation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.operations.type.DataRecord
import no.calvadex.lib.data.common.getOrThrow
import no.calvadex.lib.data.notifications.NotificationsSource
import no.calvadex.lib.data.notifications.model.NotificationItem
import org.json.JSONObject
import timber.log.Timber

@Stable
class SendTestPushViewModel(private val apolloClient: GraphqlClient, private val notificationsDataSource: NotificationsSource) : ViewModel() {
    /**
     * Stays null if loading fails, because the catch only logs the error.
     */
    private val _items = MutableStateFlow<List<Pair<NotificationItem, Boolean>>?>(null)
    val items: StateFlow<List<Pair<NotificationItem, Boolean>>?> = _items.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // we pick the first one as default
                val newItems = notificationsDataSource
                    .getCategories()!!
                    .getOrThrow()
                    .flatMap { cat ->
                        cat.topics.map { item ->
                            item.copy(title = "${cat.categoryName} : ${item.title}")
                        }
                    }
                // Titles become "category : topic". Only index 0 starts selected, so an empty list
                // has no selection.
                _items.emit(newItems.mapIndexed { index, notificationItem -> notificationItem to (index == 0) })
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun selectItem(item: NotificationItem) {
        // Selection is by equality, so every entry equal to item is flagged. A null list stays
        // null.
        _items.update { it?.map { pair -> pair.first to (item == pair.first) } }
    }

    fun sendTestPush(title: String, message: String, data: JSONObject?) {
        viewModelScope.launch {
            try {
                // A null list throws NullPointerException, and no flagged entry makes first throw.
                // The catch below logs both, and nothing is sent.
                val response = apolloClient.executeMutation(
                    SendTestPushMutation(
                        titleKey = optionalIfNotBlank(title),
                        bodyKey = optionalIfNotBlank(message),
                        notificationTopicId = _items.value?.first { it.second }?.first?.id ?: throw NullPointerException("Notification topic id does not exist in state"),
                        data = Optional.presentIfNotNull(
                            data?.takeIf { it.toString().isNotBlank() }?.let {
                                // An empty JSONObject prints as "{}", which is not blank, so it is
                                // sent as an empty record list rather than absent.
                                it.keys().asSequence().map { key ->
                                    DataRecord(key = key, value = it.getString(key))
                                }.toList()
                            },
                        ),
                    ),
                )
                Timber.d(response.getOrThrow().sendTestNotification)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Runs right after the launch, before the mutation finishes.
        Timber.d("Send test push: $title, $message")
    }

    // Blank or missing values are sent as absent
    private fun optionalIfNotBlank(value: String?): Optional<String> {
        // For example, "  " gives Absent.
        if (value != null && !value.isBlank()) {
            return Optional.Present(value)
        }
        return Optional.Absent
    }
}
