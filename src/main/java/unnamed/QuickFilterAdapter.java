package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;

import java.util.List;

/**
 * The lobby's quick filter chips. A tap flips the chip's selection and tells the listener, which
 * applies the filter and redraws the chips.
 */
public class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterAdapter.FilterViewHolder> {

    public interface OnFilterClickListener {
        void onFilterClick(TournamentFilter item);
    }

    public final Context context;
    public final List<TournamentFilter> filters;
    public final OnFilterClickListener listener;

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView chip;

        public FilterViewHolder(View itemView) {
            super(itemView);
            chip = itemView.findViewById(R.id.filter_chip);
        }
    }

    public QuickFilterAdapter(Context context, List<TournamentFilter> filters, OnFilterClickListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        final TournamentFilter filter = filters.get(position);
        holder.chip.setText(filter.getName());
        holder.chip.setSelected(filter.isSelected());
        holder.chip.setAlpha(filter.isSelected() ? 1f : 0.6f);
        holder.chip.setOnClickListener(v -> {
            filter.setSelected(!filter.isSelected());
            listener.onFilterClick(filter);
        });
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }
}
