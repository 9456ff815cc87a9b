package app.calrefen.live.utils.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.calrefen.live.R;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

/**
 * Asks whether to edit or delete the user's own moment. The choice goes out on GlobalBus as a
 * FragmentToUserProfileScrollViewMessage, "EDIT" or "DELETE"; the profile that opened the dialog
 * performs it.
 */
public class EditDeleteMomentDialog extends DialogFragment {

    public static final String EDIT = "EDIT";
    public static final String DELETE = "DELETE";

    public EditDeleteMomentDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] options = {getString(R.string.edit), getString(R.string.delete)};
        return new AlertDialog.Builder(requireActivity())
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlobalBus.getBus().post(new Events.FragmentToUserProfileScrollViewMessage(which == 0 ? EDIT : DELETE));
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
