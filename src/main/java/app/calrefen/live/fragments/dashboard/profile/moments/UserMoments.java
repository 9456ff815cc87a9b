package app.calrefen.live.fragments.dashboard.profile.moments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

/**
 * Writes a new moment, or edits one (mode "EDIT" with the moment to change): its text, with a
 * character count, and its images, picked from a gallery panel. The check button posts it.
 */
public class UserMoments extends BaseFragment implements View.OnClickListener {

    public static final String MODE_EDIT = "EDIT";
    public static final String MODE_ADD = "ADD";

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnCheck)
    ImageView btnCheck;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.momentsText)
    CustomEditText momentsText;
    @BindView(R.id.alphabetCount)
    CustomTextView alphabetCount;
    @BindView(R.id.recyclerViewMomentsImages)
    RecyclerView recyclerViewMomentsImages;
    @BindView(R.id.imageGalleryLayout)
    LinearLayout imageGalleryLayout;
    @BindView(R.id.imageGalleryRV)
    RecyclerView imageGalleryRV;
    @BindView(R.id.btnGalleryBack)
    ImageView btnGalleryBack;

    private Unbinder unbinder;
    private MomentBO momentBO;
    private String mode = MODE_ADD;

    public UserMoments() {
        // Required empty public constructor
    }

    /** momentBO may be null for a new moment; mode is MODE_EDIT or MODE_ADD. */
    public static UserMoments newInstance(MomentBO momentBO, String mode) {
        Bundle args = new Bundle();
        args.putParcelable("OBJECT", momentBO);
        args.putString("MODE", mode);
        UserMoments fragment = new UserMoments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_moments, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            momentBO = getArguments().getParcelable("OBJECT");
            if (getArguments().getString("MODE") != null) {
                mode = getArguments().getString("MODE");
            }
        }
        boolean editing = MODE_EDIT.equals(mode) && momentBO != null;
        ProfileScreens.showToolbar(mToolbarTitle, editing ? R.string.edit : R.string.new_moment, btnBack, messageOptions, btnCheck, this);
        imageGalleryLayout.setVisibility(View.GONE);

        recyclerViewMomentsImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageGalleryRV.setLayoutManager(new GridLayoutManager(getContext(), 4));

        momentsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                alphabetCount.setText(String.valueOf(s.length()));
            }
        });
        momentsText.setText(editing && momentBO.getUser_status_text() != null ? momentBO.getUser_status_text() : "");
        alphabetCount.setText(String.valueOf(momentsText.length()));

        btnGalleryBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                KeyboardOp.hide(getActivity());
                getActivity().onBackPressed();
                break;

            case R.id.btnGalleryBack:
                imageGalleryLayout.setVisibility(View.GONE);
                break;

            case R.id.btnCheck:
                KeyboardOp.hide(getActivity());
                String text = momentsText.getText() != null ? momentsText.getText().toString().trim() : "";
                if (TextUtils.isEmpty(text)) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.whats_on_your_mind));
                } else {
                    postMomentNetworkCall(text);
                }
                break;
        }
    }

    /**
     * Posts the moment (add_moments): a new one, or in MODE_EDIT the changed momentBO (its id),
     * with its text, then goes back to the list, which loads it again.
     */
    private void postMomentNetworkCall(String text) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_status_text", text);
        if (MODE_EDIT.equals(mode) && momentBO != null) {
            body.put("id", "" + momentBO.getMoment_id());
        }
        new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.add_moments, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                if (responseObject == null || unbinder == null) {
                    return;
                }
                if (responseObject.isError()) {
                    AlertOP.showAlert(getActivity(), null, WebServiceUtils.getResponseMessage(responseObject));
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
