/*
 * Builds a feedback message from a type chosen among five labels, a free text and a contact
 * e-mail, and submits it through ProfileScreens.submit under the feedback service. The five type
 * views act as a single-choice group: selectType marks one and records its label in selectedType,
 * which the submit check reads. The e-mail field is prefilled from the stored "userObject" when
 * that user has an e-mail, and it stays editable. onDestroyView releases the view bindings.
 */
package app.calrefen.live.fragments.dashboard.profile.systemsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

/**
 * Feedback form: a type picked from five choices, the feedback text and a contact e-mail (filled
 * with the signed-in user's e-mail). Submit checks that a type and a text are given.
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.natureOfFeedbackEditText)
    CustomTextView natureOfFeedbackEditText;
    @BindView(R.id.feedbackEditText)
    CustomEditText feedbackEditText;
    @BindView(R.id.emailContactEditText)
    CustomEditText emailContactEditText;
    @BindView(R.id.typeBroadcast)
    CustomTextView typeBroadcast;
    @BindView(R.id.typeGift)
    CustomTextView typeGift;
    @BindView(R.id.typeShare)
    CustomTextView typeShare;
    @BindView(R.id.typeValue)
    CustomTextView typeValue;
    @BindView(R.id.typeReward)
    CustomTextView typeReward;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private Unbinder unbinder;
    /** The chosen type's label, or null while none is chosen. */
    private String selectedType;

    public FeedbackFragment() {
        // Required empty public constructor
    }

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ProfileScreens.showToolbar(mToolbarTitle, R.string.feedback, btnBack, messageOptions, null, this);

        // Without a stored user or e-mail, the field starts empty. It can be sent empty, because
        // submit does not check it.
        UserBO currentUser = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        if (currentUser != null && currentUser.email != null) {
            emailContactEditText.setText(currentUser.email);
        }

        // The type views and the submit button go to onClick; back arrives through the toolbar
        // setup.
        btnSubmit.setOnClickListener(this);
        typeBroadcast.setOnClickListener(this);
        typeGift.setOnClickListener(this);
        typeShare.setOnClickListener(this);
        typeValue.setOnClickListener(this);
        typeReward.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                KeyboardOp.hide(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.typeBroadcast:
            case R.id.typeGift:
            case R.id.typeShare:
            case R.id.typeValue:
            case R.id.typeReward:
                // All five type ids share one path. The tapped view itself is passed, so its text
                // becomes the type.
                selectType((CustomTextView) view);
                break;

            case R.id.btnSubmit:
                KeyboardOp.hide(getActivity());
                // Both values are trimmed, and a null Editable reads as "".
                String feedback = feedbackEditText.getText() != null ? feedbackEditText.getText().toString().trim() : "";
                String email = emailContactEditText.getText() != null ? emailContactEditText.getText().toString().trim() : "";
                // Checks stop at the first failure: no type chosen, then an empty feedback text.
                // For example, a chosen type with feedback "   " trims to "" and shows
                // describe_feedback.
                if (selectedType == null) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.choose_type));
                } else if (TextUtils.isEmpty(feedback)) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.describe_feedback));
                } else {
                    submitFeedbackNetworkCall(selectedType, feedback, email);
                }
                break;
        }
    }

    /** Marks the tapped type as the only selected one and shows its label as the nature. */
    private void selectType(CustomTextView type) {
        // Comparing by identity clears the other four, so exactly one type is selected after any
        // tap. Tapping the same type again keeps it selected.
        for (CustomTextView choice : new CustomTextView[]{typeBroadcast, typeGift, typeShare, typeValue, typeReward}) {
            choice.setSelected(choice == type);
        }
        // The label shown on the view is what gets sent as the type, so it follows the view's text
        // rather than a fixed code.
        selectedType = type.getText().toString();
        natureOfFeedbackEditText.setText(selectedType);
    }

    /** Sends the feedback of the given type, with the contact e-mail; once it is sent the screen closes. */
    private void submitFeedbackNetworkCall(String type, String feedback, String email) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as type, feedback and email; the e-mail goes even when it is empty.
        params.put("type", type);
        params.put("feedback", feedback);
        params.put("email", email);
        ProfileScreens.submit(this, EnumUtils.ServiceName.feedback, params, R.string.feedback, R.string.feedback_sent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulling the field after unbinding means a repeated onDestroyView does not unbind
            // twice.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
