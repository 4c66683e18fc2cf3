/*
 * Builds the request form for one service: one control per service option, each wired to a
 * FieldCallback for its option id, plus a note field that is shown unless the service hides
 * special instructions. Images come back from outside through onImagePicked and onImagesDeleted,
 * which route by option id to the matching carousel control. Submitting checks the required
 * options, then collects every control's value, then requires a session. Only then does it post
 * the request with PostServiceRequestTask.
 */
package com.ralvaren.android.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.common.SessionStore;
import com.ralvaren.android.form.Control;
import com.ralvaren.android.form.FormBuilder;
import com.ralvaren.android.form.FormValue;
import com.ralvaren.android.form.ImageCarouselControl;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Service;
import com.ralvaren.android.models.ServiceOption;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.network.PostServiceRequestTask;
import com.ralvaren.android.network.TaskResult;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.gallery.ImageViewerActivity;
import com.ralvaren.android.whitelabel.amsterdam.production.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotelDataStore;

/**
 * The request form of a service: a control for each of its options, a note unless the service
 * hides it, and images picked through MainActivity's ImagePicker with the option id as the tag.
 * Submitting checks the required options, then posts the request.
 */
public class ServiceFormFragment extends AbstractHotelFragment {

    /**
     * Set only through register, which injects both stores from the activity's component.
     */
    HotelDataStore inventoryRepository;
    SessionStore sessionStore;

    private Service service;
    private Facility facility;
    /**
     * The current view's controls in option order; findControl searches this list by option id.
     */
    private final List<Control> controls = new ArrayList<>();
    private EditText note;

    public static ServiceFormFragment newInstance(Service service, Facility facility) {
        ServiceFormFragment fragment = new ServiceFormFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg:service", service);
        args.putParcelable("arg:facility", facility);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = getArguments().getParcelable("arg:service");
        facility = getArguments().getParcelable("arg:facility");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_form, container, false);
        ((TextView) view.findViewById(R.id.information)).setText(service.getInformation());

        LinearLayout form = view.findViewById(R.id.controls);
        FormBuilder builder = new FormBuilder(getActivity());
        // Cleared so that a view rebuilt from the back stack doesn't keep controls from the old
        // view.
        controls.clear();
        for (ServiceOption option : service.getServiceOptions()) {
            // Each control gets its own callback bound to its option id, so clearField and image
            // taps act on that option alone.
            Control control = builder.createControl(option, null, new FieldCallback(option.getId()));
            controls.add(control);
            form.addView(control.getContentView());
        }

        note = view.findViewById(R.id.special_info);
        note.setVisibility(service.isHideSpecialInstructions() ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    /**
     * A picked image joins the carousel of the option whose id is fieldId.
     */
    public void onImagePicked(int fieldId, String path) {
        ((ImageCarouselControl) findControl(fieldId)).addImage(path);
    }

    /**
     * The images deleted in the image viewer leave the carousel of the option tagged.
     */
    public void onImagesDeleted(int tag, ArrayList<String> deleted) {
        ((ImageCarouselControl) findControl(tag)).removeImages(deleted);
    }

    /**
     * Returns the first control with that id, or null when none matches.
     */
    private Control findControl(int fieldId) {
        for (Control control : controls) {
            if (control.getId() == fieldId) {
                return control;
            }
        }
        return null;
    }

    private void submit() {
        // A non-empty result names the missing required options; nothing is collected or sent in
        // that case.
        String missing = Control.emptyRequired(controls);
        if (!missing.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.place_order_validation_message_fmt, missing), Toast.LENGTH_LONG).show();
            return;
        }
        List<FormValue> values = new ArrayList<>();
        // Every control is sent, including ones left empty, each with its text value and images.
        for (Control control : controls) {
            values.add(new FormValue(control.getId(), control.getValueText(), control.getImages()));
        }

        // Only a signed-in guest can send a request.
        if (!sessionStore.isLoggedIn()) {
            // The sign-in screen opens and this screen stays open with its input, so the guest can
            // submit again afterwards.
            SignInActivity.start(getActivity());
            return;
        }

        // With the note hidden, null is sent even if the field holds text.
        String noteText = service.isHideSpecialInstructions() ? null : note.getText().toString();
        new PostServiceRequestTask(getActivity(), facility.getId(), service.getId(), noteText, service.getName(), values) {
            @Override
            protected void onPostExecute(TaskResult<Ticket> result) {
                super.onPostExecute(result);
                if (result.isSuccessful()) {
                    Ticket ticket = result.getValue();
                    Toast.makeText(context, context.getString(R.string.ticket_sent_fmt, ticket.getName(),
                            ticket.getStatus().getValue()), Toast.LENGTH_LONG).show();
                    // Pops only while still resumed, since the response can arrive after the user
                    // has left the screen.
                    if (isResumed()) {
                        getFragmentManager().popBackStack();
                    }
                } else {
                    // The server's error text, or a generic recovery message when there is none.
                    String message = result.getErrorMessage();
                    Toast.makeText(context, message != null ? message
                            : context.getString(R.string.network_request_failure_default_recovery_message), Toast.LENGTH_LONG).show();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected CharSequence provideTitle() {
        return service.getName();
    }

    @Override
    protected void register() {
        ((MainActivity) getActivity()).getComponent().inject(this);
    }

    /**
     * Clears its option's control; a tap on one of the option's images opens the image viewer,
     * whose deletions come back through MainActivity as onImagesDeleted.
     */
    private class FieldCallback implements FormBuilder.FieldCallback {
        /**
         * The option id this callback acts on; clearField uses it to find the option's control.
         */
        private final int fieldId;

        FieldCallback(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void clearField() {
            findControl(fieldId).clear();
        }

        @Override
        public void showImages(List<String> uris, int position, int tag) {
            // The uris are copied into an ArrayList for the viewer. The tag is passed along so
            // that deletions reach the right carousel through onImagesDeleted.
            ImageViewerActivity.start(getActivity(), new ArrayList<>(uris), position, tag);
        }
    }
}
