/*
 * Binds the views of the card_stop layout to typed fields for a card showing two stops with times
 * between them. inflate creates the view tree and passes its root to bind. bind resolves nine
 * required children by id in a fixed sequence and either returns an instance holding all of them
 * or throws with the resource name of the first id that was not found. Each field name matches the
 * id it is read from, which makes the lookup sequence the single place to update when the layout
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.app.R;

public final class TripCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageView decoration;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView fromStopIcon;

  @NonNull
  public final TextView fromStopName;

  @NonNull
  public final ImageView toStopIcon;

  @NonNull
  public final TextView toStopName;

  @NonNull
  public final ImageView walkingModeIcon;

  @NonNull
  public final TextView walkingThenWaitingTime;

  /**
   * Parameter order mirrors the lookup order in bind: decoration, then the departure side, the
   * walking row and the arrival side. It differs from the alphabetical field order, so additions
   * must keep bind, this signature and the call in bind aligned.
   */
  private TripCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView decoration,
      @NonNull final TextView departureTime,
      @NonNull final ImageView fromStopIcon,
      @NonNull final TextView fromStopName,
      @NonNull final ImageView walkingModeIcon,
      @NonNull final TextView walkingThenWaitingTime,
      @NonNull final ImageView toStopIcon,
      @NonNull final TextView toStopName,
      @NonNull final TextView arrivalTime) {
    this.rootView = rootView;
    this.decoration = decoration;
    this.departureTime = departureTime;
    this.fromStopIcon = fromStopIcon;
    this.fromStopName = fromStopName;
    this.walkingModeIcon = walkingModeIcon;
    this.walkingThenWaitingTime = walkingThenWaitingTime;
    this.toStopIcon = toStopIcon;
    this.toStopName = toStopName;
    this.arrivalTime = arrivalTime;
  }

  @NonNull
  public static TripCardBinding bind(@NonNull final View rootView) {
    // Holds the id being searched for; when a lookup fails it is left at that id for the error
    // message.
    int i;
    // A missing child view breaks out to the error below.
    missId: {
      // The search stops at the first missing view. A layout lacking both fromStopName and
      // arrivalTime reports fromStopName, and the lookups after it are never attempted.
      i = R.id.decoration;
      ImageView decoration = ViewBindings.findChildViewById(rootView, i);
      if (decoration == null)
     {
        break missId;
      }

      i = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, i);
      if (departureTime == null)
     {
        break missId;
      }

      i = R.id.fromStopIcon;
      ImageView fromStopIcon = ViewBindings.findChildViewById(rootView, i);
      if (fromStopIcon == null)
     {
        break missId;
      }

      i = R.id.fromStopName;
      TextView fromStopName = ViewBindings.findChildViewById(rootView, i);
      if (fromStopName == null)
     {
        break missId;
      }

      // walkingModeIcon and walkingThenWaitingTime are plain ImageView and TextView references.
      // The binding reads nothing from them and sets nothing on them.
      i = R.id.walkingModeIcon;
      ImageView walkingModeIcon = ViewBindings.findChildViewById(rootView, i);
      if (walkingModeIcon == null)
     {
        break missId;
      }

      i = R.id.walkingThenWaitingTime;
      TextView walkingThenWaitingTime = ViewBindings.findChildViewById(rootView, i);
      if (walkingThenWaitingTime == null)
     {
        break missId;
      }

      i = R.id.toStopIcon;
      ImageView toStopIcon = ViewBindings.findChildViewById(rootView, i);
      if (toStopIcon == null)
     {
        break missId;
      }

      i = R.id.toStopName;
      TextView toStopName = ViewBindings.findChildViewById(rootView, i);
      if (toStopName == null)
     {
        break missId;
      }

      i = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, i);
      if (arrivalTime == null)
     {
        break missId;
      }

      // Reached only after all nine lookups succeed, so every field is non-null. The root is cast
      // to ConstraintLayout only here, so a root of another type throws a ClassCastException at
      // this point rather than the missing-view message.
      return new TripCardBinding((ConstraintLayout) rootView, decoration, departureTime, fromStopIcon, fromStopName, walkingModeIcon, walkingThenWaitingTime, toStopIcon, toStopName, arrivalTime);
    }

    // getResourceName turns the failing id into its package-qualified resource name, which the
    // exception message then carries.
    final String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static TripCardBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Unlike the other bindings, this one inflates the card_stop layout. Passing false keeps the
    // inflater from attaching, so the parent only supplies layout parameters.
    final View root = inflater.inflate(R.layout.card_stop, parent, false);
    // Attaching is done by hand and requires a non-null parent when attachToParent is true. With
    // no parent, the root is returned unattached.
    if (attachToParent)
   {
      parent.addView(root);
    }


    // bind runs after any attach, so a missing required view still throws even when the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
