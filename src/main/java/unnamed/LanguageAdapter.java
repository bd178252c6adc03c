/*
 * RecyclerView adapter for a language-picker screen that cycles an "active" highlight through the
 * list. setItems() installs the list and activates the first entry. advance() moves the highlight
 * after a 300 ms delay and updates the assistant's language title, and resetToFirst() restarts the
 * cycle. Binding plays a finger animation, tints the card and plays the item's speech for the
 * active entry while online, and shows a plain white card otherwise. Clicking a selectable card
 * records the choice in the assistant's static state and either closes the dialog (offline) or
 * starts a loading animation (online).
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.R;
import com.misaria.sdk.internal.apimodels.Analytics;
import com.misaria.sdk.internal.commons.CommonUtils;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
   public static final String TAG;
   public AnalyticsClient analytics;
   public ConstraintLayout container;
   public Context context;
   /**
    * Static field, so every adapter instance shares one position in the cycle.
    */
   public static int currentIndex;
   public String languageCode = "12";
   public String colorHex;
   public Dialog dialog;
   public boolean hasSelected = false;
   public LottieAnimationView animationView;
   public List<LanguageItem> languages;
   public boolean languageSelected;

   public LanguageAdapter(Dialog dialog, AnalyticsClient analytics, Context context, MisariaAssistant assistant, String colorHex, LottieAnimationView animationView, ConstraintLayout container) {
      this.dialog = dialog;
      this.context = context;
      this.colorHex = colorHex;
      this.animationView = animationView;
      this.container = container;
      this.analytics = analytics;
   }

   public static Context contextOf(LanguageAdapter adapter) {
      return adapter.context;
   }

   public void advance() {
      (new Handler()).postDelayed(() -> {
         // Skips the whole step when CommonUtils.checkNullorEmpty reports there is nothing to
         // cycle.
         if(!CommonUtils.checkNullorEmpty(this.languages)) {
            try {
               ((LanguageItem)this.languages.get(currentIndex)).setActive(false);
               ++currentIndex;
               if(currentIndex < this.languages.size()) {
                  ((LanguageItem)this.languages.get(currentIndex)).setActive(true);
               }

               // Rebinds every row so that the changed active flags restart or stop animations and
               // speech in bindItem.
               this.notifyDataSetChanged();
               if(currentIndex < this.languages.size()) {
                  MisariaAssistant.setLanguageTitle(((LanguageItem)this.languages.get(currentIndex)).getTitle());
               } else {
                  // Past the last item (for example, three items with the index moving from 2 to
                  // 3), being online resets the index to 0 and reactivates the first item. Offline
                  // leaves the index at 3, so the next advance() throws on get(3), lands in the
                  // catch and only logs. In both cases the title falls back to the first item.
                  if(NetworkUtils.isOnline(this.context)) {
                     this.resetToFirst();
                  }

                  MisariaAssistant.setLanguageTitle(((LanguageItem)this.languages.get(0)).getTitle());
               }
            } catch (IndexOutOfBoundsException ex) {
               AssistantUtils.log('e', TAG, "error while updating active item in language screen");
            }
         }
      }, 300L);
   }

   @Override
   public void onBindViewHolder(LanguageAdapter.LanguageViewHolder holder, int position) {
      LanguageAdapter.LanguageViewHolder.bind(holder, (LanguageItem)this.languages.get(position));
   }

   @Override
   public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflating with a null parent and attachToRoot false means the card's root layout_*
      // attributes are not resolved against the RecyclerView.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_card, (ViewGroup)null, false);
      return new LanguageAdapter.LanguageViewHolder(view, this.context);
   }

   @Override
   public int getItemCount() {
      // A null list counts as zero rows, so the adapter can be attached before setItems() is
      // called.
      int count;
      if(this.languages != null) {
         count = this.languages.size();
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Only sets the first item active; advance() has already cleared the previous item before it
    * calls this. A null or empty list leaves the index unchanged.
    */
   public void resetToFirst() {
      if(this.languages != null && !this.languages.isEmpty()) {
         currentIndex = 0;
         ((LanguageItem)this.languages.get(0)).setActive(true);
         this.notifyDataSetChanged();
      }

   }

   /**
    * Resets the shared index and turns off audio autoplay before anything else. A null list still
    * performs both resets but keeps the old items and skips the refresh.
    */
   public void setItems(List<LanguageItem> items) {
      currentIndex = 0;
      MisariaAssistant.autoPlayAudio = false;
      if(items != null) {
         this.languages = items;
         if(!items.isEmpty()) {
            ((LanguageItem)this.languages.get(0)).setActive(true);
         }

         this.notifyDataSetChanged();
      }

   }

   static {
      // The tag is "com.misaria.sdk.LanguageAdapter".
      String simpleName = LanguageAdapter.class.getSimpleName();
      StringBuilder builder = (new StringBuilder()).append("com.misaria.sdk.");
      TAG = builder.append(simpleName).toString();
   }

   /**
    * Inner (non-static) holder, so bindItem can read the adapter's context, colour, dialog and
    * analytics through LanguageAdapter.this.
    */
   public final class LanguageViewHolder extends RecyclerView.ViewHolder {
      public TextView titleView;
      public View rootView;
      public String code;
      public CardView cardView;
      public LottieAnimationView lottieView;

      public LanguageViewHolder(View view, Context context) {
         super(view);
         this.rootView = view;
         this.titleView = view.findViewById(R.id.native_rep);
         this.cardView = view.findViewById(R.id.item_card);
         this.lottieView = view.findViewById(R.id.item_anim);
      }

      public static void bind(LanguageAdapter.LanguageViewHolder holder, LanguageItem item) {
         holder.bindItem(item);
      }

      /**
       * Rows pick one of two looks. An animated item while online gets the finger animation, a
       * tinted card and speech. Anything else gets a cancelled, hidden animation and a white card.
       */
      public final void bindItem(LanguageItem item) {
         this.code = item.getCode();
         this.titleView.setText(item.getLabel());
         if(item.isAnimated() && NetworkUtils.isOnline(LanguageAdapter.contextOf(LanguageAdapter.this))) {
            try {
               this.lottieView.setVisibility(View.VISIBLE);
               this.lottieView.setAnimation(R.raw.anim_finger_new);
               // Lottie's repeat count means ten more plays after the first one, each restarting
               // from the beginning.
               this.lottieView.setRepeatCount(10);
               this.lottieView.setRepeatMode(LottieDrawable.RESTART);
               this.lottieView.playAnimation();
            } catch (Exception ex) {
               StringBuilder builder = (new StringBuilder()).append("Error:");
               String errorMessage = ex.getMessage();
               AssistantUtils.log('e', "start anim", builder.append(errorMessage).toString());
            }

            if(!LanguageAdapter.this.colorHex.isEmpty()) {
               // colorHex is "#RRGGBB"
               String redHex = LanguageAdapter.this.colorHex.substring(1, 3);
               // For example, "#1E88E5" gives red 0x1E = 30, green 0x88 = 136 and blue 0xE5 = 229.
               // A string shorter than seven characters or with non-hex digits throws here, and
               // nothing in this method catches it.
               int red = Integer.valueOf(redHex, 16).intValue();
               String greenHex = LanguageAdapter.this.colorHex.substring(3, 5);
               int green = Integer.valueOf(greenHex, 16).intValue();
               String blueHex = LanguageAdapter.this.colorHex.substring(5, 7);
               int blue = Integer.parseInt(blueHex, 16);
               this.cardView.setCardBackgroundColor(Color.argb(255, red, green, blue));
            } else {
               CardView card = this.cardView;
               Context context = LanguageAdapter.contextOf(LanguageAdapter.this);
               int colorRes = R.color.colorCard;
               int color = context.getResources().getColor(colorRes);
               card.setCardBackgroundColor(color);
            }

            // Speech plays on every bind of an animated row, so each notifyDataSetChanged() that
            // rebinds it plays the speech again. A null speech resource throws on intValue().
            int speechRes = item.getSpeechRes().intValue();
            MisariaAssistant.playSpeechResource(speechRes);
         } else {
            this.lottieView.cancelAnimation();
            // INVISIBLE, so the hidden animation keeps its layout space.
            this.lottieView.setVisibility(View.INVISIBLE);
            CardView card = this.cardView;
            Context context = LanguageAdapter.contextOf(LanguageAdapter.this);
            int colorRes = R.color.colorWhite;
            int color = context.getResources().getColor(colorRes);
            card.setCardBackgroundColor(color);
         }

         View.OnClickListener listener;
         // Only selectable items get a listener.
         if(item.isSelectable()) {
            listener = view -> {
               // The flag is checked again at click time, so an item that has become unselectable
               // since binding ignores the click.
               if(item.isSelectable()) {
                  Analytics.addOnLanguageSelectAction(LanguageAdapter.this.analytics, this.code);
                  // The chosen code and the selection flags go into static assistant fields and
                  // adapter fields, where other parts of the assistant can read them after the
                  // dialog closes.
                  MisariaAssistant.pendingLanguage = this.code;
                  LanguageAdapter.this.languageSelected = true;
                  LanguageAdapter.this.hasSelected = true;
                  MisariaAssistant.autoPlayAudio = true;
                  StringBuilder builder = (new StringBuilder()).append("Lang in adapter");
                  String selectedCode = this.code;
                  AssistantUtils.log('d', LanguageAdapter.TAG, builder.append(selectedCode).toString());
                  MisariaAssistant.NetworkMode mode = MisariaAssistant.getNetworkMode();
                  MisariaAssistant.NetworkMode offline = MisariaAssistant.NetworkMode.OFFLINE;
                  // Offline: set the speak language directly and dismiss the dialog if it is
                  // showing. Online: request the language with audio and keep the dialog open
                  // behind a visible loading animation.
                  if(mode == offline) {
                     MisariaAssistant.setSpeakLanguage(this.code);
                     Dialog dialog = LanguageAdapter.this.dialog;
                     if(dialog != null && LanguageAdapter.this.dialog.isShowing()) {
                        LanguageAdapter.this.dialog.dismiss();
                     }
                  } else {
                     MisariaAssistant.setLanguageWithAudio(this.code, MisariaAssistant.autoPlayAudio);
                     LanguageAdapter.this.container.setVisibility(View.VISIBLE);
                     LanguageAdapter.this.animationView.setAnimation(R.raw.anim_language_screen_loading);
                     LanguageAdapter.this.animationView.playAnimation();
                  }
               }
            };
         } else {
            listener = null;
         }

         if(item.isSelectable()) {
            this.cardView.setOnClickListener(listener);
            // -16777216 equals Color.BLACK for selectable rows, and -3355444 below equals
            // Color.LTGRAY for disabled rows.
            this.titleView.setTextColor(-16777216);
         } else {
            this.titleView.setTextColor(-3355444);
            // Setting the null listener also clears a click listener left over from a recycled
            // holder that was previously bound to a selectable item.
            this.cardView.setOnClickListener(listener);
         }
      }
   }
}
