package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.ludo.supreme.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * The prize of each rank for a table or tournament: the distribution maps the player count to
 * the amount per rank; the rows for the given maximum player count are shown, with the entry fee.
 */
public class PrizeDistributionDialog extends Dialog {
    public final Activity activity;
    public final Map<String, Map<String, Float>> distribution;
    public final String entryFee;
    public final Integer maxPlayers;
    public final String name;

    public PrizeDistributionDialog(Activity activity, Map<String, Map<String, Float>> distribution, String entryFee, Integer maxPlayers, String name) {
        super(activity);
        this.activity = activity;
        this.distribution = distribution;
        this.entryFee = entryFee;
        this.maxPlayers = maxPlayers;
        this.name = name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        boolean hideSymbol = AppUtils.hasLockedRealMoney(activity);
        ((TextView) findViewById(R.id.dialog_title)).setText(TextUtils.isEmpty(name) ? getContext().getString(R.string.h2b_prize_distribution) : name);
        ((TextView) findViewById(R.id.dialog_message)).setText(getContext().getString(R.string.h2b_entry_fee, AppUtils.prefixRupee(entryFee, hideSymbol)));
        LinearLayout rows = findViewById(R.id.dialog_extra);
        Map<String, Float> prizes = null;
        if (distribution != null) {
            prizes = distribution.get(String.valueOf(maxPlayers));
            if (prizes == null && !distribution.isEmpty()) {
                prizes = distribution.values().iterator().next();
            }
        }
        if (prizes != null) {
            for (Map.Entry<String, Float> entry : new TreeMap<>(prizes).entrySet()) {
                TextView row = new TextView(getContext());
                row.setTextColor(Color.DKGRAY);
                row.setText(getContext().getString(R.string.h2b_rank_prize, entry.getKey(), AppUtils.formatRupees(entry.getValue(), hideSymbol)));
                rows.addView(row);
            }
        }
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> dismiss());
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    public void display() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
