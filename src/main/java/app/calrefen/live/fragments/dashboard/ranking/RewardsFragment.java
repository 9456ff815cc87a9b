package app.calrefen.live.fragments.dashboard.ranking;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.dialogs.RewardPopup;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import org.json.JSONObject;

public class RewardsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Binding Views
     */
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout mySwipeRefreshLayout;

    /**
     * Log tag for the toggle and page-load messages.
     */
    private static String TAG = "EDM";
    double W = 0.0;

    /**
     * Others
     **/
    private Context context;
    private String authToken;
    /**
     * These empty defaults stay only when there are no arguments; a missing key makes getString
     * return null, which replaces the default.
     */
    private String popout_link = "";
    private String gifts_link = "";
    private String isPopoutLinkTitle = "";

    private String gift_title = "";
    /**
     * URL that loadWebView loads; it starts as the rewards link and the toggle switches it.
     */
    private String loadlink = "";
    /**
     * Set by the bridge when a claim is sent and cleared by the server callback; while true,
     * further claim calls from the page are ignored.
     */
    private boolean claimPending = false;

    @BindView(R.id.RewardsToggleParentFrame)
    RadioGroup RewardsToggleParentFrame;

    public RewardsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the bridge, the alerts and the network task.
        context = inflater.getContext();
        if (getArguments() != null) {
            popout_link = getArguments().getString("popout_link");
            isPopoutLinkTitle = getArguments().getString("isPopoutLinkTitle");
            gifts_link = getArguments().getString("gifts_link");
            gift_title = getArguments().getString("gift_title");
            // The rewards link is shown first; the toggle can later switch to gifts_link.
            loadlink = popout_link;
        }

        return inflater.inflate(R.layout.rewards_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the calls below, which all use the bound fields.
        ButterKnife.bind(this, view);
        setTitleBarData();
        loadWebView();
        showHideView();
        // Pull-to-refresh reloads the current page; the spinner is stopped in onPageFinished.
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        webView.reload();
                    }
                }
        );

        RewardsToggleParentFrame.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // gifts selects gifts_link and rewards selects popout_link; each then reconfigures
                // the WebView and loads the chosen URL.
                switch (checkedId) {
                    case R.id.gifts:
                        Log.d(TAG, "gift");
                        loadlink = gifts_link;
                        loadWebView();
                        break;

                    case R.id.rewards:
                        Log.d(TAG, "reward");
                        loadlink = popout_link;
                        loadWebView();
                        break;

                }
            }
        });
    }

    /**
     * Configures the web view and loads the current link
     */
    private void loadWebView() {

        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so the page can call the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // This method also runs on every toggle, so the listener, bridge and client are set again
        // each time.
        btnBack.setOnClickListener(this);


        // Page script reaches WebAppInterface as window.Android; only its @JavascriptInterface
        // methods are visible to it.
        webView.addJavascriptInterface(new WebAppInterface(context), "Android");
        CookieManager cookieManager = CookieManager.getInstance();

        // From Lollipop on, third-party cookies are enabled for this WebView only; older versions
        // have just the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("", "onPageFinished: " + url);
                // Stops the pull-to-refresh spinner after every load, including the first one.
                mySwipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, "payment data: pageend");

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "payment data: pagestart");
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Defers to the base WebViewClient.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true tells the WebView not to load the URL itself, so a tapped link
                // does not navigate the view.
                return true;
            }

        });

        // If the fragment had no arguments this is the empty string.
        webView.loadUrl(loadlink);
    }

    private void showHideView() {

        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        // This screen has no message options, so that row is removed from the layout.
        messageOptions.setVisibility(View.GONE);


    }

    /**
     * To instantiate a fragment and pass url to be viewed
     *
     * @param popoutLink        url given by server
     * @param isPopoutLinkTitle title of the page
     * @return the new fragment
     */
    public static RewardsFragment newInstance(String popoutLink, String isPopoutLinkTitle, String gifts_link, String gift_title) {
        // Keys must match the ones read back in onCreateView.
        Bundle args = new Bundle();
        args.putString("popout_link", popoutLink);
        args.putString("isPopoutLinkTitle", isPopoutLinkTitle);
        args.putString("gifts_link", gifts_link);
        args.putString("gift_title", gift_title);
        RewardsFragment fragment = new RewardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitleBarData() {
        mToolbarTitle.setText(isPopoutLinkTitle);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Hands back navigation to the hosting activity, which usually pops this fragment.
                getActivity().onBackPressed();
                break;


        }
    }

    public class WebAppInterface {
        /**
         * The fragment's context, used when sending a claim.
         */
        Context context;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            context = c;
        }

        /**
         * Called by page script on a WebView background thread, not the main thread.
         */
        @JavascriptInterface
        public void showToast(String link) {
            String rewardId = link.replace("rewards://", "");
            if (!claimPending) {
                claimReward(context, Integer.parseInt(rewardId));
            }
            // Set even when a claim was already pending; only the server callback clears it.
            claimPending = true;
        }
    }

    private void claimReward(Context context, int rewardId) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        params.put("id", rewardId);
        // The user's stored token authenticates the claim.
        headers.put("token", UserSharedPreference.readUserToken());

        // POSTs the id to the claimrewards service; the result arrives in onTaskComplete.
        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.claimrewards, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem item) {

                // A null item leaves claimPending true, so later claims from the page are ignored.
                if (item != null) {

                    // On error the flag is cleared so the user can try again, and the server's
                    // message is shown.
                    if (item.isError()) {
                        claimPending = false;
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(item));
                        return;
                    }
                    try {
                        // A null response also leaves claimPending set.
                        if (item.getResponse() != null) {
                            JSONObject jsonObject = new JSONObject(item.getResponse());
                            // Example: a response with "Claim": 1 reloads the page and shows a
                            // popup with the "image" value, or "" if that key is absent; "Claim":
                            // 0 or no Claim key only clears the flag.
                            if (!jsonObject.isNull("Claim")) {
                                if (jsonObject.getInt("Claim") == 1) {
                                    webView.reload();
                                    new RewardPopup(context, jsonObject.optString("image")).show();
                                }
                            }
                            claimPending = false;
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON, or a Claim that is not an int, also
                        // clears the flag.
                        claimPending = false;
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * Shows the transaction details after a successful purchase
     */
    private void showSuccessAlert(String tid, String invno) {
        // Pressing the dialog button leaves this screen through the activity's back handling.
        AlertOP.showAlert(context, "Alert", "Your transaction is successful.\nTransaction ID: " + tid + "\nInvoice: " + invno, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Shows an alert that the transaction failed
     */
    private void showErrorAlert() {
        // As with the success alert, the button leaves this screen.
        AlertOP.showAlert(context, "Error", "Your transaction is not successful. Please try again.", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }
}
