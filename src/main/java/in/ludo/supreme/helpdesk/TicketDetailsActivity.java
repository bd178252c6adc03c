/*
 * Shows one helpdesk ticket and lets the user add comments with image attachments. onCreate reads
 * the ticket id, closes the screen when it is missing, and requests the ticket. The Handler
 * registered in onResume receives the reply, resets the comment input and attachment list, asks
 * for the related transaction when the ticket has one, and binds the views. Attaching an image
 * goes through a permission check, the gallery picker and a crop step, after which an upload task
 * adds the returned attachment id to attachmentIds. submitComment sends the text with those ids,
 * and the comment-added reply reloads the whole ticket.
 */
package in.ludo.supreme.helpdesk;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.ludo.supreme.R;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.AttachmentCallback;
import unnamed.AttachmentUploadTask;
import unnamed.BaseGameActivity;
import unnamed.CommentsAdapter;
import unnamed.ConfigStore;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.HelpdeskTicket;
import unnamed.TicketResponse;
import unnamed.Transaction;
import unnamed.TransactionDialog;
import unnamed.TransactionResponse;

@Instrumented
public class TicketDetailsActivity extends BaseGameActivity implements View.OnClickListener {

    public TextView reopenButton;
    public LinearLayout closedLayout;
    public RelativeLayout openLayout;
    public TextView updatedText;




    public RecyclerView commentsList;
    public RecyclerView.LayoutManager mLayoutManager;
    public CommentsAdapter commentsAdapter;
    public TextView subjectText;
    public TextView statusText;
    public TextView ticketNumberText;
    public TextView createdText;
    public ImageView closeButton;
    public ImageView cameraButton;
    public ImageView attachmentImage;
    public ImageView productImage;
    public EditText commentInput;
    public Button submitButton;

    /**
     * Replaced by the intent extra in onCreate; sent with every ticket load and every comment.
     */
    public String ticketId = "";
    /**
     * Set only from a successful ticket reply; bindTicket reads it.
     */
    public HelpdeskTicket ticket;

    public ProgressLoader pDialog;
    public Handler handler;
    public TextView transactionLink;
    /**
     * Single fixed file used as the crop destination and, for request code 2, also as the source,
     * so each new crop overwrites the previous image.
     */
    public File photoFile;

    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Each finished upload appends its attachment id as a string; the list is replaced by a new
     * empty one when the ticket reloads, so ids belong to the next comment only.
     */
    public AttachmentCallback attachmentListener = (attachmentId, attachmentsCount) -> this.attachmentIds.add(attachmentId.toString());
    public ArrayList<String> attachmentIds = new ArrayList<>();
    /**
     * Shared session holder; bindTicket reads the profile picture from it.
     */
    public GameSession prefs = GameSession.getInstance();


    /**
     * Calls ConfigStore.init() at construction, before any lifecycle callback runs.
     */
    public TicketDetailsActivity() {
        ConfigStore.init();
    }

    /**
     * Ignores a null transaction, leaving the link as the layout defines it. Otherwise underlines
     * the whole label, makes the link visible and opens a TransactionDialog for that transaction
     * on tap.
     */
    public final void showTransaction(Transaction transaction) {
        if (transaction == null) {
            return;
        }
        SpannableString transactionStr = new SpannableString(getResources().getString(R.string.related_transaction));
        transactionStr.setSpan(new UnderlineSpan(), 0, transactionStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        transactionLink.setText(transactionStr);
        transactionLink.setVisibility(View.VISIBLE);
        transactionLink.setOnClickListener(v -> new TransactionDialog(this)
                .setTransaction(transaction)
                .showDialog());
    }

    /**
     * Fills the views from ticket and runs again after each reload. Any status other than open is
     * displayed as CLOSED; for example solved shows CLOSED with the reopen link visible, while any
     * other non-open status hides the link.
     */
    public final void bindTicket() {
        subjectText.setText(Html.fromHtml(ticket.getSubject()));
        statusText.setText(Html.fromHtml(ticket.getStatus().equals("open") ? "OPEN" : "CLOSED"));

        createdText.setText(Html.fromHtml(getString(R.string.created_on) + " " + AppUtils.formatDayMonth(ticket.getCreatedAt())));
        ticketNumberText.setText(String.format(getString(R.string.ticket_number), String.valueOf(ticket.getLudoTicketNumber())));

        ticketNumberText.setTextSize((float)14);


      // The header image comes from the stored profile picture in the session, not from the
      // ticket.
      imageLoader.loadImage(this, AppUtils.resolveUrl(prefs.profilePicture), productImage);


        // The list and a fresh adapter are set only when there are comments; with none the list
        // keeps whatever visibility it had.
        if(ticket.getComments() != null && ticket.getComments().size() > 0) {
            commentsList.setVisibility(View.VISIBLE);
            mLayoutManager = new LinearLayoutManager(this);
            commentsList.setLayoutManager(mLayoutManager);
            commentsAdapter = new CommentsAdapter(this, ticket.getComments());
            commentsList.setAdapter(commentsAdapter);
        }

        SpannableString string = new SpannableString(getString(R.string.reopen));
        string.setSpan(new UnderlineSpan(), 0, string.length(), 0);
        reopenButton.setText(string);

        // The closed panel replaces the input panel for any non-open status; only solved tickets
        // offer reopening.
        if (!ticket.getStatus().equals("open")) {
            updatedText.setText(Html.fromHtml(getString(R.string.updated_on) + " " + AppUtils.formatDayMonth(ticket.getUpdatedAt())));
            openLayout.setVisibility(View.GONE);
            closedLayout.setVisibility(View.VISIBLE);
            if (ticket.getStatus().equals("solved")) {
                reopenButton.setVisibility(View.VISIBLE);
            } else {
                reopenButton.setVisibility(View.GONE);
            }
        } else {
            openLayout.setVisibility(View.VISIBLE);
            closedLayout.setVisibility(View.GONE);
        }
    }

    public final void showLoading(String msg) {
        try {
            if (pDialog == null) {
                pDialog = pDialog = new ProgressLoader(this);
            }
            pDialog.show(String.format("%s", msg));
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Shows a toast and stops when either Uri is null; otherwise starts the crop screen with the
     * result capped at 2000 by 2000 pixels, and its result returns to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri source, Uri destination) {
        try {
            if (source == null || destination == null) {
                Toast.makeText(this, getResources().getString(R.string.cannot_get_image),
                        Toast.LENGTH_LONG).show();
                return;
            }
            UCrop.of(source, destination)
                    .withMaxResultSize(2000, 2000)
                    .start(this);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Hides the soft keyboard on every touch while a view has focus, then passes the event on so
     * normal touch handling still runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Code 1 is the gallery pick from openGallery,
        // cropped into photoFile; code 2 crops photoFile in place; the crop result starts the
        // upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // A null data intent throws here, and the exception is logged by the catch
                        // below.
                        Uri sourceUri = data.getData();
                        startCrop(sourceUri, Uri.fromFile(photoFile));
                    } catch (Exception ex) {
                        LogUtils.logException(ex);
                    }
                break;
                case 2:
                    startCrop(Uri.fromFile(photoFile), Uri.fromFile(photoFile));
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null && resultUri.getPath() != null) {
                        //execute the asyn task here
                        Void[] voids = {};
                        // Runs the upload with no arguments; the cropped file path and
                        // attachmentListener go in through the task's constructor, and the
                        // listener records the returned id.
                        AsyncTaskInstrumentation.execute(new AttachmentUploadTask(this,resultUri.getPath(),attachmentListener),voids);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackClick();
        switch (v.getId()) {
            case R.id.close_button:
                closeScreen();
                break;

            case R.id.camera_button:
                //attach an image
                requestPermissions(222);
                break;
            case R.id.reopen:
                // Reopening only switches the panels and the status label locally; no message is
                // sent until a comment is submitted.
                openLayout.setVisibility(View.VISIBLE);
                statusText.setText("OPEN");
                closedLayout.setVisibility(View.GONE);
                break;
            case R.id.submit_button:

                // An empty input is rejected with a toast, even when attachments are waiting.
                if (TextUtils.isEmpty(commentInput.getText().toString())) {
                    Toast.makeText(this, getString(R.string.empty_comment_error), Toast.LENGTH_SHORT).show();
                } else {
                    submitComment();
                }

                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pDialog = new ProgressLoader(this);
        initViews();
        createHandler();
        ticketId = getIntent().getStringExtra("ticketId");

        // TextUtils.isEmpty covers both a missing extra and an empty string; the return skips the
        // file setup and the ticket request.
        if (TextUtils.isEmpty(ticketId)) {
            closeScreen();
            return;
        }


        // photoFile goes to external storage when its state is mounted, otherwise to the app's
        // private files directory.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(), "ludo_photo.jpg");
        } else {
            photoFile = new File(getFilesDir(), "ludo_photo.jpg");
        }

        loadTicket();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Routes socket replies to this screen's handler each time it comes to the front.
        SocketConnectionManager.setMessageHandler(handler);
    }

    /**
     * Asks for storage and camera permissions together, always continuing past the rationale
     * prompt. The gallery opens only when all three are granted and the code is 222; any denial
     * does nothing further.
     */
    public final void
    requestPermissions(int i) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) { token.continuePermissionRequest(); }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            if (i == 222)
                                openGallery();


                        }
                    }
                }).onSameThread()
                .check();
    }

    /**
     * Binds views and registers this activity as the click listener for close, submit, camera and
     * reopen; exceptions are logged rather than thrown.
     */
    public final void initViews() {
        try {
            commentsList = findViewById(R.id.comments_list);
            subjectText = findViewById(R.id.subject_text);
            statusText = findViewById(R.id.status_text);
            createdText = findViewById(R.id.created_text);
            ticketNumberText = findViewById(R.id.ticket_text);
            closeButton = findViewById(R.id.close_button);
            ticketNumberText = findViewById(R.id.ticket_text);
            productImage = findViewById(R.id.product_image);
            commentInput = findViewById(R.id.comment_input);
            cameraButton = findViewById(R.id.camera_button);
            attachmentImage = findViewById(R.id.attachment_thumb);
            submitButton = findViewById(R.id.submit_button);
            reopenButton = findViewById(R.id.reopen);
            closedLayout = findViewById(R.id.status2_layout);
            openLayout = findViewById(R.id.status1_layout);
            updatedText = findViewById(R.id.updated_text);
            transactionLink = findViewById(R.id.transaction_link);
            closeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            cameraButton.setOnClickListener(this);
            reopenButton.setOnClickListener(this);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.helpdesk_ticket_details;
    }

    /**
     * Shows the loader and requests the ticket by id; the ticket-details branch of the handler
     * hides the loader and rebinds.
     */
    public void loadTicket() {
        showLoading(getString(R.string.loading_msg));
        JSONObject o = new JSONObject();
        try {
            o.put("ticketId", ticketId);
            EmitManager.sendSocketMessage(o, "GET_HELPDESK_TICKET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows no loader, and its reply branch in the handler does not touch the loader either.
     */
    public void loadTransaction(long tid) {
        JSONObject o = new JSONObject();
        try {
            o.put("tid", tid);
            EmitManager.sendSocketMessage(o, "GET_TRANSACTION");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public final void hideLoading() {
        try {
            if (pDialog == null) {
                pDialog = new ProgressLoader(this);
            }
            pDialog.hide(0);
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    /**
     * Codes 70 and 71 show and hide the loader as on the new-ticket screen. The details reply
     * resets the comment state before binding, so a reload after a comment clears the sent text
     * and ids. The transaction reply only shows the link, and the comment-added reply triggers a
     * full reload rather than adding the comment locally.
     */
    public final void createHandler() {
        handler = new Handler(msg -> {
            if (msg.what == 70) {
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    showLoading(object.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

            } else if (msg.what == 71) {
                hideLoading();
            } else if (msg.what == 2748) {
                // ticket details
                hideLoading();
                try {
                    JsonObject responseObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    Gson gsonParser = new Gson();
                    TicketResponse ticketResponse = GsonInstrumentation.fromJson(gsonParser, responseObject, TicketResponse.class);
                    if(ticketResponse != null && ticketResponse.isSuccess() && ticketResponse.getHelpdeskTicket() != null) {
                        this.attachmentIds = new ArrayList<>();
                        commentInput.setText("");
                        commentInput.clearFocus();
                        this.ticket = ticketResponse.getHelpdeskTicket();
                        // A transaction id of 0 means none; otherwise the related transaction is
                        // fetched and shown when its own reply arrives.
                        if(this.ticket.getTransactionId() != 0) {
                            loadTransaction(this.ticket.getTransactionId());
                        }
                        bindTicket();
                    }
                } catch (Exception ex) {
                    LogUtils.logException(ex);
                }
            }
            else if(msg.what == 2760) {
                // related transaction
                try {
                    JsonObject responseObject = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    Gson gsonParser = new Gson();
                    TransactionResponse transactionResponse = GsonInstrumentation.fromJson(gsonParser, responseObject, TransactionResponse.class);
                    if(transactionResponse != null && transactionResponse.isSuccess()) {
                        showTransaction(transactionResponse.getTransaction());
                    }
                } catch (Exception ex) {
                    LogUtils.logException(ex);
                }
            }
            else if(msg.what == 2749) {
                // comment added, reload the ticket
                loadTicket();
            }
            return false;
        });
    }

    /**
     * Starts an image picker under request code 1; when no app handles the pick, the error is
     * logged and a toast is shown.
     */
    public final void openGallery() {
        try {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            startActivityForResult(pickPhoto, 1);
        } catch (ActivityNotFoundException anfe) {
            LogUtils.logException(anfe);
            Toast.makeText(this,
                    "No App found to perform action." , Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the ticket id, the raw input text and the ids uploaded since the last reload; the
     * comment-added reply reloads the ticket, which clears both.
     */
    public void submitComment() {
        JSONObject o = new JSONObject();
        try {
            o.put("ticketId", ticketId);
            o.put("description", commentInput.getText().toString());
            o.put("attachmentIds", new JSONArray(attachmentIds));
            showLoading(getString(R.string.submitting_comment_));
            EmitManager.sendSocketMessage(o, "ADD_HELPDESK_TICKET_COMMENT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
