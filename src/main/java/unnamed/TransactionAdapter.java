/*
 * Shows a paged list of transactions in a RecyclerView, where each row expands to show info rows
 * and invoice and support buttons. When lastPageId is not -1, the list gets one trailing loading
 * row, and binding the last real transaction asks the listener for the next page with that id.
 * Rows are recycled, so onBindViewHolder resets every view it may change, and attach and detach
 * collapse rows again. Clicks on the row or its chevron run toggleInfo.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;

  /**
   * Read on every count and bind, so after changing it the caller must use a RecyclerView notify
   * call.
   */
  public ArrayList<Transaction> items;
  public TransactionListener listener;
  /**
   * -1 means there is no further page; any other value enables the loading row and is the id
   * passed to onLoadMore.
   */
  public Long lastPageId = -1L;

  public TransactionAdapter(Context context, ArrayList<Transaction> list, TransactionListener listener) {
    this.context = context;
    this.items = list;
    this.listener = listener;
  }

  // Shows a label; its chip is tinted only when the colour is a valid hex code.
  public void bindLabel(Transaction.Label label, TextView textView) {
    // A null or empty text leaves the visibility that onBindViewHolder set, so the first slot
    // stays invisible and the others stay gone.
    if (label.displayText != null && !label.displayText.isEmpty()) {

      textView.setVisibility(View.VISIBLE);
      textView.setText(label.displayText);

      // CLEAR with a fully transparent colour removes the chip tint, and the same filter is used
      // when the colour fails the hex pattern, so parseColor never receives it.
      if (!label.showChip) {
        textView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR));
      } else if (label.chipBackgroundColor.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")) {
        textView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor(label.chipBackgroundColor), PorterDuff.Mode.SRC_ATOP));
      } else {
        textView.getBackground().setColorFilter(new PorterDuffColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.CLEAR));
      }
    }
  }

  public ObjectAnimator createRotation(View view, float degreeStart, float degreeEnd) {
    ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", degreeStart, degreeEnd);
    anim.setDuration(200);
    anim.setInterpolator(InterpolatorFactory.create(8));
    return anim;
  }

  @Override
  public int getItemCount() {
    if (items == null) {
      return 0;
    } else {
      // With 10 items and lastPageId 55, the count is 11, and position 10 is the loading row.
      if (lastPageId != -1L) {
        return items.size() + 1;
      } else {
        return items.size();
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only the slot just past the list is type 1, the loading row, which matches the extra slot
    // that getItemCount adds.
    if (position == items.size()) {
      return 1;
    } else {
      return 0;
    }
  }

  /**
   * Serves both layouts, but its fields are read only for type 0 holders.
   */
  public class TransactionViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout root;
    public TextView dateText;
    public TextView dayText;
    public TextView monthText;
    public TextView descriptionText;
    public TextView labelText1, labelText2, labelText3, amountText;
    public LinearLayout expandLayout;
    public ImageView chevronIcon;
    public LinearLayout infoContainer;
    public TextView supportButton;
    public TextView invoiceButton;

    public TransactionViewHolder(View itemView) {
      super(itemView);
      root = itemView.findViewById(R.id.root);
      expandLayout = itemView.findViewById(R.id.expandLayout);
      infoContainer = itemView.findViewById(R.id.info_container);
      chevronIcon = itemView.findViewById(R.id.chevron);
      dateText = itemView.findViewById(R.id.date_text);
      dayText = itemView.findViewById(R.id.day_text);
      monthText = itemView.findViewById(R.id.month_text);
      descriptionText = itemView.findViewById(R.id.description_text);
      labelText1 = itemView.findViewById(R.id.label_text_1);
      labelText2 = itemView.findViewById(R.id.label_text_2);
      labelText3 = itemView.findViewById(R.id.label_text_3);
      amountText = itemView.findViewById(R.id.amount_text);
      supportButton = itemView.findViewById(R.id.support_button);
      invoiceButton = itemView.findViewById(R.id.invoice_button);
    }
  }

  /**
   * The open state is read from expandLayout's visibility. Expanding sets the highlighted
   * background and the theme-coloured chevron and turns it from 0 to 180 degrees; collapsing
   * reverses all three.
   */
  public final void toggleInfo(LinearLayout expandLayout, TransactionViewHolder holderI, int position) {
    AnalyticsTracker.trackClick();

    if (expandLayout.getVisibility() == View.GONE) {
      holderI.root.setBackground(context.getResources().getDrawable(R.drawable.transaction_item_background));
      holderI.chevronIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.themeTextColor), PorterDuff.Mode.SRC_ATOP));
      createRotation(holderI.chevronIcon, 0, 180).start();
      expandLayout.setVisibility(View.VISIBLE);
    } else {
      holderI.root.setBackground(context.getResources().getDrawable(R.drawable.border_background_card));
      holderI.chevronIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.lightTextColor), PorterDuff.Mode.SRC_ATOP));
      createRotation(holderI.chevronIcon, 180, 0).start();
      expandLayout.setVisibility(View.GONE);
    }

  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    if (holder.getItemViewType() == 1) {
      return;
    }

    TransactionViewHolder holderI = (TransactionViewHolder) holder;
    Transaction item = items.get(position);

    // dateText gets the day of the month, dayText the month abbreviation and monthText the time.
    holderI.dateText.setText(AppUtils.formatDayOfMonth(item.getTimestamp()));
    holderI.dayText.setText(AppUtils.formatMonthAbbrev(item.getTimestamp()));
    holderI.monthText.setText(AppUtils.formatTime(item.getTimestamp()));

    holderI.descriptionText.setText(item.getTransactionHeaderDisplayText());

    // The absolute value is formatted and the sign added by hand; zero falls into the else branch,
    // so 0 shows as "-  ".
    String amount = AppUtils.formatRupees(Math.abs(item.getAmount()), AppUtils.hasLockedRealMoney(context));
    if (item.getAmount() > 0) {
      amount = "+  " + amount;
    } else {
      amount = "-  " + amount;
    }
    holderI.amountText.setText(amount);

    // Reset before filling: slot one becomes invisible but keeps its space, and slots two and
    // three are removed, so recycled rows show no old labels.
    holderI.labelText1.setVisibility(View.INVISIBLE);
    holderI.labelText2.setVisibility(View.GONE);
    holderI.labelText3.setVisibility(View.GONE);

    // At most three labels are shown; any more are dropped.
    for (int i = 0; i < item.getLabels().size() && i < 3; i++) {
      if (i == 0) {
        bindLabel(item.getLabels().get(i), holderI.labelText1);
      }
      if (i == 1) {
        bindLabel(item.getLabels().get(i), holderI.labelText2);
      }
      if (i == 2) {
        bindLabel(item.getLabels().get(i), holderI.labelText3);
      }
    }

    // Restores the collapsed styling, because the holder may come from a row that was left
    // expanded.
    holderI.expandLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    holderI.root.setBackground(context.getResources().getDrawable(R.drawable.border_background_card));
    holderI.chevronIcon.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.lightTextColor), PorterDuff.Mode.SRC_ATOP));
    holderI.chevronIcon.setRotation(0);

    holderI.root.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        toggleInfo(holderI.expandLayout, holderI, position);
      }
    });

    holderI.chevronIcon.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        toggleInfo(holderI.expandLayout, holderI, position);
      }
    });

    // Old info rows are removed first, so a recycled holder keeps none from another transaction;
    // one InfoRowView is added for each map key.
    holderI.infoContainer.removeAllViews();
    if (item.getInfoMap() != null && item.getInfoMap().size() > 0) {
      holderI.infoContainer.setVisibility(View.VISIBLE);

      for (String infoItem : item.getInfoMap().keySet()) {
        InfoRowView itemLayout = new InfoRowView(context,
          infoItem,
          item.getInfoMap().get(infoItem));

        holderI.infoContainer.addView(itemLayout);
      }

    } else {
      holderI.infoContainer.setVisibility(View.GONE);
    }

    // The click handlers check listener at click time, so a null listener makes the buttons do
    // nothing.
    if (item.getInvoiceUrl() != null && !item.getInvoiceUrl().isEmpty()) {
      holderI.invoiceButton.setVisibility(View.VISIBLE);
      holderI.invoiceButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onInvoiceClick(item);
          }
        }
      });
    } else {
      holderI.invoiceButton.setVisibility(View.GONE);
    }

    if (item.isSupportAvailable()) {
      holderI.supportButton.setVisibility(View.VISIBLE);
      holderI.supportButton.setOnClickListener(new android.view.View.OnClickListener() {
        public void onClick(View v) {
          if (listener != null) {
            listener.onSupportClick(item);
          }
        }
      });
    } else {
      holderI.supportButton.setVisibility(View.GONE);
    }

    // Binding the last item requests the next page.
    if (lastPageId != -1L) {
      if (items.size() >= 1 && position == items.size() - 1) {
        if (listener != null) {
          listener.onLoadMore(lastPageId);
        }
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view;
    if (viewType == 1) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
    } else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false);
    }

    return new TransactionViewHolder(view);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    // A transaction row is collapsed and its chevron rotation zeroed on attach, so rows scrolled
    // back into view start closed.
    if(holder.getItemViewType() == 0){
      ((TransactionViewHolder) holder).expandLayout.setVisibility(View.GONE);
      ((TransactionViewHolder) holder).chevronIcon.setRotation(0);
    }
    super.onViewAttachedToWindow(holder);
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    // Detaching only hides the panel; the chevron rotation is reset on the next attach.
    if(holder.getItemViewType() == 0){
      ((TransactionViewHolder) holder).expandLayout.setVisibility(View.GONE);
    }
    super.onViewDetachedFromWindow(holder);
  }

  /**
   * Callbacks for invoice and support clicks, and for loading the page that follows lastId.
   */
  public interface TransactionListener {

    void onInvoiceClick(Transaction item);

    void onLoadMore(long lastId);

    void onSupportClick(Transaction item);
  }
}
