package googleservices.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import annotations.Nullable;
import app.signin.Preconditions;

/**
 * A DialogFragment that is suitable for displaying error Dialogs to the user.
 */
public class ErrorDialogFragment extends DialogFragment {
  public Dialog dialog;
  public DialogInterface.OnCancelListener cancelListener;

  @Nullable
  public Dialog defaultDialog;

  /**
   * Creates a new instance of an ErrorDialogFragment.
   *
   * @param dialog An error dialog to show to the user. Cannot be null.
   * @return a new ErrorDialogFragment.
   */
  @NonNull
  public static ErrorDialogFragment newInstance(@NonNull Dialog dialog) {
    return newInstanceWithListener(dialog, null);
  }

  /**
   * Creates a new instance of an ErrorDialogFragment.
   *
   * @param dialog An error dialog to show to the user. Cannot be null.
   * @param cancelListener the {@link DialogInterface.OnCancelListener} to pass back when the dialog is cancelled.
   * @return a new ErrorDialogFragment.
   */
  @NonNull
  public static ErrorDialogFragment newInstanceWithListener(@NonNull Dialog dialog, @Nullable DialogInterface.OnCancelListener cancelListener) {
    ErrorDialogFragment result = new ErrorDialogFragment();
    // This throws before any state is touched when dialog is null.
    Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // Any listeners already set on the dialog are dropped, so cancellation reaches callers only
    // through onCancel and cancelListener.
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);
    result.dialog = dialog;
    // With no listener the field stays null, and onCancel then does nothing.
    if (cancelListener != null) {
      result.cancelListener = cancelListener;
    }

    return result;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = this.dialog;
    // This path runs when no dialog was supplied. It builds an empty AlertDialog once, keeps it in
    // defaultDialog and reuses it. It fails if I1() returns null.
    if (dialog == null) {
      f5(false);
      if (defaultDialog == null) {
        Context context = I1();
        Preconditions.checkNotNull(context);
        defaultDialog = new AlertDialog.Builder(context).create();
      }
      dialog = defaultDialog;
    }
    return dialog;
  }

  @Override
  public void j5(@NonNull FragmentManager manager, @Nullable String tag) {
    super.j5(manager, tag);
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    DialogInterface.OnCancelListener cancelListener = this.cancelListener;
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }
}
