package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import in.ludo.supreme.R;

/**
 * Profile of a seated player, shown over the board when the server answers an "MP" request:
 * the avatar, the name and the games played and won from the reply's data.
 */
public class GameState extends Dialog {

    private final Activity activity;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView playedView;
    private final TextView wonView;

    public GameState(Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        avatarView = new ImageView(activity);
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        layout.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        nameView = new TextView(activity);
        nameView.setTextSize(18);
        layout.addView(nameView);
        playedView = new TextView(activity);
        layout.addView(playedView);
        wonView = new TextView(activity);
        layout.addView(wonView);
        setContentView(layout);
    }

    /**
     * Reads the reply: data.un is the name, data.pp the picture and data.counters holds thp
     * (games played) and hw (games won).
     */
    public void setData(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            nameView.setText(data.optString("un"));
            String picture = data.optString("pp");
            if (!picture.isEmpty()) {
                ImageLoader.getInstance().loadImage(activity, picture, avatarView);
            }
            JSONObject counters = data.optJSONObject("counters");
            if (counters != null) {
                playedView.setText(activity.getString(R.string.h7_profile_games, counters.optInt("thp")));
                wonView.setText(activity.getString(R.string.h7_profile_wins, counters.optInt("hw")));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void display() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
