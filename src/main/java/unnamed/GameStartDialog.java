package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * The private table is ready: its entry fee and seats, and a button that starts the game (or
 * joins the friend's table). The button tells the listener, which connects to the table.
 */
public class GameStartDialog extends Dialog {
    public final Activity activity;
    public final boolean isJoinRoom;
    public final GameStartListener listener;
    public final TableResponse.TableInfo tableInfo;

    public GameStartDialog(Activity activity, boolean isJoinRoom, GameStartListener listener, TableResponse.TableInfo tableInfo) {
        super(activity);
        this.activity = activity;
        this.isJoinRoom = isJoinRoom;
        this.listener = listener;
        this.tableInfo = tableInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(isJoinRoom ? R.string.h2b_join_table_title : R.string.h2b_create_table_title);
        if (tableInfo != null) {
            ((TextView) findViewById(R.id.dialog_message)).setText(getContext().getString(R.string.h2b_table_details,
                    AppUtils.prefixRupee(String.valueOf(tableInfo.getBootvalueInRupees()), AppUtils.hasLockedRealMoney(activity)),
                    String.valueOf(tableInfo.getMaximumPlayers())));
        }
        Button start = findViewById(R.id.dialog_positive);
        start.setText(isJoinRoom ? R.string.h2b_join : R.string.h2b_start_game);
        start.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
            listener.onGameStart(isJoinRoom);
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
