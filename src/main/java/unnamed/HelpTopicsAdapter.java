/*
 * Shows help topics as expandable groups, with each topic's subtopics as its children. Every label
 * is looked up by the language read from LocaleUtils once, in the constructor. Tapping a group
 * header toggles expand or collapse and turns the arrow. Whether a group is open is kept only in
 * the arrow view's tag. Tapping a subtopic does one of two things. If it has info text and cannot
 * raise a ticket, the text is shown inline. If it can raise a ticket, the topic and subtopic go to
 * the listener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ayalma.ir.expandablerecyclerview.ExpandableRecyclerView;

import in.ludo.supreme.helpdesk.NewTicketActivity;

import java.util.List;

public class HelpTopicsAdapter extends ExpandableRecyclerView.ExpandableAdapter<HelpTopicsAdapter.SubtopicViewHolder, HelpTopicsAdapter.GroupViewHolder, String, String> {
    public List<Topic> topics;
    public NewTicketActivity.TopicSelectListener listener;
    public String language = "";

    public class SubtopicViewHolder extends RecyclerView.ViewHolder {

        public TextView infoView;
        public TextView subtopicText;
        public View divider;

        /**
         * Go by the ids: infoView holds the subtopic's own label and is the tap target, and
         * subtopicText is the hidden area where the info text appears.
         */
        public SubtopicViewHolder(View itemView) {
            super(itemView);
            infoView = itemView.findViewById(R.id.subtopic_text_help);
            subtopicText = itemView.findViewById(R.id.help_info_textview);
            divider = itemView.findViewById(R.id.divider_view);
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView arrow;
        public TextView groupText;
        public RelativeLayout header;

        public GroupViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.help_header);
            arrow = itemView.findViewById(R.id.arrow);
            groupText = itemView.findViewById(R.id.help_topic);
        }
    }

    public HelpTopicsAdapter(Context context, List<Topic> topics, NewTicketActivity.TopicSelectListener listener) {
        this.topics = topics;
        // The language is read once, so a locale change after the adapter is built is not picked
        // up until a new adapter is made.
        this.language = LocaleUtils.getLanguage(context, "");
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.help_topic_categories_layout, viewGroup, false);
        return new GroupViewHolder(v);
    }

    @Override
    public SubtopicViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ticket_info_view_layout, viewGroup, false);
        return new SubtopicViewHolder(v);
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        return topics.get(groupPosition).getSubtopics().size();
    }

    @Override
    public int getGroupItemCount() {
        return topics.size();
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Every child uses the same view type, so the same holders are reused for all subtopics.
        return 1;
    }

    public ObjectAnimator createRotationAnimator(View target, float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", start, end);
        // The 200 ms rotation runs with an interpolator built by InterpolatorFactory.
        animator.setDuration(200);
        animator.setInterpolator(InterpolatorFactory.create(8));
        return animator;
    }

    @Override
    public void onBindChildViewHolder(final SubtopicViewHolder holder, final int groupPosition, final int childPosition) {
        super.onBindChildViewHolder(holder, groupPosition, childPosition);
        // Holders are recycled, so the revealed text and any earlier click listener are cleared
        // first. Otherwise a reused row could keep another subtopic's text or action.
        holder.subtopicText.setVisibility(View.GONE);
        holder.infoView.setOnClickListener(null);
        final Subtopic subtopic = topics.get(groupPosition).getSubtopics().get(childPosition);
        holder.infoView.setText(subtopic.getSubText().get(language));
        // Only the last child hides its divider. With three subtopics, positions 0 and 1 show it
        // and position 2 does not.
        if (childPosition < topics.get(groupPosition).getSubtopics().size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Info text wins only when it exists, is not empty and no ticket can be raised. If neither
        // branch matches, the row keeps the null listener set above and does nothing when tapped.
        if (subtopic.getInfoText() != null && !subtopic.canRaiseTicket() && !subtopic.getInfoText().isEmpty()) {
            holder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.subtopicText.setVisibility(View.VISIBLE);
                    holder.subtopicText.setText(subtopic.getInfoText().get(language));
                }
            });
        } else if (subtopic.canRaiseTicket()) {
            holder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackClick();
                    // The topic and subtopic are fetched again by the positions captured when the
                    // row was bound.
                    listener.onTopicSelected(topics.get(groupPosition), topics.get(groupPosition).getSubtopics().get(childPosition));
                }
            });
        }
    }

    @Override
    public void onBindGroupViewHolder(final GroupViewHolder holder, final int position) {
        super.onBindGroupViewHolder(holder, position);
        // Each bind resets the arrow to 0 degrees with the Collapsed tag, whatever state the row
        // had before it was recycled.
        holder.arrow.setRotation(0f);
        holder.arrow.setTag("Collapsed");
        holder.groupText.setText(topics.get(position).getText().get(language));
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                // The tag decides the direction. Collapsed expands the group and turns the arrow 0
                // to 180 degrees, and any other tag collapses it and turns the arrow back.
                if (holder.arrow.getTag().toString().equals("Collapsed")) {
                    HelpTopicsAdapter.this.expand(position);
                    holder.arrow.setTag("Expanded");
                    createRotationAnimator(holder.arrow, 0, 180).start();
                } else {
                    HelpTopicsAdapter.this.collapse(position);
                    holder.arrow.setTag("Collapsed");
                    createRotationAnimator(holder.arrow, 180, 0).start();
                }
            }
        });
    }
}
