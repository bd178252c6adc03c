package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tournament lobby's advanced filters: every filter of the config that is not a quick chip,
 * grouped by kind, each with a check box. Apply hands the checked filters to the lobby; clear all
 * hands it an empty list.
 */
public class FilterBottomSheet extends BottomSheetDialogFragment {

    /** Receives the filters checked when the sheet is applied. */
    public interface FiltersAppliedListener {
        void onFiltersApplied(ArrayList<TournamentFilter> items);
    }

    public final FiltersAppliedListener listener;

    public FilterBottomSheet(FiltersAppliedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText(R.string.h1b_filters);
        title.setTextSize(18);
        root.addView(title);

        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Checked: the advanced filters the lobby has applied now.
        final ArrayList<TournamentFilter> shown = new ArrayList<>();
        final ArrayList<CheckBox> boxes = new ArrayList<>();
        if (ChallengeManager.store != null && ChallengeManager.store.filters != null) {
            for (Map.Entry<String, ArrayList<TournamentFilter>> kind : ChallengeManager.store.filters.entrySet()) {
                if (TournamentFilter.QUICK_FILTER.equals(kind.getKey()) || kind.getValue() == null) {
                    continue;
                }
                TextView header = new TextView(getContext());
                header.setText(kind.getKey());
                header.setPadding(0, pad / 2, 0, 0);
                list.addView(header);
                for (TournamentFilter filter : kind.getValue()) {
                    CheckBox box = new CheckBox(getContext());
                    box.setText(filter.getName());
                    box.setChecked(ChallengeManager.active && ChallengeManager.pendingIds.contains(filter.code));
                    list.addView(box);
                    shown.add(filter);
                    boxes.add(box);
                }
            }
        }

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        Button clear = new Button(getContext());
        clear.setText(R.string.h1b_clear_all);
        Button apply = new Button(getContext());
        apply.setText(R.string.h1b_apply);
        buttons.addView(clear);
        buttons.addView(apply);
        root.addView(buttons);

        clear.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            for (CheckBox box : boxes) {
                box.setChecked(false);
            }
            dismiss();
            listener.onFiltersApplied(new ArrayList<>());
        });
        apply.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            ArrayList<TournamentFilter> checked = new ArrayList<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    checked.add(shown.get(i));
                }
            }
            dismiss();
            listener.onFiltersApplied(checked);
        });
        return root;
    }
}
