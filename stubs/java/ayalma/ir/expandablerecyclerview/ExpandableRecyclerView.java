// Stand-in for ayalma's ExpandableRecyclerView library (not served here): a RecyclerView whose adapter shows groups that expand into their child rows; the adapter is a plain RecyclerView.Adapter so it also works on a normal RecyclerView.
package ayalma.ir.expandablerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class ExpandableRecyclerView extends RecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows are the groups in order, each followed by its children while it is expanded. Groups
     * start collapsed.
     */
    public static abstract class ExpandableAdapter<CVH extends RecyclerView.ViewHolder, GVH extends RecyclerView.ViewHolder, C, G>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_GROUP = Integer.MIN_VALUE;

        public final Set<Integer> expandedGroups = new HashSet<>();

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int group);

        public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public int getChildItemViewType(int group, int position) {
            return 0;
        }

        public void onBindGroupViewHolder(GVH holder, int group) {
        }

        public void onBindChildViewHolder(CVH holder, int group, int position) {
        }

        public boolean isExpanded(int group) {
            return expandedGroups.contains(group);
        }

        public void expand(int group) {
            if (expandedGroups.add(group)) {
                notifyItemRangeInserted(groupRow(group) + 1, getChildItemCount(group));
            }
        }

        public void collapse(int group) {
            if (expandedGroups.remove(group)) {
                notifyItemRangeRemoved(groupRow(group) + 1, getChildItemCount(group));
            }
        }

        /** Adapter row of the group's header. */
        public int groupRow(int group) {
            int row = 0;
            for (int g = 0; g < group; g++) {
                row += 1 + (isExpanded(g) ? getChildItemCount(g) : 0);
            }
            return row;
        }

        /** {group, child} of an adapter row; child is -1 for a group header. */
        public int[] locate(int row) {
            int groups = getGroupItemCount();
            for (int g = 0; g < groups; g++) {
                if (row == 0) return new int[]{g, -1};
                row--;
                int children = isExpanded(g) ? getChildItemCount(g) : 0;
                if (row < children) return new int[]{g, row};
                row -= children;
            }
            throw new IndexOutOfBoundsException("No row " + row);
        }

        @Override
        public int getItemCount() {
            int count = 0;
            int groups = getGroupItemCount();
            for (int g = 0; g < groups; g++) {
                count += 1 + (isExpanded(g) ? getChildItemCount(g) : 0);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            return at[1] < 0 ? TYPE_GROUP : getChildItemViewType(at[0], at[1]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] at = locate(position);
            if (at[1] < 0) {
                onBindGroupViewHolder((GVH) holder, at[0]);
            } else {
                onBindChildViewHolder((CVH) holder, at[0], at[1]);
            }
        }
    }
}
