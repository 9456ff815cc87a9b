/*
 * Loads the image from the "IMAGE_URL" argument with Glide into a zoomable view, with a progress
 * bar shown until Glide reports success or failure. On failure Glide shows a placeholder drawable.
 * Download builds a DownloadManager request named after the URL's last path segment and hands it
 * to the system service.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.calrefen.live.R;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.imagezoomview.ZoomageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One moment image full screen, zoomable. The download button saves it to the device's Pictures
 * folder through the system download manager; the close button goes back.
 */
public class UserMomentsImageView extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.imageViewZoom)
    ZoomageView imageViewZoom;
    @BindView(R.id.cancelBTN)
    ImageView cancelBTN;
    @BindView(R.id.downloadBTN)
    ImageView downloadBTN;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Null when no arguments were given; downloadImage then does nothing.
     */
    private String imageUrl;

    public UserMomentsImageView() {
        // Required empty public constructor
    }

    public static UserMomentsImageView newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("IMAGE_URL", imageUrl);
        UserMomentsImageView fragment = new UserMomentsImageView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_moments_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("IMAGE_URL");
        }
        cancelBTN.setOnClickListener(this);
        downloadBTN.setOnClickListener(this);

        // The spinner stays visible until one of the listener methods below hides it.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(this).load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hideProgress();
                        // Returning false lets Glide go on and show the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hideProgress();
                        // Returning false lets Glide put the loaded image into the view itself.
                        return false;
                    }
                })
                .error(R.drawable.place_holder_videos)
                .into(imageViewZoom);
    }

    private void hideProgress() {
        // ButterKnife's unbind nulls bound fields, so a load that ends after the view is gone
        // finds null here and is ignored.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelBTN:
                getActivity().onBackPressed();
                break;

            case R.id.downloadBTN:
                downloadImage();
                break;
        }
    }

    private void downloadImage() {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        try {
            Uri uri = Uri.parse(imageUrl);
            // A URL ending in "/moments/abc.jpg" saves as "abc.jpg"; a URL with no path segment
            // falls back to "moment_" plus the current milliseconds and ".jpg".
            String fileName = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "moment_" + System.currentTimeMillis() + ".jpg";
            // The system shows a notification while downloading and after it finishes, and writes
            // the file into the public Pictures folder.
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only queues the download for the system service, so the toast means the
            // download started, not that it finished.
            downloadManager.enqueue(request);
            Utils.showToast(getActivity(), getString(R.string.download_started));
        } catch (Exception e) {
            // Any failure while building or queueing the request, such as a URI the download
            // manager refuses, ends in an error toast.
            Utils.showToast(getActivity(), getString(R.string.an_error));
        }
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
