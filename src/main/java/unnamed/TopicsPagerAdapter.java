package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.ludo.supreme.R;
import in.ludo.supreme.helpdesk.NewTicketActivity;

import java.util.ArrayList;

/**
 * The two pages of the new-ticket screen: page 0 lists the help topics (a tap on a subtopic
 * selects it), page 1 shows the chosen subtopic with a description field and submits the ticket.
 */
public class TopicsPagerAdapter extends FragmentPagerAdapter {
    public final TopicsPage topicsPage = new TopicsPage();
    public final TicketFormPage formPage = new TicketFormPage();

    public TopicsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? topicsPage : formPage;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setTopics(ArrayList<Topic> topics) {
        topicsPage.setTopics(topics);
    }

    public void showSubtopics(Topic topic, Subtopic subtopic) {
        formPage.show(topic, subtopic);
    }

    /**
     * The topic list; shows the topics once they are set.
     */
    public static class TopicsPage extends Fragment {
        public ArrayList<Topic> topics = new ArrayList<>();
        public RecyclerView topicsList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.helpdesk_topics_page, container, false);
            topicsList = view.findViewById(R.id.topics_list);
            topicsList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            bindTopics();
            return view;
        }

        public void setTopics(ArrayList<Topic> topics) {
            this.topics = topics;
            bindTopics();
        }

        public final void bindTopics() {
            if (topicsList == null || !(getActivity() instanceof NewTicketActivity)) {
                return;
            }
            final NewTicketActivity activity = (NewTicketActivity) getActivity();
            topicsList.setAdapter(new HelpTopicsAdapter(activity, topics, activity::selectTopic));
        }
    }

    /**
     * The chosen subtopic (subject and help text from the draft) and the description; submit sends
     * the ticket, "change topic" goes back to the list.
     */
    public static class TicketFormPage extends Fragment {
        public Topic topic;
        public Subtopic subtopic;
        public TextView topicText;
        public TextView subjectText;
        public TextView infoText;
        public EditText descriptionInput;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.helpdesk_ticket_form_page, container, false);
            topicText = view.findViewById(R.id.form_topic);
            subjectText = view.findViewById(R.id.form_subject);
            infoText = view.findViewById(R.id.form_info);
            descriptionInput = view.findViewById(R.id.form_description);
            view.findViewById(R.id.form_back).setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                if (getActivity() instanceof NewTicketActivity) {
                    ((NewTicketActivity) getActivity()).resetToFirstPage();
                }
            });
            view.findViewById(R.id.form_submit).setOnClickListener(v -> {
                AnalyticsTracker.trackClick();
                String description = descriptionInput.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    Toast.makeText(v.getContext(), R.string.empty_description_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getActivity() instanceof NewTicketActivity) {
                    ((NewTicketActivity) getActivity()).submitTicket(description, new ArrayList<>());
                }
            });
            bindSubtopic();
            return view;
        }

        public void show(Topic topic, Subtopic subtopic) {
            this.topic = topic;
            this.subtopic = subtopic;
            bindSubtopic();
        }

        public final void bindSubtopic() {
            if (topicText == null || topic == null || !(getActivity() instanceof NewTicketActivity)) {
                return;
            }
            NewTicketActivity activity = (NewTicketActivity) getActivity();
            Object title = topic.getText() != null ? topic.getText().get(activity.language) : null;
            topicText.setText(title != null ? String.valueOf(title) : "");
            TicketDraft draft = activity.draft;
            subjectText.setText(draft != null && draft.getSubject() != null ? draft.getSubject() : "");
            if (draft != null && !TextUtils.isEmpty(draft.getInfoText())) {
                infoText.setText(draft.getInfoText());
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
            }
            descriptionInput.setText("");
        }
    }
}
