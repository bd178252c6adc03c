/*
 * RecyclerView adapter that shows each entry of a JSON array as a label on a circular outlined
 * badge. The badge colour depends on the row's position relative to selectedPosition, and rows
 * whose index appears in highlights also show an icon. setItems, setSelectedPosition and
 * clearSelection refresh every row at once. setCompactText and setHighlights only store their
 * value, which shows on the next bind.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    public JSONArray items;
    public int selectedPosition;
    public boolean highlightEnabled = false;
    public boolean compactText = true;
    public JSONArray highlights; // ハイライトすべきインデックスのリスト
    public Context context;

    public ItemListAdapter(Context context, JSONArray items, int selectedPosition, JSONArray highlights) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.highlights = highlights;
    }

    /**
     * Linear scan of highlights. An entry that is not a number throws, which ends the scan and
     * returns false, so with [2, "x", 5] index 5 is not found.
     */
    public final boolean isHighlighted(int index) {
        if (highlights != null && highlights.length() > 0) {
            try {
                for (int i = 0; i < highlights.length(); i++) {
                    int value = highlights.getInt(i);
                    if (value == index) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a fresh oval with a 2dp stroke in primary_accent_dark and the given fill. It is
     * called on every bind, so no drawable is shared between rows.
     */
    public final Drawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(AppUtils.dpToPx(context, 2), context.getResources().getColor(R.color.primary_accent_dark));
        drawable.setColor(color);
        return drawable;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Hidden first because holders are reused; only rows listed in highlights turn it back on
        // below.
        holder.icon.setVisibility(View.GONE);
        // Non-compact mode sets 14sp text and 2dp margins and padding; compact mode leaves the
        // layout's own values in place.
        if(!compactText){
            holder.label.setTextSize(14);
            int padding = AppUtils.dpToPx(context, 2);
            ((ConstraintLayout.LayoutParams)holder.label.getLayoutParams()).setMargins(padding, padding, padding, padding);
            holder.label.setPadding(padding, padding, padding, padding);
        }

        // Any JSON value is shown through its toString; if get throws, the label is left as it
        // was.
        try {
            holder.label.setText(items.get(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example with selectedPosition 2: rows 3 and up get the faded colour at full opacity. Row
        // 2 gets the highlight colour only while highlightEnabled is true, and otherwise falls
        // through to grey like rows 0 and 1 at 0.8 alpha.
        if (position > selectedPosition) {
            holder.label.setBackground(createBackground(ContextCompat.getColor(context, R.color.primary_accent_faded)));
            holder.itemView.setAlpha(1.0f);
        } else if (position == selectedPosition && highlightEnabled){
            holder.label.setBackground(createBackground(ContextCompat.getColor(context, R.color.primary_accent_highlight)));
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.label.setBackground(createBackground(ContextCompat.getColor(context, R.color.secondary_cool_grey)));
            holder.itemView.setAlpha(0.8f);
        }
        if(isHighlighted(position)){
            holder.icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    public void setCompactText(boolean compactText) {
        this.compactText = compactText;
    }

    public void setHighlights(JSONArray highlights) {
        this.highlights = highlights;
    }

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged(); // データが変更されたことをRecyclerViewに通知
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        highlightEnabled = true;
        notifyDataSetChanged(); // データが変更されたことをRecyclerViewに通知
    }

    // ハイライトを解除する
    public void clearSelection() {
        // selectedPosition is left as is, so only the selected row changes, dropping to grey. The
        // refresh runs only when the flag actually changes.
        if (highlightEnabled) {
            highlightEnabled = false;
            notifyDataSetChanged(); // UIを更新
        }    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
