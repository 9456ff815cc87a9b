/*
 * Loads one web page, given by URL and title through the arguments bundle, into a WebView beneath
 * a toolbar. newInstance packs link, title and fromStream into the arguments. onViewCreated binds
 * the views, reads the arguments back and calls initWebView, which configures the WebView and
 * starts the load. The progress bar follows the page's start and finish callbacks. The back button
 * either posts a bus event or presses back on the activity, and onDestroyView stops loading and
 * drops every view reference.
 */
package app.calrefen.live.fragments.dashboard.ranking;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

/**
 * Shows one web page in the app under a toolbar with its title and a back button. Opened from the
 * live screen (fromStream), back returns to the live stream; otherwise it leaves this page.
 */
public class GeneralWebViewFragment extends BaseFragment implements View.OnClickListener {

    private ImageView btnBack;
    private TextView mToolbarTitle;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Defaults used when the fragment has no arguments bundle; with them an empty link loads
     * nothing and the toolbar title is blank.
     */
    private String link = "";
    private String title = "";
    private boolean fromStream = false;

    public static GeneralWebViewFragment newInstance(String link, String title, Boolean fromStream) {
        GeneralWebViewFragment fragment = new GeneralWebViewFragment();
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putString("title", title);
        // A null Boolean is stored as false, so the flag is always present as a plain boolean for
        // a fragment built here.
        args.putBoolean("fromStream", fromStream != null && fromStream);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_general_web_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnBack = view.findViewById(R.id.btnBack);
        mToolbarTitle = view.findViewById(R.id.mToolbarTitle);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);

        if (getArguments() != null) {
            // getString with a default returns the default both when the key is missing and when
            // null was stored, so a null link or title passed to newInstance becomes empty here.
            link = getArguments().getString("link", "");
            title = getArguments().getString("title", "");
            fromStream = getArguments().getBoolean("fromStream");
        }

        mToolbarTitle.setText(title);
        btnBack.setOnClickListener(this);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links inside the page stay in this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The null check covers callbacks that arrive after onDestroyView has cleared
                // progressBar.
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });
        // With an empty link nothing is loaded, so neither page callback runs and the progress bar
        // keeps whatever visibility the layout gives it.
        if (link != null && !link.isEmpty()) {
            webView.loadUrl(link);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            if (fromStream) {
                // Instead of a back press, the message BACKTOLIVE goes out on the global bus, and
                // what happens next is left to whoever receives it.
                GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Any page still loading is stopped before the reference is dropped. The fields are then
        // nulled so the fragment, which can outlive its view on the back stack, keeps none of the
        // destroyed layout's views.
        if (webView != null) {
            webView.stopLoading();
        }
        btnBack = null;
        mToolbarTitle = null;
        webView = null;
        progressBar = null;
        super.onDestroyView();
    }
}
