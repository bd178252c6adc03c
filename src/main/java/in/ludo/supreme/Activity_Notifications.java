/*
 * Shows the user's notification list, built from a JSON string passed in the launching intent's
 * "data" extra, and lets the user open a notification, delete one, or clear all. onCreate finds
 * the views, builds the socket message handler, wires the back and clear-all buttons, fills the
 * list, then emits "NRC"; onResume registers the handler with SocketConnectionManager so server
 * replies reach this screen. A single delete removes its row at once, while clear-all empties the
 * list only when the server's reply reports success. The inner adapter shares the activity's list,
 * click timestamp and session object, and calls back through OnNotificationClickListener.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.ImageLoader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import unnamed.LogUtils;
import unnamed.NotificationsResponse;
import unnamed.OnNotificationClickListener;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.TimeFormatter;

@Instrumented
public class Activity_Notifications extends BaseGameActivity
  implements View.OnClickListener, OnNotificationClickListener
{
  public Button clearAllButton;
  public ImageView backButton;
  
  /**
   * Shared with the adapter: a delete tap stamps this time, and a row tap within 500 ms of it is
   * ignored; onClick uses it as a 1000 ms gate.
   */
  public long lastClickTime = 0L;
  
  public Handler handler;
  
  public LinearLayout emptyLayout;
  
  /**
   * loadNotifications replaces this with the parsed list and hands the same instance to the
   * adapter, so clearing it here also empties the adapter's items.
   */
  public ArrayList<NotificationsResponse.NotificationItem> notifications = new ArrayList<>();
  
  public WrapContentLinearLayoutManager layoutManager;
  
  public RecyclerView notificationsList;
  
  public NotificationsAdapter adapter;
  
  public ProgressLoader loader;
  
  /**
   * Image loader singleton that the adapter uses to fetch profile pictures into rows.
   */
  public final ImageLoader session = ImageLoader.getInstance();
  
  /**
   * Created by the adapter's constructor rather than here, so it stays null until
   * loadNotifications builds an adapter.
   */
  public TimeFormatter timeFormatter;
  
  public TextView titleText;
  
  /**
   * Its notificationCount drops by one per single delete and is set to 0 after a successful
   * clear-all.
   */
  public GameSession userData = GameSession.getInstance();
  
  /**
   * Parses the JSON first with JSONObject, so malformed text throws JSONException and is logged
   * before Gson sees it; the re-serialized string is then mapped to NotificationsResponse. With
   * one or more items, the list is shown and a fresh adapter and layout manager are attached. With
   * zero items, only the empty layout is shown and no adapter is created.
   */
  public final void loadNotifications(String json) {
    try {
      Gson gson = new Gson();
      JSONObject jSONObject = new JSONObject(json);
      NotificationsResponse response = GsonInstrumentation.<NotificationsResponse>fromJson(gson, JSONObjectInstrumentation.toString(jSONObject), NotificationsResponse.class);
      this.notifications = response.getData().getRequests();
      if (this.notifications.size() > 0) {
        showEmptyState(false);
        this.adapter = new NotificationsAdapter(this.notifications, this);
        this.layoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        this.notificationsList.setLayoutManager(this.layoutManager);
        this.notificationsList.setItemAnimator(new DefaultItemAnimator());
        this.notificationsList.setAdapter(this.adapter);
      } else {
        showEmptyState(true);
      } 
    } catch (JSONException jSONException) {
      LogUtils.logException(jSONException);
    } 
  }
  
  /**
   * Back finishes with a slide-out-right exit animation. Clear-all passes all = true, so the null
   * id is never read.
   */
  public final void setupListeners() {
    this.titleText.setText(getResources().getString(R.string.notifications_title));
    this.backButton.setOnClickListener(view -> {
          AnalyticsTracker.trackClick();
          finish();
          overridePendingTransition(0, android.R.anim.slide_out_right);
        });
    this.clearAllButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            AnalyticsTracker.trackClick();
            Activity_Notifications.this.clearNotifications(true, null);
          }
        });
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_notifications;
  }
  
  /**
   * Toggles three views as a group: true hides the clear-all button and the list and shows the
   * empty layout, false does the reverse. Runs after the initial load and after every removal.
   */
  public void showEmptyState(boolean empty) {
    if (empty) {
      this.clearAllButton.setVisibility(View.GONE);
      this.notificationsList.setVisibility(View.GONE);
      this.emptyLayout.setVisibility(View.VISIBLE);
    } else {
      this.clearAllButton.setVisibility(View.VISIBLE);
      this.notificationsList.setVisibility(View.VISIBLE);
      this.emptyLayout.setVisibility(View.GONE);
    } 
  }
  
  /**
   * Posts to the UI thread so it can be called from any thread. After onDestroy has nulled the
   * loader, it does nothing.
   */
  public final void showLoader(String message) {
    if (this.loader != null)
      runOnUiThread(() -> {
            logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
            this.loader.show(String.format("%s", new Object[] { message }));
          }); 
  }
  
  /**
   * The handler always passes 0 here. Like showLoader, this becomes a no-op once onDestroy has
   * released the loader.
   */
  public void setLoaderState(int state) {
    if (this.loader != null)
      this.loader.hide(state); 
  }
  
  /**
   * Sends READ_NOTIFICATION with the item's _id before routing on its type.
   */
  @Override
  public void onNotificationClicked(NotificationsResponse.NotificationItem item) {
    JSONObject jSONObject = new JSONObject();
    try {
      jSONObject.put("notificationId", item._id);
    } catch (JSONException jSONException) {
      LogUtils.logException(jSONException);
    } 
    EmitManager.sendSocketMessage(jSONObject, "READ_NOTIFICATION");
    // Referral, signup-bonus and refund types open the wallet tagged initiated_from =
    // notifications_screen and finish this screen; for example, a TOURNAMENT_REFUND item lands
    // there. The two tournament types open the lobby and keep this screen; any other type is only
    // marked read.
    if (item.type.equals("REFERRAL_CODE_REDEMPTION_REFEREE") || item.type.equals("REFERRAL_CODE_REDEMPTION_REFERRER") || item.type
      
      .equals("SIGNUP_BONUS") || item.type
      .equals("TOURNAMENT_REFUND")) {
      Intent intent = new Intent(this, WalletActivity.class);
      intent.putExtra("initiated_from", "notifications_screen");
      launchActivity(intent, false);
      finish();
    } else if (item.type.equals("TOURNAMENT_STARTING") || item.type
      .equals("TOURNAMENT_PLAYING_ON_DIFFRENT_TABLE")) {
      Intent intent = new Intent(getApplicationContext(), ActivityTournamentLobby.class);
      launchActivity(intent, true);
    } 
  }
  
  /**
   * Taps within 1000 ms of the last recorded click return early; otherwise the current time is
   * stored.
   */
  @Override
  public void onClick(View view) {
    if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)
      return; 
    this.lastClickTime = SystemClock.elapsedRealtime();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.loader = new ProgressLoader(this);
    getIntent().getBooleanExtra("isFromTable", false);
    // The keyboard stays closed when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    findViews();
    setupHandler();
    setupListeners();
    // The "data" extra carries the notifications JSON that fills the list.
    loadNotifications(getIntent().getStringExtra("data"));
    // Emits "NRC" with an empty payload once the list has been loaded.
    EmitManager.sendSocketMessage(new JSONObject(), "NRC");
  }
  
  /**
   * Dismisses and nulls the loader, so later showLoader or setLoaderState calls, such as from a
   * late socket reply, skip it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.loader != null) {
      this.loader.dismiss();
      this.loader = null;
    } 
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // Registered on each resume so socket replies are delivered to this screen while it is in
    // front.
    SocketConnectionManager.setMessageHandler(this.handler);
  }
  
  /**
   * Shows the "clearing" loader, then emits CLEAR_NOTIFICATION with the id or
   * CLEAR_ALL_NOTIFICATIONS with an empty object. The loader is hidden when reply code 2726 or
   * 2727 reaches the handler.
   */
  public void clearNotifications(boolean all, String notificationId) {
    try {
      JSONObject jSONObject = new JSONObject();
      showLoader(getResources().getString(R.string.clearing_notifications));
      if (!all) {
        jSONObject.put("notificationId", notificationId);
        EmitManager.sendSocketMessage(jSONObject, "CLEAR_NOTIFICATION");
      } else {
        EmitManager.sendSocketMessage(jSONObject, "CLEAR_ALL_NOTIFICATIONS");
      } 
    } catch (JSONException jSONException) {
      LogUtils.logException(jSONException);
    } 
  }
  
  public final void findViews() {
    this.backButton = findViewById(R.id.back_button_notifications);
    this.titleText = findViewById(R.id.title_text_notifications);
    this.emptyLayout = findViewById(R.id.empty_layout);
    this.clearAllButton = findViewById(R.id.clear_all_button);
    this.notificationsList = findViewById(R.id.notifications_list);
  }
  
  /**
   * Dispatches on msg.what. The callback returns false in every branch, so the Handler's own
   * handleMessage also runs.
   */
  public final void setupHandler() {
    this.handler = new Handler(msg -> {
          // Code 70 carries JSON whose "message" is shown in the loader; code 71 only hides the
          // loader.
          if (msg.what == 70) {
            try {
              JSONObject jSONObject = new JSONObject(msg.obj.toString());
              showLoader(jSONObject.optString("message"));
            } catch (JSONException jSONException) {
              LogUtils.logException(jSONException);
            } 
          } else if (msg.what == 71) {
            setLoaderState(0);
          } else if (msg.what == 2726) {
            setLoaderState(0);
            try {
              JsonElement jsonElement = JsonParser.parseString(msg.obj.toString());
              JsonObject jsonObject = jsonElement.getAsJsonObject();
              if (jsonObject.get("success").getAsBoolean())
                AppLogger2.log("Activity_Notifications", "clear notification"); 
            } catch (Exception e) {
              LogUtils.logException(e);
            } 
          } else if (msg.what == 2727) {
            setLoaderState(0);
            try {
              JsonElement jsonElement = JsonParser.parseString(msg.obj.toString());
              JsonObject jsonObject = jsonElement.getAsJsonObject();
              if (jsonObject.get("success").getAsBoolean()) {
                this.notifications.clear();
                // With the shared list already emptied on the line above, this call's size checks
                // lead to showEmptyState(true).
                this.adapter.removeNotifications(0, true);
                this.userData.notificationCount = 0;
              } 
            } catch (Exception e) {
              LogUtils.logException(e);
            } 
          } else if (PlayingScreen.messageHandler != null && PlayingScreen.messageHandler != null) {
            // Forward any other socket message to the game table screen
            Message message = new Message();
            // A fresh Message is needed because the one being dispatched is still in use and
            // cannot be enqueued again.
            message.copyFrom(msg);
            PlayingScreen.messageHandler.sendMessage(message);
          } 
          return false;
        });
  }
  
  /**
   * Binds the shared notification list into rows and reports row taps to the listener.
   */
  public class NotificationsAdapter extends RecyclerView.Adapter<Activity_Notifications.NotificationsAdapter.NotificationViewHolder> {
    public ArrayList<NotificationsResponse.NotificationItem> items;
    
    public OnNotificationClickListener listener;
    
    public NotificationsAdapter(ArrayList<NotificationsResponse.NotificationItem> items, OnNotificationClickListener listener) {
      this.items = items;
      this.listener = listener;
      // Builds the activity's timeFormatter, which onBindViewHolder needs for every row.
      Activity_Notifications.this.timeFormatter = new TimeFormatter(Activity_Notifications.this);
    }
    
    @Override
    public Activity_Notifications.NotificationsAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
      return new NotificationViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(Activity_Notifications.NotificationsAdapter.NotificationViewHolder holder, int position) {
      NotificationsResponse.NotificationItem item = this.items.get(position);
      holder.titleView.setText(item.title);
      holder.subtitleView.setText(item.subtitle);
      // createdAt is unboxed here, so a null value throws.
      holder.timeView.setText(Activity_Notifications.this.timeFormatter.format(item.createdAt.longValue()));
      holder.profileContainer.setVisibility(View.GONE);
      holder.icon.setVisibility(View.VISIBLE);
      if (item.profilePicture != null && !item.profilePicture.isEmpty()) {
        String url = AppUtils.resolveUrl(item.profilePicture);
        Activity_Notifications.this.session.loadImage(Activity_Notifications.this, url, holder.profileImage, holder.progressBar);
        holder.profileContainer.setVisibility(View.VISIBLE);
        holder.icon.setVisibility(View.GONE);
      } else {
        if (item.type.equals("REFERRAL_CODE_REDEMPTION_REFEREE") || item.type
          .equals("REFERRAL_CODE_REDEMPTION_REFERRER")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_referral));
        } else if (item.type.equals("SIGNUP_BONUS")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_signup_bonus));
        } else if (item.type.equals("TOURNAMENT_PLAYING_ON_DIFFRENT_TABLE")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_other_table));
        } else if (item.type.equals("TOURNAMENT_STARTING")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_tournament));
        } else if (item.type.equals("TOURNAMENT_REFUND")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_refund));
        } else if (item.type.equals("WINNING_BONUS")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_winning_bonus));
        } else if (item.type.equals("WINNING_CASH")) {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_winning_cash));
        } else {
          holder.icon.setImageDrawable(Activity_Notifications.this.getResources().getDrawable(R.drawable.ic_notification_tournament));
        } 
      } 
      if (AppUtils.hasLockedRealMoney(Activity_Notifications.this.getBaseContext()))
        holder.icon.setVisibility(View.GONE); 
      // Reads the adapter position at tap time, because earlier deletions shift rows. NO_POSITION
      // (-1) and indexes beyond the list are dropped.
      holder.deleteIcon.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= this.items.size())
              return; 
            Activity_Notifications.this.lastClickTime = SystemClock.elapsedRealtime();
            AnalyticsTracker.trackClick();
            Activity_Notifications.this.userData.notificationCount--;
            // The id is read before the row is removed on the next line, which would otherwise
            // shift another item into this index.
            Activity_Notifications.this.clearNotifications(false, this.items.get(adapterPosition)._id);
            // Removes the row at its current adapter adapterPosition.
            removeNotifications(adapterPosition, false);
          });
      holder.itemContainer.setOnClickListener(view -> {
            // Ignores a row tap within 500 ms of the last stamped click.
            if (SystemClock.elapsedRealtime() - Activity_Notifications.this.lastClickTime < 500L)
              return; 
            AnalyticsTracker.trackClick();
            if (this.listener != null)
              this.listener.onNotificationClicked(this.items.get(position)); 
          });
    }
    
    @Override
    public int getItemCount() {
      return this.items.size();
    }
    
    /**
     * Looks up each row's child views once per holder so binding does not repeat findViewById.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
      public ImageView deleteIcon;
      
      public ImageView icon;
      
      public RelativeLayout profileContainer;
      
      public ImageView profileImage;
      
      public TextView titleView;
      
      public TextView subtitleView;
      
      public TextView timeView;
      
      public ProgressBar progressBar;
      
      public ConstraintLayout itemContainer;
      
      public NotificationViewHolder(View itemView) {
        super(itemView);
        this.deleteIcon = itemView.findViewById(R.id.close_icon);
        this.icon = itemView.findViewById(R.id.notification_icon);
        this.profileContainer = itemView.findViewById(R.id.notification_profile_container);
        this.profileImage = itemView.findViewById(R.id.notification_profile_image);
        this.titleView = itemView.findViewById(R.id.notification_title);
        this.subtitleView = itemView.findViewById(R.id.notification_subtitle);
        this.timeView = itemView.findViewById(R.id.notification_time);
        this.itemContainer = itemView.findViewById(R.id.notification_item_container);
        this.progressBar = itemView.findViewById(R.id.notification_progress);
      }
    }
    
    /**
     * Single mode removes an in-range index, then notifies the removal and a range change so later
     * rows rebind with shifted positions. For example, with 3 items, removing position 1 leaves 2,
     * notifies removal at 1 and rebinds from 1, and the list stays visible. All mode empties the
     * list. Both modes then pick the empty state by the remaining size; exceptions are logged.
     */
    public void removeNotifications(int position, boolean all) {
      try {
        if (!all) {
          if (position >= 0 && position <= this.items.size() - 1) {
            this.items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, this.items.size());
          } 
        } else {
          // The original count is kept because notifyItemRangeRemoved needs it after the list is
          // emptied.
          int i = this.items.size();
          Activity_Notifications.this.logMessage("All Notifications ::::::::::::: " + this.items.size() + " " + this.items.toString());
          if (this.items.size() > 0) {
            for (byte b = 0; b < this.items.size(); b++)
              this.items.remove(this.items.get(b)); 
            this.items.clear();
            notifyItemRangeRemoved(0, i);
          } 
        } 
        if (this.items.size() > 0) {
          Activity_Notifications.this.showEmptyState(false);
        } else {
          Activity_Notifications.this.showEmptyState(true);
        } 
      } catch (Exception exception) {
        LogUtils.logException(exception);
      } 
    }
  }
}
