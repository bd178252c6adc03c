package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;

import java.util.List;

/**
 * The messages of a help-desk ticket, oldest first: who wrote it, the text, attached images and
 * the time.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
    public final Context context;
    public final List<HelpdeskTicket.Comment> comments;

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView authorText;
        public final TextView bodyText;
        public final LinearLayout attachments;
        public final TextView timeText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            authorText = itemView.findViewById(R.id.comment_author);
            bodyText = itemView.findViewById(R.id.comment_body);
            attachments = itemView.findViewById(R.id.comment_attachments);
            timeText = itemView.findViewById(R.id.comment_time);
        }
    }

    public CommentsAdapter(Context context, List<HelpdeskTicket.Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helpdesk_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        HelpdeskTicket.Comment comment = comments.get(position);
        if (comment.isFromAgent()) {
            holder.authorText.setText(comment.getAuthorName() != null ? comment.getAuthorName() : context.getString(R.string.support_team));
        } else {
            holder.authorText.setText(R.string.you);
        }
        holder.bodyText.setText(HtmlCompat.fromHtml(comment.getBody() != null ? comment.getBody() : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.timeText.setText(AppUtils.formatDateTime(comment.getCreatedAt()));
        holder.attachments.removeAllViews();
        if (comment.getAttachmentUrls() != null) {
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            for (String url : comment.getAttachmentUrls()) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.attachments.addView(image);
                ImageLoader.getInstance().loadImage(context, AppUtils.resolveUrl(url), image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
