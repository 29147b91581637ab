/*
 * Full-screen end-of-game dialog that shows a result message and closes the whole hosting activity
 * when the player leaves. newInstance packs level, score and message into the fragment's argument
 * Bundle, and onCreate reads them back, so the values survive the framework recreating the
 * fragment. onCreateView fills the text and wires the leave button. onResume attaches a back-key
 * handler that does the same as that button.
 */
package com.taldeno.slabbuilder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class FinishGameDialogFragment extends DialogFragment {

    static FinishGameDialogFragment newInstance(int numLevel, long score, String message) {
        FinishGameDialogFragment f = new FinishGameDialogFragment();

        // Supply level, score and message as arguments.
        Bundle args = new Bundle();
        args.putInt("numLevel", numLevel);
        args.putLong("score", score);
        args.putString("message", message);
        // Arguments are used rather than constructor parameters because the framework rebuilds
        // fragments with the no-argument constructor and restores only this Bundle.
        f.setArguments(args);

        return f;
    }

    private int numLevel;
    private long score;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been created through newInstance; otherwise getArguments()
        // returns null here.
        numLevel = getArguments().getInt("numLevel");
        score = getArguments().getLong("score");
        message = getArguments().getString("message");
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.finish_dialog_fragment, container, false);

        TextView headerTv = v.findViewById(R.id.header_finish_game_dialog_fragment);
        TextView msgTv = v.findViewById(R.id.result_finish_game_dialog_fragment);

        msgTv.setText(message);

        Button leaveButton = v.findViewById(R.id.cancel_highscore_button);
        leaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On click of the dialog button, we dismiss the dialog and close the activity
                dismiss();
                // Finishing the activity closes the game screen as well, not just the dialog.
                getActivity().finish();
            }

        });
        leaveButton.setTypeface(MainActivity.blockedFont);
        headerTv.setTypeface(MainActivity.blockedFont);
        msgTv.setTypeface(MainActivity.blockedFont);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onCreateView because the Dialog exists by this point in the
        // lifecycle. Returning true consumes the back key, so the default cancel does not run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dismiss();
                    getActivity().finish();

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

}
