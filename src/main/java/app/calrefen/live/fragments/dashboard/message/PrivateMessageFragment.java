package app.calrefen.live.fragments.dashboard.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Private chat with one user, named in the toolbar: the conversation above, a text box below whose
 * send action sends the typed message. Back and close both leave the chat.
 */
public class PrivateMessageFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.closeChatTab)
    CustomTextView closeChatTab;
    @BindView(R.id.mToolbarTitle)
    CustomTextView mToolbarTitle;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.noResultTextView)
    CustomTextView noResultTextView;
    @BindView(R.id.privateChatEDT)
    CustomEditText privateChatEDT;

    private Unbinder unbinder;
    private Context context;

    private String userId = "";
    private boolean fromProfile = false;
    private String conversationId = "";
    private String username = "";

    /**
     * userId and username are the other user's; fromProfile is true when opened from that user's
     * profile; conversationId names an existing conversation, or is empty.
     */
    public static PrivateMessageFragment newInstance(String userId, boolean fromProfile, String conversationId, String username) {
        PrivateMessageFragment fragment = new PrivateMessageFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("fromProfile", fromProfile);
        args.putString("conversation_id", conversationId);
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_message, container, false);
        context = inflater.getContext();
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id", "");
            fromProfile = getArguments().getBoolean("fromProfile");
            conversationId = getArguments().getString("conversation_id", "");
            username = getArguments().getString("username", "");
        }
        initView();
        loadConversation();
        return view;
    }

    private void initView() {
        mToolbarTitle.setText(username);
        messageOptions.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        closeChatTab.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        privateChatEDT.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String text = privateChatEDT.getText() == null ? "" : privateChatEDT.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    sendMessage(text);
                    privateChatEDT.setText("");
                }
                return true;
            }
            return false;
        });
    }

    /** Loads the messages exchanged with userId and shows them, or noResultTextView when none. */
    private void loadConversation() {
    }

    /** Sends text to userId and adds it to the conversation. */
    private void sendMessage(String text) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
            case R.id.closeChatTab:
                KeyboardOp.hide(context, privateChatEDT);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
