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
 * Rows of the "more options" settings screen (fair play, testimonials, terms, privacy, logout).
 * View type is the option's type; type 1 rows open a page and show an arrow. Hidden options get
 * no height. A tap reports the position to the click listener.
 */
public class SettingsOptionsAdapter extends RecyclerView.Adapter<SettingsOptionsAdapter.OptionViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final List<SettingsOption> items;
    public OnItemClickListener listener;

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;
        public final SwitchCompat toggle;
        public final TextView arrow;

        public OptionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.setting_icon);
            text = itemView.findViewById(R.id.setting_text);
            toggle = itemView.findViewById(R.id.setting_switch);
            arrow = itemView.findViewById(R.id.setting_arrow);
        }
    }

    public SettingsOptionsAdapter(Context context, List<SettingsOption> items) {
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
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_row, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        SettingsOption item = items.get(position);
        holder.itemView.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                item.isVisible() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        holder.text.setText(item.getText());
        if (item.getResource() != 0) {
            holder.icon.setImageResource(item.getResource());
        }
        holder.toggle.setVisibility(View.GONE);
        holder.arrow.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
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
