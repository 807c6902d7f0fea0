/*
 * Builds a confirmation dialog with a message, a yes button and a cancel button. Confirming posts
 * a MsgBusDialogs carrying code 14 to the default EventBus. Cancelling posts nothing and only lets
 * the dialog close.
 */
package ixdalor.gempacuacabmkg.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import ixdalor.gempacuacabmkg.R;
import ixdalor.gempacuacabmkg.modelans.MsgBusDialogs;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDeleteDialog extends DialogFragment {
    /**
     * Both listeners are null until initListeners runs, and onCreateDialog calls it before handing
     * them to the builder.
     */
    DialogInterface.OnClickListener onPositiveListener;
    DialogInterface.OnClickListener onNegativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Must run before the builder calls, otherwise setPositiveButton and setNegativeButton
        // would receive null listeners.
        initListeners();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(R.string.dialoghapus_keterangan);
        builder.setPositiveButton(R.string.teks_ya, onPositiveListener);
        builder.setNegativeButton(R.string.teks_batal, onNegativeListener);

        Dialog dialog = builder.create();

        // Any exception from the window call is only printed, so the built dialog is still
        // returned.
        try {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    private void initListeners() {
        onPositiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Notify subscribers that the deletion was confirmed.
                try {
                    MsgBusDialogs msgBusDialogs = new MsgBusDialogs();
                    // The integer code is the only field set here, so subscribers have to match on
                    // 14 to react to this dialog.
                    msgBusDialogs.setIntKode(14);
                    EventBus.getDefault().post(msgBusDialogs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Deliberately empty: the cancel button closes the dialog without posting any event.
        onNegativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
    }
}
