/*
 * Extends Chronometer so its spoken description starts with a localized label and its base time
 * survives state save and restore. Because the base is kept, elapsed time keeps counting from the
 * same start after the view is recreated.
 */
package no.calvadex.app.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Chronometer

import no.calvadex.reise.R

class RuterChronometer(context: Context, attrs: AttributeSet?) : Chronometer(context, attrs, 0) {

    @SuppressLint("GetContentDescriptionOverride")
    override fun getContentDescription(): CharSequence {
        // The time text from Chronometer follows the label after a single space.
        val time = super.getContentDescription()
        return context.getString(R.string.scooter_driving_time) + " " + time
    }

    public override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val savedState = parcelable as? ChronometerSavedState
        super.onRestoreInstanceState(savedState?.parentState)
        // Without saved state, the base is reset to now, so the count restarts from zero.
        base = savedState?.baseTime ?: SystemClock.elapsedRealtime()
        start() // Make sure time is still updated when the view is recreated
    }

    public override fun onSaveInstanceState(): Parcelable =
        ChronometerSavedState(super.onSaveInstanceState(), base)

    /**
     * The parent view state is carried alongside the base time, so restore can hand it back to
     * Chronometer.
     */
    class ChronometerSavedState(val parentState: Parcelable?, val baseTime: Long) : BaseSavedState(parentState) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // The write order must match createFromParcel: parent state first, then base time.
            out.writeParcelable(this.parentState, flags)
            out.writeLong(this.baseTime)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ChronometerSavedState> {
                override fun createFromParcel(parcel: Parcel) =
                    ChronometerSavedState(
                        parcel.readParcelable(ChronometerSavedState::class.java.classLoader),
                        parcel.readLong(),
                    )

                override fun newArray(size: Int): Array<ChronometerSavedState?> =
                    arrayOfNulls(size)
            }
        }
    }
}
