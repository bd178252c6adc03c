package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import in.ludo.supreme.R;

/** Notice that no tournament is open right now and new ones start soon; OK closes it. */
public class UpcomingTournamentDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_box, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.h2b_upcoming_title);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(R.string.h2b_upcoming_message);
        Button ok = view.findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
