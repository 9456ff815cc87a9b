/*
 * Starts a payment for the signed-in user and shows the payment page in a WebView. onViewCreated
 * reads the fragment arguments and loads the cached settings and user from shared preferences. It
 * then calls the new_txn service, and only when that call returns a JSON response does loadWebView
 * POST the form data to the payment URL. The WebViewClient then checks every navigation. A URL
 * that contains the configured return URL goes to getData, which reads the new chip total and
 * saves it on the cached user. The fields appSettings, user, paymentID, chipsCount and fromstream
 * are filled in onViewCreated and read later by these callbacks, so they must be loaded before
 * loadWebView runs.
 */
package app.calrefen.live.fragments.dashboard.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.AppSettingsBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.Keys;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.SnackBarUtil;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebviewFragment extends BaseFragment implements View.OnClickListener {
    private static String TAG = "Yume";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.messageOptions)
    LinearLayout messageOptions;
    @BindView(R.id.mToolbarTitle)
    TextView mToolbarTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    double amount=0.0;
    private String authToken;
    AppSettingsBO appSettings;
    UserBO user;
    /**
     * Chooses where a failed return URL sends the user. When true, a BACKTOLIVE event is posted on
     * the global bus; otherwise the activity's back press runs.
     */
    private Boolean fromstream=false;
    /**
     * Sent to the payment page after the user id, as the "custom" value in the form
     * userId_paymentID.
     */
    private String paymentID = "0";
    /**
     * Used only as display text in the success message; the saved chip total comes from the return
     * URL instead.
     */
    private String chipsCount = "0";
    private Context context;
    /**
     * loadWebView appends "&custom=..." to this URL, so it must already contain a query string.
     */
    private String paypal_url = "";

    public WebviewFragment() {
        // Required empty public constructor
    }

    /**
     * Splits the return URL's query on "&" and "=" into a map. For example, "a=1&chips=250"
     * becomes {a:"1", chips:"250"}, and the user's chip count is then set to 250, replacing the
     * old total rather than adding to it. A URL with no query makes getQuery return null, so split
     * throws; the catch below then shows the generic error alert.
     */
    private void getData(String paypal_url) {
        try {
            URL url = new URL(paypal_url);
            String query = url.getQuery();
            Map<String, String> params = new HashMap<String, String>();
            for (String param : query.split("&")) {
                // A part with no "=" keeps its key with an empty value. A part with two "=" signs,
                // such as "x=a=b", gives three pieces, so its value also stays "".
                String[] pair = param.split("=");
                String key = URLDecoder.decode(pair[0]);
                String value = "";
                if (pair.length == 2) {
                    value = URLDecoder.decode(pair[1]);
                }
                params.put(key, value);
            }
            boolean res = false;
            // Success depends only on a "chips" key being present, whatever its value.
            if (params.size() > 0 && params.containsKey("chips"))
                res = true;
            if (res) {
                UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
                // An empty or non-numeric chips value throws NumberFormatException, which ends in
                // showErrorAlert instead of the success alert.
                int cas = Integer.parseInt(params.get("chips"));
                user.setChips(cas);
                // Writing the object back under "userObject" lets later reads of that key see the
                // new balance.
                ObjectSharedPreference.saveObject(user, "userObject");
                AlertOP.showAlert(context, "Successful\n" + chipsCount + " DD added", "https://media.example/public/images-banner/topup_successful.gif", 2, getActivity(),fromstream);
            } else {
                AlertOP.showAlert(context, null, "Payment Failed", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When launched from a stream, the event bus carries the user back to live
                        // instead of popping this screen.
                        if(fromstream){
                            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                        }
                        else
                            getActivity().onBackPressed();

                    }
                });

            }
        } catch (Exception e) {
            // Catches a malformed URL, a missing query and an unparsable chip count, and shows the
            // same error dialog for all of them.
            e.printStackTrace();
            showErrorAlert();
        }
    }

    /**
     * Builds a form-encoded body from the map, leaving out the Keys.Body entry and URL-encoding
     * only the values in UTF-8. For example, {custom_email:"a b@x"} gives "custom_email=a+b%40x".
     * A null or empty map returns null. An entry with a null value throws inside the try, and the
     * string built so far is returned.
     */
    private String getPostData(HashMap<String, Object> object) {
        String result = null;
        try {
            if (object != null && object.size() > 0) {
                result = "";
                for (Map.Entry<String, Object> entry : object.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue().toString();
                    if (!key.equals(Keys.Body)) {
                        String ev = key + "=" + URLEncoder.encode(value, "UTF-8");
                        // Any encoded entry is at least "k=", two characters long, so every entry
                        // after the first is prefixed with "&".
                        if (result.length() > 1) {
                            result += "&" + ev;
                        } else {
                            result += ev;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Turns on JavaScript, DOM storage and cookies, including third-party cookies, for the payment
     * pages. It then installs the URL-routing client and POSTs the form body. This must run after
     * onViewCreated has loaded user and appSettings, because both are dereferenced here and in the
     * client.
     */
    private void loadWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        btnBack.setOnClickListener(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists only from Lollipop on, so older devices fall back to
        // the global setAcceptCookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The base implementation passes the request's URL to the String overload below,
                // so both callback forms apply the same return and error checks.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matching is a substring test against the configured return and error URLs.
                // Returning true for every URL means the WebView never navigates by itself: return
                // and error pages are never loaded, and any other URL is loaded explicitly in the
                // else branch.
                if (url.contains(appSettings.getpaypal_return_url())) {
                    getData(url);
                } else if (url.contains(appSettings.getpaypal_error_url())) {
                    AlertOP.showAlert(context, null, "Payment Failed", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }
                    });
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });

        HashMap<String, Object> body = new HashMap<>();
        // The user's email goes in the POST body; the user id and payment id go in the query
        // string.
        body.put("custom_email", user.email);

        String postData = getPostData(body);
        try {
            // For user id 42 and paymentID "7", the request goes to paypal_url + "&custom=42_7"
            // with the encoded form as a UTF-8 body.
            webView.postUrl(paypal_url+"&custom="+user.id+"_"+paymentID, postData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bundle keys here must match the ones onViewCreated reads, or the values come back null
     * or false.
     */
    public static WebviewFragment newInstance(String paymentId, String paypal_url, String chips_Counts,Boolean fromstream) {
        Bundle args = new Bundle();
        args.putString("PAYMENTID", paymentId);
        args.putString("paypal_url", paypal_url);
        args.putString("CHIPSCOUNT", chips_Counts);
        args.putBoolean("fromstream",fromstream);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitleBarData() {
        mToolbarTitle.setText("Paypal");
    }

    private void showErrorAlert() {
        AlertOP.showAlert(context, "Error", "Your transaction is not successful. Please try again.", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }

    private void showHideView() {
        btnBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        messageOptions.setVisibility(View.GONE);
    }

    /**
     * Formats the transaction and invoice ids into a dialog whose button pops this screen.
     */
    private void showSuccessAlert(String txnId, String salesId) {
        AlertOP.showAlert(context, "Alert", "Your transaction is successful.\n" + "Transaction ID: " + txnId + "\n" + "Invoice: " + salesId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click listener is attached in loadWebView, so the back button does nothing until the
        // transaction call has succeeded.
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so the dialogs and snackbar shown from later callbacks have a context.
        context = inflater.getContext();
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields from the inflated layout, which must happen before any view
        // is touched below.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            paypal_url = (String) getArguments().getString("paypal_url");
            paymentID = (String) getArguments().getString("PAYMENTID");
            chipsCount = (String) getArguments().getString("CHIPSCOUNT");
            fromstream=getArguments().getBoolean("fromstream");
        }
        setTitleBarData();
        showHideView();
        try {
            // Both objects must be loaded before the service callback runs loadWebView, which uses
            // them.
            appSettings = ObjectSharedPreference.getObject(AppSettingsBO.class, "appSettingsObject");
            user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
            if (getArguments() != null) {
                amount = getArguments().getDouble("AMOUNT");
                paymentID = (String) getArguments().getString("PAYMENTID");
                chipsCount = (String) getArguments().getString("CHIPSCOUNT");

                    HashMap<String, Object> body = new HashMap<>();
                    HashMap<String, Object> multiPart = new HashMap<>();

                    // Sends "0" when the cached user has no id. A missing cached user makes this
                    // line throw, and the outer catch only logs it.
                    body.put("user_id", user.getId() != null ? user.getId() : "0");
                    body.put("payment_gateway", "paypal");
                    // Creates a transaction on the server before the page opens. An error response
                    // shows the server's message. A success response is parsed as JSON only to
                    // check it is valid; invalid JSON shows the error dialog, and valid JSON opens
                    // the payment page.
                    new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.new_txn, EnumUtils.RequestMethod.POST, body, multiPart, new AsyncResponseCallBack() {
                        @Override
                        public void onTaskComplete(TaskItem taskItem) {
                            if (taskItem != null) {
                                if (taskItem.isError()) {
                                    AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                                } else {
                                    String response = null;
                                    try {
                                        if (taskItem.getResponse() != null) {
                                            response = taskItem.getResponse();
                                            JSONObject jsonObject = new JSONObject(response);
                                            loadWebView();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        showErrorAlert();
                                    }
                                }
                            }
                        }
                    });


            } else {
                // Reached only when the fragment was created without arguments.
                SnackBarUtil.showSnackbar(context, "Something went wrong please try again.", false);
            }
        } catch (Exception ex) {
            LogUtils.e("WebviewFragment", "" + ex.getMessage());
        }

    }
}
