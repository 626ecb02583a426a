/*
 * Implements the review API without any UI. requestReviewFlow builds a ReviewInfo, stores it and
 * returns it as an already-completed task. launchReviewFlow completes at once with success only
 * for that same stored instance; for any other, it fails with a ReviewException.
 */
package app.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.O_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** {@link ReviewManager} that hands out its own {@link ReviewInfo} and accepts only that one. */
public class ReviewManagerImpl implements ReviewManager {
  private final Context context;
  /**
   * Holds the ReviewInfo from the latest requestReviewFlow call; each new call replaces it.
   */
  private ReviewInfo reviewInfo;

  public ReviewManagerImpl(Context applicationContext) {
    this.context = applicationContext;
  }

  @O_2
  @Override
  public Task<ReviewInfo> requestReviewFlow() {
    reviewInfo = ReviewInfo.c(PendingIntent.getBroadcast(context, 0, new Intent(), 0x4000000), false);
    return Tasks.forResult(reviewInfo);
  }

  @O_2
  @Override
  public Task<Void> launchReviewFlow(@O_2 Activity activity, @O_2 ReviewInfo reviewInfo) {
    // This is a reference comparison, so a ReviewInfo from an earlier request fails once a later
    // request has replaced the field.
    if (reviewInfo != this.reviewInfo) {
      return Tasks.forException(new ReviewException(-2));
    }
    return Tasks.forResult(null);
  }
}
