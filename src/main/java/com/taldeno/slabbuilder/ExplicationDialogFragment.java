/*
 * Shows a borderless tutorial dialog with a title, instructions and one button, all set in a
 * typeface held as a static field of SendScoreActivity. The button and the back key both call
 * setShowedExplication on the host activity and then dismiss the dialog. The host must therefore
 * be a SendScoreActivity, or the cast fails. Touches outside the dialog do not cancel it.
 */
package com.taldeno.slabbuilder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class ExplicationDialogFragment extends DialogFragment {

    private TextView titleTutorial;
    private TextView instructionsToShow;
    private Button jumpButton;

    private View view;

    static ExplicationDialogFragment newInstance() {
        return new ExplicationDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is guarded because getDialog() can return null. When a dialog exists, outside
        // touches are set not to cancel it, leaving the button and the back key as the ways to
        // close it.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because the Dialog built below becomes its
        // container through setContentView.
        view = getActivity().getLayoutInflater().inflate(R.layout.explication_dialog_fragment, null);
        titleTutorial = view.findViewById(R.id.titleTutorial);
        instructionsToShow = view.findViewById(R.id.instructionsToShow);
        jumpButton = view.findViewById(R.id.jumpButton);
        titleTutorial.setTypeface(SendScoreActivity.openSansLightFont);
        instructionsToShow.setTypeface(SendScoreActivity.openSansLightFont);
        jumpButton.setTypeface(SendScoreActivity.openSansLightFont);

        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SendScoreActivity) getActivity()).setShowedExplication();
                ExplicationDialogFragment.this.dismiss();
            }
        });

        Dialog d = new Dialog(getActivity(), R.style.DialogNoBorder);
        d.setContentView(view);
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key, so the default cancel does not also run.
                // Other keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((SendScoreActivity) getActivity()).setShowedExplication();
                    ExplicationDialogFragment.this.dismiss();
                    return true;
                }
                return false;
            }

        });

        return d;
    }
}
