package zxing.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener that finishes the given activity when a dialog is clicked or cancelled.
 */
public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  /**
   * Cancelling the dialog and clicking any of its buttons both finish the activity. The button
   * index is ignored.
   */
  public void onCancel(DialogInterface dialogInterface) {
    activityToFinish.finish();
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    activityToFinish.finish();
  }

}
