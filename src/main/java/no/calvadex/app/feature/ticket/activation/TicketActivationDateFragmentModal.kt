/*
 * Shows a modal where the user chooses whether a ticket activates now or later and, for later,
 * picks a date and time inside a bounded window, then hands the choice back as a fragment result.
 * The arguments pass through provideTimeRange, which fills unset bounds before they become the
 * view model's constructor parameters. Toggle and picker callbacks send events to the view model,
 * and its state stream drives updateViews. The action button posts the selection, plus the ticket
 * id when one exists, under RESULT_KEY and then dismisses. setTicketActivationListener, on the
 * receiving side, reads that bundle back.
 */
package no.calvadex.app.feature.ticket.activation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.fragment.FragmentArgumentDelegate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK
import com.google.android.material.timepicker.TimeFormat
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import no.calvadex.app.R
import no.calvadex.app.common.architecture.fragmentViewBinding
import no.calvadex.app.common.extensions.EpochMillisecondUTC
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWeekdayMonthDateYear
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.extensions.observe
import no.calvadex.app.common.extensions.putAnyValue
import no.calvadex.app.common.extensions.setDrawables
import no.calvadex.app.common.extensions.setFragmentResult
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.extensions.dpToPx
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.databinding.FragmentPurchaseTicketActivationDateModalBinding
import no.calvadex.lib.util.deviceinfo.DeviceInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import theme2.ComposeFragment

class TicketActivationDateFragmentModal : ComposeFragment() {
    /**
     * Declared var because provideTimeRange reassigns it with filled bounds, so later reads such
     * as calendarConstraints see concrete timestamps instead of the -1 markers.
     */
    private var args: TicketActivationDateArgs by FragmentArgumentDelegate(null)
    private val deviceInfo: DeviceInfo by inject()
    private val timeProvider: Clock2 by inject()

    private val binding: FragmentPurchaseTicketActivationDateModalBinding by fragmentViewBinding(
        FragmentPurchaseTicketActivationDateModalBinding::bind,
    )
    /**
     * Built lazily on first access, and only then does provideTimeRange run. Reading args.timeMin
     * or args.timeMax before anything touches viewModel would still see the -1 markers.
     */
    private val viewModel: TicketActivationDateViewModel by viewModel { provideTimeRange() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay first: touching viewModel here creates it and fills the time bounds before any
        // click handler can read args.
        observeViewModel()
        bindClickListeners()
        setupDateTimeButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflater = layoutInflater

        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container only supplies layout parameters.
        return inflater.inflate(
            R.layout.fragment_purchase_ticket_activation_date_modal,
            container,
            false,
        )
    }

    private fun bindClickListeners() {
        // firstToggle maps to Later and secondToggle to Now; updateViews mirrors the same mapping
        // for the selected state.
        binding.firstToggle.setOnClickListener { viewModel.onEvent(TicketActivationDateEvent.LaterSelected) }
        binding.secondToggle.setOnClickListener { viewModel.onEvent(TicketActivationDateEvent.NowSelected) }
        binding.actionButton.setOnClickListener {
            // The bundle always carries the current selection, but the ticket id is added only
            // when args has one. setTicketActivationListener reads just the selection key.
            parentFragmentManager.setFragmentResult(
                RESULT_KEY,
            ) {
                args.ticketId?.let { ticketId ->
                    putAnyValue(CHANGE_TICKET_KEY, ticketId)
                }
                putAnyValue(CHANGE_SELECTION_KEY, viewModel.selection)
            }

            // Dismissed only after the result is posted, so the listener receives it even though
            // this fragment goes away.
            dismiss()
        }
        binding.header.setOnClickListener { dismiss() }
    }

    private fun observeViewModel() {
        observe(viewModel.state) { state ->
            updateViews(state)
        }
    }

    private fun setupDateTimeButtons() {
        binding.changeTimeButton.apply {
            setDrawables(left = R.drawable.ic_clock, right = R.drawable.ic_chevron)
            setOnClickListener { showTimePicker() }
        }

        binding.changeDateButton.apply {
            setDrawables(left = R.drawable.ic_calendar, right = R.drawable.ic_chevron)
            setOnClickListener { showDatePicker() }
        }
    }

    private fun showDatePicker() {
        // Reading state also forces the view model into existence, which fills timeMax before
        // calendarConstraints uses it.
        val state = viewModel.state.value
        val datePicker =
            MaterialDatePicker.Builder
                .datePicker()
                .setSelection(state.dateTime.toEpochMillisUtc())
                .setTitleText(R.string.ticket_activation_date_picker_title)
                .setTheme(R.style.MaterialDatePickerTheme)
                .setCalendarConstraints(calendarConstraints())
                .build()

        datePicker.addOnPositiveButtonClickListener { epochMillisUtc ->
            val finalDate = LocalDate.ofEpochDay(TimeUnit.MILLISECONDS.toDays(epochMillisUtc))
            viewModel.onEvent(TicketActivationDateEvent.DatePicked(finalDate))
        }
        datePicker.show(childFragmentManager, "materialDatePicker")
    }

    private fun showTimePicker() {
        val state = viewModel.state.value
        // Uses the same device check as formatShortTime in updateViews, so the picker and the
        // button text agree on 12- or 24-hour display.
        val supported24Hour = deviceInfo.isSupported()
        val timeFormat =
            if (supported24Hour) {
                TimeFormat.CLOCK_24H
            } else {
                TimeFormat.CLOCK_12H
            }
        val timePicker =
            MaterialTimePicker.Builder()
                .setHour(state.dateTime.hour)
                .setMinute(state.dateTime.minute)
                .setInputMode(INPUT_MODE_CLOCK)
                .setTimeFormat(timeFormat)
                .build()

        timePicker.addOnPositiveButtonClickListener {
            // Seconds are always zero, since only hour and minute are taken from the picker.
            val finalTime = LocalTime.of(timePicker.hour, timePicker.minute)
            viewModel.onEvent(TicketActivationDateEvent.TimePicked(finalTime))
        }
        timePicker.show(childFragmentManager, "materialTimePicker")
    }

    private fun updateViews(state: TicketActivationDateViewState) {
        // Exactly one toggle is selected when the mode is Now or Later.
        binding.secondToggle.isSelected = state.ticketActivationDateSelectionMode == ActivationTiming.Now
        binding.firstToggle.isSelected = state.ticketActivationDateSelectionMode == ActivationTiming.Later

        binding.changeDateButton.apply {
            text = state.dateTime.formatWeekdayMonthShortYear()
            contentDescription = state.dateTime.formatWeekdayMonthDateYear()
            // Sets 18 dp of spacing between the compound drawables set in setupDateTimeButtons and
            // the label.
            compoundDrawablePadding = dpToPx(18)
        }
        binding.changeTimeButton.apply {
            text = state.dateTime.formatShortTime(deviceInfo.isSupported())
            // Reuses the text just assigned, so screen readers hear the same short time that is
            // displayed.
            contentDescription = text
            compoundDrawablePadding = dpToPx(18)
        }
        binding.titleText.apply {
            // The warning comes from args rather than state, so it stays fixed for the life of
            // this fragment.
            visibility = if (args.warningMessage != null) View.VISIBLE else View.GONE
            text = args.warningMessage
        }
        binding.subtitleText.apply {
            visibility = if (state.error != null) View.VISIBLE else View.GONE
            text = state.error
        }
    }

    // A value of -1 marks an unset bound; it defaults to now and to seven days ahead.
    private fun provideTimeRange(): ParametersHolder {
        // The lower bound is the clock's current time at the moment the view model is first
        // created.
        if (args.timeMin == EpochMillisecondUTC(-1L)) {
            args =
                args.withMinTime(
                    minTime =
                        EpochMillisecondUTC(
                            timeProvider.getCurrentTimeMillis(),
                        ),
                )
        }
        // The upper bound is seven days after the current UTC date-time, converted back to epoch
        // milliseconds.
        if (args.timeMax == EpochMillisecondUTC(-1L)) {
            args =
                args.withMaxTime(
                    maxTime =
                        timeProvider.toUtcDateTime().plusDays(7).toEpochMillisUtc().let {
                            EpochMillisecondUTC(it)
                        },
                )
        }

        // The view model receives these positionally, in the order min, max, selection, so the
        // order must match its constructor.
        return parametersOf(
            args.timeMin.toLocalDateTime(),
            args.timeMax.toLocalDateTime(),
            args.activationSelection,
        )
    }

    private fun calendarConstraints(): CalendarConstraints {
        val dateValidators =
            buildList {
                // The lower calendar bound is the current moment, not args.timeMin, so a later
                // minimum is not reflected in the calendar.
                add(DateValidatorPointForward.now())
                // Days after the day containing timeMax are disabled.
                add(DateValidatorPointBackward.before(args.timeMax.toLocalDateTime().toEpochMillisUtc()))
            }
        return CalendarConstraints.Builder().apply {
            // allOf makes a day selectable only when every validator in the list accepts it.
            setValidator(CompositeDateValidator.allOf(dateValidators))
        }.build()
    }

    companion object {
        /**
         * setTicketActivationListener repeats these strings as literals, so renaming a key means
         * changing both places.
         */
        const val RESULT_KEY = "TICKET_ACTIVATION_KEY"
        const val CHANGE_TICKET_KEY = "ChangeTickerActivationTicketKey"
        const val CHANGE_SELECTION_KEY = "ChangeTicketActivationSelection"

        /**
         * Either time bound left at its default of -1 is filled in by provideTimeRange when the
         * view model is created.
         */
        fun create(
            ticketId: String? = null,
            activationSelection: TicketActivationDateSelection,
            warningMessage: String? = null,
            minTime: EpochMillisecondUTC = EpochMillisecondUTC(-1L),
            maxTime: EpochMillisecondUTC = EpochMillisecondUTC(-1L),
        ): TicketActivationDateFragmentModal {
            val args =
                TicketActivationDateArgs(
                    ticketId,
                    activationSelection,
                    timeMax = maxTime,
                    timeMin = minTime,
                    warningMessage = warningMessage,
                )
            return TicketActivationDateFragmentModal().apply { this.args = args }
        }
    }
}

/**
 * Registers on the parent fragment manager, so the modal must be shown through that same manager
 * for the result to arrive. The listener is tied to viewLifecycleOwner, so it must be called only
 * after this fragment's view exists.
 */
fun Fragment.setTicketActivationListener(listener: (TicketActivationDateSelection) -> Unit) {
    parentFragmentManager.setFragmentResultListener(
        "TICKET_ACTIVATION_KEY",
        viewLifecycleOwner,
    ) { _, bundle ->
        val result: TicketActivationDateSelection? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "ChangeTicketActivationSelection",
                    TicketActivationDateSelection::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(
                    "ChangeTicketActivationSelection",
                ) as? TicketActivationDateSelection
            }
        // A missing or mistyped selection skips the callback, and the optional ticket id in the
        // bundle is ignored here.
        result?.let {
            listener.invoke(it)
        }
    }
}
