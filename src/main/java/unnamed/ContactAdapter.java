/*
 * Shows contacts and groups in a RecyclerView, with a text filter and tap-to-select. setContacts
 * stores the list to display and a full copy to search. The filter builds a matching subset from
 * that copy, and publishResults copies it into the displayed list that onBindViewHolder and
 * getItemCount read. Each bound row notifies the listener on tap and toggles its contact's
 * isSelected flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>
        implements Filterable {
    /**
     * Full copy made in setContacts, which the filter always searches, so narrowing a search and
     * then widening it can bring rows back. It is null until setContacts has been called.
     */
    public List<Contact> filteredContacts;
    /**
     * List that rows are bound from; after setContacts it is the caller's own list object.
     */
    public List<Contact> contacts = new ArrayList<>();
    /**
     * An empty or null constraint restores every contact. Otherwise the pattern is lowercased and
     * trimmed, so "  Ann" becomes "ann" and matches a first name like "Joanna". Groups match on
     * title; all other types match on firstName only.
     */
    public Filter contactFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<Contact> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(filteredContacts);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Contact contact : filteredContacts) {
                    if (contact.type.equals("GROUP")) {
                        if (contact.title.toLowerCase().contains(filterPattern)) {
                            filteredList.add(contact);
                        }
                    } else {
                        if (contact.firstName != null
                                && contact.firstName.toLowerCase().contains(filterPattern)) {
                            filteredList.add(contact);
                        }
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the displayed list in place, so the list handed to setContacts is
            // itself changed.
            contacts.clear();
            contacts.addAll((List<Contact>) results.values);
            notifyDataSetChanged();
        }
    };
    public OnContactClickListener listener;

    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }

    /**
     * Call this before filtering, because the filter reads filteredContacts.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        this.filteredContacts = new ArrayList<>(contacts);
        notifyDataSetChanged();
    }

    public ContactAdapter(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public Filter getFilter() {
        return contactFilter;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        Contact contact = contacts.get(position);

        // Initials come from the first source that has enough characters: first letters of both
        // names ("Ann", "Lee" gives "AL"), then the first two letters of firstName, then of
        // lastName, then the characters at indexes 2 and 3 of phoneNumber.
        if (contact.type.equals("USER")) {
            if (contact.firstName != null
                    && contact.lastName != null
                    && !contact.firstName.isEmpty()
                    && !contact.lastName.isEmpty()) {
                holder.initials.setText(
                        String.format(
                                "%s%s",
                                contact.firstName.charAt(0), contact.lastName.charAt(0)));
            } else if (contact.firstName != null && contact.firstName.length() > 1) {
                holder.initials.setText(
                        String.format(
                                "%s%s",
                                contact.firstName.charAt(0), contact.firstName.charAt(1)));
            } else if (contact.lastName != null && contact.lastName.length() > 1) {
                holder.initials.setText(
                        String.format(
                                "%s%s", contact.lastName.charAt(0), contact.lastName.charAt(1)));
            } else {
                holder.initials.setText(
                        String.format(
                                "%s%s",
                                contact.phoneNumber.charAt(2), contact.phoneNumber.charAt(3)));
            }
            // String.format writes a null name as the text "null".
            holder.nameText.setText(String.format("%s %s", contact.firstName, contact.lastName));
            holder.phoneText.setText(String.format("+%s", contact.phoneNumber));
        } else if (contact.type.equals("GROUP")) {
            // Group initials are the first two characters of the title, so the title must have at
            // least two.
            holder.initials.setText(
                    String.format("%s%s", contact.title.charAt(0), contact.title.charAt(1)));
            holder.nameText.setText(contact.title);
            holder.phoneText.setText("GROUP");
        }

        // Visibility is set in both cases because recycled holders keep the state of the row they
        // last showed.
        if (contact.isSelected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        // The listener is told before the flag flips, so it sees the selection state from before
        // the tap. The position is fixed at bind time and indexes the same list the contact came
        // from.
        holder.itemView.setOnClickListener(
                v -> {
                    listener.onContactClick(contact);
                    if (contact.isSelected) {
                        contacts.get(position).isSelected = false;
                        holder.selectedIcon.setVisibility(View.GONE);
                    } else {
                        contacts.get(position).isSelected = true;
                        holder.selectedIcon.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, phoneText, initials;
        public ImageView selectedIcon;

        public ContactViewHolder(View itemView) {
            super(itemView);
            initials = itemView.findViewById(R.id.item_letters);
            nameText = itemView.findViewById(R.id.item_title);
            phoneText = itemView.findViewById(R.id.item_phone);
            selectedIcon = itemView.findViewById(R.id.selectIcon);
        }
    }
}
