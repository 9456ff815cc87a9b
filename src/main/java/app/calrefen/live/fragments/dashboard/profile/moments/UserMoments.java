/*
 * Builds or edits a moment and sends it to the server. The images row and the gallery grid share
 * momentImages: a gallery tap inserts its photo just before the add tile, and pickedPhotos later
 * reads the same list to find what to upload. The check button starts a chain: each picked photo
 * is uploaded to Firebase Storage in turn, each download URL is collected, and the last step posts
 * add_moments. The chain and the post can finish after the view is gone, so every callback checks
 * unbinder, which onDestroyView sets to null. The check button stays disabled until a failure
 * turns it back on, or until success pops the screen.
 */
package app.calrefen.live.fragments.dashboard.profile.moments;

import android.content.pm.PackageManager;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.adapters.ImagesAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileEditFragment;
import app.calrefen.live.fragments.dashboard.profile.ProfileScreens;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.MomentBO;
import app.calrefen.live.items.SharedStoragePhotos;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.KeyboardOp;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomEditText;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes a new moment, or edits one (mode "EDIT" with the moment to change): its text, with a
 * character count, and its images, picked from a gallery panel. The check button posts it.
 * A new moment's images are the photos picked from the gallery panel (the add tile opens it);
 * they are uploaded to storage when the moment is posted. An edit shows the moment's images and
 * changes only its text.
 */
public class UserMoments extends BaseFragment implements View.OnClickListener {

    /**
     * The value of the "MODE" argument. A moment is edited only when the mode equals this and a
     * moment was passed; any other case builds a new moment.
     */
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
    /**
     * Stays MODE_ADD when the arguments carry no "MODE" string.
     */
    private String mode = MODE_ADD;
    /** The moment's images as recyclerViewMomentsImages shows them; a new moment's end with addTile. */
    private final ArrayList<SharedStoragePhotos> momentImages = new ArrayList<>();
    /**
     * Matched by identity (==), not equals. In edit mode it stays null, so no row matches it and
     * no tap opens the gallery.
     */
    private SharedStoragePhotos addTile;
    private ImagesAdapter momentImagesAdapter;

    public UserMoments() {
        // Required empty public constructor
    }

    /** momentBO may be null for a new moment; mode is MODE_EDIT or MODE_ADD. */
    public static UserMoments newInstance(MomentBO momentBO, String mode) {
        // Keys "OBJECT" and "MODE" are read back in onViewCreated. Arguments survive fragment
        // recreation, so they reach a recreated instance too.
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
        // From here until onDestroyView, a non-null unbinder means the bound views exist. The
        // asynchronous callbacks rely on this.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            momentBO = getArguments().getParcelable("OBJECT");
            if (getArguments().getString("MODE") != null) {
                mode = getArguments().getString("MODE");
            }
        }
        // Needs both checks. MODE_EDIT with a null moment gets the new-moment layout, and
        // postMomentNetworkCall applies the same test when it builds the request.
        boolean editing = MODE_EDIT.equals(mode) && momentBO != null;
        ProfileScreens.showToolbar(mToolbarTitle, editing ? R.string.edit : R.string.new_moment, btnBack, messageOptions, btnCheck, this);
        imageGalleryLayout.setVisibility(View.GONE);

        recyclerViewMomentsImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        imageGalleryRV.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // momentImages is a field of the fragment instance. onViewCreated can run again for the
        // same instance, for example when it comes back from the back stack, so the list is
        // cleared to avoid duplicate images.
        momentImages.clear();
        if (editing) {
            // Each URL becomes a display-only entry; an edit never uploads or changes images.
            for (String url : momentBO.getImage_arrsy()) {
                momentImages.add(new SharedStoragePhotos(0, null, 0, 0, Uri.parse(url), null, false));
            }
        } else {
            // The tile shows a drawable through an android.resource URI built from the package
            // name. It starts as the only entry, and picked photos go in before it, so it stays
            // last.
            addTile = new SharedStoragePhotos(0, null, 0, 0, Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.drawable.ic_add_photo), null, false);
            momentImages.add(addTile);
        }
        momentImagesAdapter = new ImagesAdapter(momentImages, getContext(), false);
        momentImagesAdapter.setClickListener(new ImagesAdapter.ClickListeners() {
            @Override
            public void onRowClick(int position) {
                // Only the tile reacts to a tap; tapping a picked or existing image does nothing.
                if (position != RecyclerView.NO_POSITION && momentImages.get(position) == addTile) {
                    openGallery();
                }
            }
        });
        recyclerViewMomentsImages.setAdapter(momentImagesAdapter);

        momentsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, whitespace included, while the posted text is trimmed
                // first.
                alphabetCount.setText(String.valueOf(s.length()));
            }
        });
        momentsText.setText(editing && momentBO.getUser_status_text() != null ? momentBO.getUser_status_text() : "");
        alphabetCount.setText(String.valueOf(momentsText.length()));

        // The toolbar buttons are wired through showToolbar, which receives this listener. Only
        // the gallery panel's back button is wired here.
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
                // Trimming makes whitespace-only text count as empty. The alert appears only when
                // there is neither text nor a picked photo.
                String text = momentsText.getText() != null ? momentsText.getText().toString().trim() : "";
                if (TextUtils.isEmpty(text) && pickedPhotos().isEmpty()) {
                    AlertOP.showAlert(getActivity(), null, getString(R.string.whats_on_your_mind));
                } else {
                    // Disabled so a second tap cannot start a second upload chain. uploadFailed
                    // and a server error turn it back on; success leaves the screen.
                    btnCheck.setEnabled(false);
                    // Starts the chain at the first picked photo with an empty URL list. With no
                    // picked photos, it posts at once.
                    uploadImagesThenPost(text, 0, new ArrayList<>());
                }
                break;
        }
    }

    /** The gallery panel, once the storage permission is granted; else the permission is asked for. */
    private void openGallery() {
        KeyboardOp.hide(getActivity());
        // If permission is missing, the panel opens later from onRequestPermissionsResult, and
        // only when the user grants it.
        if (ProfileEditFragment.isPermissionGranted(getActivity())) {
            showGallery();
        } else {
            ProfileEditFragment.takePermission(getActivity());
        }
    }

    /** The recent photos in a grid; a tap adds that photo to the moment and closes the panel. */
    private void showGallery() {
        // A null result is treated as an empty grid.
        ArrayList<SharedStoragePhotos> photos = ProfileEditFragment.loadPhotosFromExternalStorage(getContext());
        final ImagesAdapter adapter = new ImagesAdapter(photos != null ? photos : new ArrayList<>(), getContext(), false);
        adapter.setClickListener(new ImagesAdapter.ClickListeners() {
            @Override
            public void onRowClick(int position) {
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Inserts at the tile's current index, which pushes the tile one place right. With
                // the tile at 0, the first pick lands at 0 and the tile moves to 1; the next pick
                // lands at 1. Picking the same photo twice adds it twice.
                momentImages.add(momentImages.indexOf(addTile), adapter.getItems().get(position));
                momentImagesAdapter.notifyDataSetChanged();
                imageGalleryLayout.setVisibility(View.GONE);
            }
        });
        imageGalleryRV.setAdapter(adapter);
        imageGalleryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request can be answered after the view is gone; the unbinder check keeps showGallery
        // away from unbound views.
        if (requestCode == ProfileEditFragment.READ_IMAGE_CODE && unbinder != null) {
            // An empty grantResults, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showGallery();
            } else {
                Utils.showToast(getActivity(), getString(R.string.image_library_permission_not_granted));
            }
        }
    }

    /** The photos picked from the gallery for a new moment (not yet uploaded). */
    private ArrayList<SharedStoragePhotos> pickedPhotos() {
        ArrayList<SharedStoragePhotos> picked = new ArrayList<>();
        for (SharedStoragePhotos photo : momentImages) {
            // Only entries with a file path are counted as picked and uploaded.
            if (photo.getfilePath() != null) {
                picked.add(photo);
            }
        }
        return picked;
    }

    /**
     * Uploads the picked photos from index on to storage (moment_images/, named like the profile
     * pictures), one after another, collecting their download URLs, then posts the moment.
     */
    private void uploadImagesThenPost(String text, int index, ArrayList<String> imageUrls) {
        // Recomputed from momentImages at every step. With two picked photos: step 0 uploads the
        // first, its URL success calls step 1, and step 2 equals the size, so the post goes out
        // with two URLs.
        ArrayList<SharedStoragePhotos> picked = pickedPhotos();
        if (index == picked.size()) {
            postMomentNetworkCall(text, imageUrls);
            return;
        }
        // Each file name takes the signed-in user's id, the current time in milliseconds and the
        // index. The second photo ends in "_1.jpg", so photos of one post cannot share a name.
        UserBO user = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        StorageReference reference = FirebaseStorage.getInstance().getReference()
                .child("moment_images/" + user.id + "_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            // Opening the stream throws FileNotFoundException, an IOException, when the path
            // cannot be read. The catch below reports it like an upload failure.
            reference.putStream(new FileInputStream(new File(picked.get(index).getfilePath())))
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot snapshot) {
                            // The download URL is requested only after the upload itself has
                            // succeeded.
                            reference.getDownloadUrl()
                                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                                        @Override
                                        public void onSuccess(Uri uri) {
                                            // If the view is gone, the chain stops here and
                                            // nothing is posted.
                                            if (unbinder != null) {
                                                imageUrls.add(uri.toString());
                                                uploadImagesThenPost(text, index + 1, imageUrls);
                                            }
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            // A failure at either stage ends the chain; later
                                            // photos are not uploaded and the moment is not
                                            // posted.
                                            uploadFailed(e);
                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            uploadFailed(e);
                        }
                    });
        } catch (IOException e) {
            uploadFailed(e);
        }
    }

    private void uploadFailed(Exception e) {
        LogUtils.e("UserMoments", "" + e.getMessage());
        // Logging always happens, but the button and alert are touched only while the view is
        // bound.
        if (unbinder != null) {
            btnCheck.setEnabled(true);
            AlertOP.showAlert(getActivity(), null, getString(R.string.an_error));
        }
    }

    /**
     * Posts the moment (add_moments): a new one with its text and image URLs (image_arrsy, a JSON
     * array), or in MODE_EDIT the changed momentBO (its id) with its text, then goes back to the
     * list, which loads it again.
     */
    private void postMomentNetworkCall(String text, ArrayList<String> imageUrls) {
        HashMap<String, Object> body = new HashMap<>();
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("token", UserSharedPreference.readUserToken());
        body.put("user_status_text", text);
        // An edit sends only the id and the new text, never image_arrsy. A new moment sends the
        // URLs as a JSON array string, which is "[]" when no photo was picked.
        if (MODE_EDIT.equals(mode) && momentBO != null) {
            body.put("id", "" + momentBO.getMoment_id());
        } else {
            body.put("image_arrsy", new JSONArray(imageUrls).toString());
        }
        new WebServicesVolleyTask(getActivity(), true, "", EnumUtils.ServiceName.add_moments, EnumUtils.RequestMethod.POST, body, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem responseObject) {
                // A late answer after the view is destroyed is dropped, so btnCheck and
                // getActivity are not used then.
                if (responseObject == null || unbinder == null) {
                    return;
                }
                // On an error the button is turned back on, so the same text and photos can be
                // sent again.
                if (responseObject.isError()) {
                    btnCheck.setEnabled(true);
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
            // Nulling after unbind is what signals the pending callbacks that the views are gone.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
