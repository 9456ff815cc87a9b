/*
 * Shows one broadcast message from a BroadcastBO: its title, content, time, a rounded image and an
 * optional link button. newInstance stores the object in the arguments under "OBJECT", and
 * onCreateView inflates the layout and keeps the inflater's context. onViewCreated then binds the
 * views, reads the object back, sets up the toolbar and fills the views. Clicks come back to
 * onClick, which either goes back or opens the link in an in-app web view or an outside browser,
 * depending on external_browser.
 */
package app.calrefen.live.fragments.dashboard.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import app.calrefen.live.fragments.dashboard.ranking.GeneralWebViewFragment;
import app.calrefen.live.items.BroadcastBO;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BroadcastFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;

    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;

    @BindView(R.id.btnlink)
    Button btnlink;

    @BindView(R.id.inbox_image)
    ProportionalImageView inbox_image;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.datetime)
    TextView datetime;
    private String TAG = "Yume";


    private Context context;
    /**
     * Read from the arguments in onViewCreated. initViews and onClick both expect it to be set by
     * the time they run.
     */
    private BroadcastBO broadcastBO;

    private void initViews() {
        btnlink.setOnClickListener(this);

        // An empty button_url hides the button. A non-empty URL without "http" leaves the button
        // visible, but onClick then does nothing for it.
        if (broadcastBO.button_url.isEmpty()) {
            btnlink.setVisibility(View.GONE);
        }
        title.setText(broadcastBO.title);
        content.setText(broadcastBO.content);
        // Drops the last three characters and turns each space into a line break, so a value of
        // the form yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd on one line and HH:mm on the next.
        // created_at needs at least three characters, or substring throws.
        datetime.setText(broadcastBO.created_at.substring(0, broadcastBO.created_at.length() - 3).replace(" ", "\n"));

        // Loads the image with corner radius 50 through the app's Utils helper, using the context
        // saved in onCreateView.
        Utils.setImageCornersRoundDream(inbox_image, broadcastBO.inbox_image_url, context, 50.0F);

        btnBack.setOnClickListener(this);
    }

    public static BroadcastFragment newInstance(BroadcastBO broadcastBO) {
        Bundle args = new Bundle();
        args.putParcelable("OBJECT", broadcastBO);
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitleBarData() {
        mToolbarTitle.setText(R.string.inbox);
    }

    private void showHideView() {
        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        // The toolbar shows only the back button and the title here; the message options row is
        // hidden.
        messageOptions.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.btnlink:
                if (broadcastBO.button_url.contains("http")) {
                    // A value of 0 keeps the user in the app by pushing a web view fragment. Any
                    // other value hands the URL to whichever activity handles ACTION_VIEW.
                    if (broadcastBO.external_browser == 0) {
                        gotoNextFragment(GeneralWebViewFragment.newInstance(broadcastBO.button_url, "", Boolean.FALSE));
                    } else {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(broadcastBO.button_url));
                        startActivity(browserIntent);
                    }
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_broadcast, container,
                false);
        // Kept for the image loading in initViews, which runs later, from onViewCreated.
        context = inflater.getContext();


        return rootView;
    }

    /**
     * View is ready to operate. Get/view all necessary data
     * from here
     */

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the three setup calls below, because all of them touch the
        // bound fields.
        ButterKnife.bind(this, view);

        try {
            if (getArguments() != null) {
                // A failure while reading the argument is only logged, and broadcastBO keeps its
                // earlier value.
                broadcastBO = getArguments().getParcelable("OBJECT");
            }
        } catch (Exception ex) {
            LogUtils.e("UserLevelFragment", "" + ex.getMessage());
        }


        setTitleBarData();
        showHideView();
        initViews();
    }
}
