package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;
import in.ludo.supreme.helpdesk.TicketDetailsActivity;

import java.util.ArrayList;

/**
 * The help-desk ticket list: subject, number, status and date per row; a tap opens the ticket.
 * Later pages are appended with addTickets.
 */
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {
    public final Activity activity;
    public final ArrayList<HelpdeskTicket> tickets = new ArrayList<>();

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public final TextView subjectText;
        public final TextView numberText;
        public final TextView statusText;
        public final TextView dateText;

        public TicketViewHolder(View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.ticket_subject);
            numberText = itemView.findViewById(R.id.ticket_number);
            statusText = itemView.findViewById(R.id.ticket_status);
            dateText = itemView.findViewById(R.id.ticket_date);
        }
    }

    public TicketsAdapter(Activity activity, ArrayList<HelpdeskTicket> tickets) {
        this.activity = activity;
        if (tickets != null) {
            this.tickets.addAll(tickets);
        }
    }

    public void addTickets(ArrayList<HelpdeskTicket> moreTickets) {
        int start = tickets.size();
        tickets.addAll(moreTickets);
        notifyItemRangeInserted(start, moreTickets.size());
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helpdesk_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        final HelpdeskTicket ticket = tickets.get(position);
        holder.subjectText.setText(ticket.getSubject());
        holder.numberText.setText(activity.getString(R.string.ticket_number, String.valueOf(ticket.getLudoTicketNumber())));
        holder.statusText.setText("open".equals(ticket.getStatus()) ? R.string.status_open : R.string.status_closed);
        holder.dateText.setText(AppUtils.formatDayMonth(ticket.getUpdatedAt() != 0 ? ticket.getUpdatedAt() : ticket.getCreatedAt()));
        holder.itemView.setOnClickListener(v -> {
            AnalyticsTracker.trackClick();
            Intent intent = new Intent(activity, TicketDetailsActivity.class);
            intent.putExtra("ticketId", ticket.getTicketId());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
