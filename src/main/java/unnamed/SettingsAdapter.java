package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;

import java.util.List;

/**
 * Rows of the settings screens (settings, more options). View type is the item's type: 0 is a toggle (sound, music,
 * language) shown with a switch, 1 opens a page and shows an arrow. Hidden items get no height.
 * A tap reports the position to the click listener.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<SettingItem> items;
    public OnItemClickListener listener;

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final SwitchCompat toggle;
        public final TextView arrow;

        public SettingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.setting_icon);
            text = itemView.findViewById(R.id.setting_text);
            toggle = itemView.findViewById(R.id.setting_switch);
            arrow = itemView.findViewById(R.id.setting_arrow);
        }
    }

    public SettingsAdapter(Context context, List<SettingItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_row, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        SettingItem item = items.get(position);
        holder.itemView.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                item.isVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        holder.text.setText(item.getText());
        if (item.getResource() != 0) {
            holder.icon.setImageResource(item.getResource());
        } else {
            holder.icon.setImageDrawable(null);
        }
        boolean toggleRow = item.getType() == 0;
        holder.toggle.setVisibility(toggleRow ? View.VISIBLE : View.GONE);
        holder.arrow.setVisibility(toggleRow ? View.GONE : View.VISIBLE);
        if (toggleRow) {
            holder.toggle.setChecked(item.isChecked());
        }
        holder.itemView.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
