/*
 * Lets the signed-in user edit nickname, status text and gender and replace the profile picture.
 * The user is read from shared preferences when the view is created, shown in the header and
 * fields, edited through small text dialogs, and posted to the update-profile service; the user
 * object in the reply replaces the stored copy. A new picture comes from ImagePicker (camera or
 * gallery) or from an in-app grid of recent photos, is uploaded to object storage with temporary
 * credentials or to Firebase Storage, and its URL is then posted to the profile-image service.
 * selectedImagePath and userBO are the shared state of that chain: the path must be set and userBO
 * non-null before updateImageNetworkCall runs, since userBO's id names the uploaded file.
 */
package app.calrefen.live.fragments.dashboard.profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.Constants;
import app.calrefen.live.R;
import app.calrefen.live.adapters.ImagesAdapter;
import app.calrefen.live.fragments.abstracts.BaseFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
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
import app.calrefen.live.utils.animations.Animations;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class ProfileEditFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes kept as public constants; of these four, only READ_IMAGE_CODE is used by the
     * code here, for the storage-permission request and its answer.
     */
    public static final int IMAGE_CAPTURE = 101;
    public static final int READ_IMAGE_CODE = 105;
    /**
     * Tells initTextDialog which field the dialog's text goes to; any value other than USERNAME
     * writes the status field.
     */
    public static final int USERNAME = 1;
    public static final int STATUS_TEXT = 2;

    /**
     * Created on the first showProgress call and reused afterwards, so every hideProgress call
     * closes the same dialog.
     */
    private ProgressDialog pDialog = null;

    @BindView(R.id.btnBackFront)
    LinearLayout btnBackFront;
    @BindView(R.id.toolbarBackground)
    View toolbarBackground;
    @BindView(R.id.includedLayoutPopup)
    View includedLayoutPopup;
    @BindView(R.id.btnSettings)
    ImageView btnSettings;
    @BindView(R.id.mProfileImageView)
    ImageView mProfileImageView;
    @BindView(R.id.nicknameTextView)
    TextView nicknameTextView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;
    @BindView(R.id.genderTextView)
    TextView genderTextView;
    @BindView(R.id.levelCountTextView)
    TextView levelCountTextView;
    @BindView(R.id.fanBaseCountTextView)
    TextView fanBaseCountTextView;
    @BindView(R.id.followCountTextView)
    TextView followCountTextView;
    @BindView(R.id.profileParentFrame01)
    LinearLayout profileParentFrame01;
    @BindView(R.id.profileParentFrame02)
    LinearLayout profileParentFrame02;
    @BindView(R.id.profileParentFrame03)
    LinearLayout profileParentFrame03;
    @BindView(R.id.profileNameTextView)
    CustomTextView profileNameTextView;
    @BindView(R.id.profileIDTextView)
    CustomTextView profileIDTextView;
    @BindView(R.id.tv_photo_gallery)
    CustomTextView tv_photo_gallery;
    @BindView(R.id.tv_take_photo)
    CustomTextView tv_take_photo;
    @BindView(R.id.imageGalleryLayout)
    LinearLayout imageGalleryLayout;
    @BindView(R.id.imageGalleryRV)
    RecyclerView imageGalleryRV;
    @BindView(R.id.btnGalleryBack)
    ImageView btnGalleryBack;

    /**
     * Local file path the uploads read from; the picker result, the photo grid and
     * uploadProfilePicture each set it before updateImageNetworkCall starts.
     */
    String selectedImagePath = "";
    /**
     * Loaded from preferences under "userObject" and replaced by the user object in each
     * successful server reply.
     */
    private UserBO userBO;
    private Context context;
    Animations popupAnimations;
    /**
     * True while the photo-source popup is scaled in; onActivityResult clears it when a picker
     * returns.
     */
    boolean isPopupVisible = false;
    boolean isPhotoPickPending = false;
    private int choice;
    private static final String TAG = "Yume";
    /**
     * Permission request codes that onRequestPermissionsResult answers by opening the camera or
     * the photo library.
     */
    public static final int IMAGE_CAPTURE_REQUEST_CODE = 202;
    public static final int CAMERA_REQUEST_CODE = 203;
    public static final int CHOOSE_PHOTO_VIDEO_REQUEST_CODE = 204;
    private Uri outputUri;

    public String photoFileName = "photo.jpg";

    public static final int IMAGE_LIBRARY = 102;
    private Bitmap tempBitmap;
    private Uri outputFileUri;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1034;

    /** Runs once a picture uploaded through uploadProfilePicture is stored on the user. */
    private Runnable onPictureStored;

    public ProfileEditFragment() {
        // Required empty public constructor
    }

    /**
     * Uploads the image file at path as the stored user's new picture, as a pick on this screen
     * does, for a screen with a picker of its own. onStored runs once the updated user is stored.
     */
    public static void uploadProfilePicture(Context context, String path, Runnable onStored) {
        // The instance is not added to any screen; it only carries context, user, path and
        // callback through the same upload chain a pick on this screen uses, so context must be
        // set here because onCreateView never runs for it.
        ProfileEditFragment uploader = new ProfileEditFragment();
        uploader.context = context;
        uploader.userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        uploader.selectedImagePath = path;
        uploader.onPictureStored = onStored;
        // Shows the progress dialog on the given context and starts the upload; the rest happens
        // in the asynchronous callbacks.
        uploader.updateImageNetworkCall();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);

        // Kept for dialogs, alerts, progress and network tasks, all of which use this context
        // rather than getActivity().
        context = inflater.getContext();
        return view;
    }

    public static ProfileEditFragment newInstance() {
        // The bundle is empty; the fragment reads nothing from arguments and takes the user from
        // preferences instead.
        Bundle args = new Bundle();
        ProfileEditFragment fragment = new ProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs ButterKnife binding first, since every field used here is null until bound; also
     * creates the Animations object the photo popup relies on, so the popup only works after this
     * has run.
     */
    private void initViews() {
        btnBackFront.setOnClickListener(this);
        toolbarBackground.setBackground(context.getResources().getDrawable(R.color.white));
        profileParentFrame03.setOnClickListener(this);
        btnSettings.setOnClickListener(this);
        // The toolbar's settings button is reused as the save button on this screen, so its click
        // sends the profile update.
        btnSettings.setImageDrawable(context.getResources().getDrawable(R.drawable.save_icon));
        mProfileImageView.setOnClickListener(this);
        tv_photo_gallery.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        nicknameTextView.setOnClickListener(this);
        statusTextView.setOnClickListener(this);
        popupAnimations = new Animations();
    }

    /**
     * Fills the header and editable fields from userBO; counters and picture are set only when
     * progress details are present. Any exception, such as a null username reaching toUpperCase,
     * is logged and leaves the remaining views as they were.
     */
    private void populateUserProfileData() {
        try {
            if (userBO != null) {

                profileNameTextView.setText(userBO.getUsername().toUpperCase());
                // ID label is the string resource, a space, then the numeric id.
                profileIDTextView.setText(getString(R.string.yume_id_no) + " " + userBO.getId());
                nicknameTextView.setText(userBO.username);
                statusTextView.setText(userBO.statusText);
                genderTextView.setText(userBO.gender);

                if (userBO.userProgressDetailBO != null) {
                    // Appending "" turns the number into text; passing an int straight to setText
                    // would be taken as a string resource id.
                    levelCountTextView.setText(userBO.userProgressDetailBO.getUser_level() + "");
                    fanBaseCountTextView.setText(userBO.userProgressDetailBO.getTotalFollowers() + "");
                    followCountTextView.setText(userBO.userProgressDetailBO.getTotalFollowings() + "");
                    Utils.setImageRounded(mProfileImageView, userBO.getProfilePictureUrl(), getActivity());
                }
            }
        } catch (Exception e) {
            LogUtils.e("populateUserProfileData", "" + e.getMessage());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        try {
            // If reading the stored user fails, userBO stays null and populateUserProfileData then
            // changes nothing.
            userBO = ObjectSharedPreference.getObject(UserBO.class, "userObject");
        } catch (Exception e) {
            LogUtils.e("UserProfileScrollViewFragment", "" + e.getMessage());
        }
        Log.d(TAG, "Activity" + getActivity().toString());

        // Click handlers are wired before the data is shown; both need the bound views from the
        // line above.
        initViews();
        populateUserProfileData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click on this screen by view id; views not listed are ignored.
        switch (v.getId()) {
            case R.id.btnBackFront:
                getActivity().onBackPressed();
                break;
            case R.id.nicknameTextView:
                initTextDialog(USERNAME);
                break;
            case R.id.statusTextView:
                initTextDialog(STATUS_TEXT);
                break;
            case R.id.profileParentFrame03:
                // Toggles between two literals: "female" becomes "male", and anything else,
                // including an empty field, becomes "female".
                if (genderTextView.getText().toString().equals("female")) {
                    genderTextView.setText("male");
                } else {
                    genderTextView.setText("female");
                }
                break;
            case R.id.btnSettings:
                // Only the nickname is required; status text and gender are sent as they are, even
                // when empty.
                if (!nicknameTextView.getText().toString().isEmpty()) {
                    updateUserProfileNetworkCall();
                } else {
                    AlertOP.showAlert(context, "Error", "Please enter nickname");
                }
                break;
            case R.id.mProfileImageView:
                KeyboardOp.hide(context);
                // Records the popup as open so checkIfPopupVisible knows to run the closing
                // animation.
                isPopupVisible = true;
                popupAnimations.performScaleAnimation(includedLayoutPopup, 0.5f, 0.0f);
                break;
            case R.id.tv_photo_gallery: {
                isPhotoPickPending = true;
                // Without the storage permission it is asked for first; its answer opens the photos.
                if (isPermissionGranted(getActivity())) {
                    choosePhotoFromLibrary();
                } else {
                    takePermission(getActivity());
                }

                break;
            }
            case R.id.tv_take_photo: {
                // The camera picker starts here with no permission check on this screen.
                isPhotoPickPending = true;
                capturePhoto();

                break;
            }
        }
    }

    /**
     * Posts the text now shown in the three views, not userBO's fields, so dialog edits not yet
     * saved are what the server receives. A reply with a "success" key has its "User" JSON parsed
     * by Gson into userBO and saved under "userObject", the key onViewCreated reads; a reply
     * without that key changes nothing. Service errors are shown as an alert, while parse failures
     * are only printed. The views are not refreshed, since they already show what was sent.
     */
    private void updateUserProfileNetworkCall() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> headers = new HashMap<String, Object>();

        params.put("username", nicknameTextView.getText().toString());
        params.put("status_text", statusTextView.getText().toString());
        params.put("gender", genderTextView.getText().toString());

        // The stored session token is sent as a header with every profile call in this class.
        headers.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.updateprofile, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {

                if (taskItem != null) {

                    if (taskItem.isError()) {
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    } else {
                        try {
                            if (taskItem.getResponse() != null) {
                                JSONObject jObj = new JSONObject(taskItem.getResponse());
                                if (jObj.has("success")) {
                                    Gson gson = new Gson();
                                    userBO = gson.fromJson(jObj.get("User").toString(), UserBO.class);
                                    ObjectSharedPreference.saveObject(userBO, "userObject");
                                    AlertOP.showAlert(context, "Profile Update", "You have successfully update your profile");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Static so other screens can check the same permission; only READ_EXTERNAL_STORAGE is tested.
     */
    public static Boolean isPermissionGranted(Activity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens a dialog whose input starts empty; OK copies its text, even an empty one, into the
     * chosen field, while close or a touch outside leaves the field unchanged. An empty nickname
     * written here is caught later by the save check.
     */
    private void initTextDialog(int type) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_text_input);
        dialog.setCanceledOnTouchOutside(true);
        // Clears the default window background so only the layout's own drawing shows.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText contentEditText = dialog.findViewById(R.id.textcontent);
        ImageView closeButton = dialog.findViewById(R.id.closebtn);
        TextView okButton = dialog.findViewById(R.id.okbtn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == USERNAME) {
                    nicknameTextView.setText(contentEditText.getText().toString());
                } else {
                    statusTextView.setText(contentEditText.getText().toString());
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The context argument is used only when the dialog is first created; later calls reshow the
     * same dialog.
     */
    private void showProgress(Context context) {
        if (pDialog == null)
            pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading please wait... ");
        pDialog.setIndeterminate(true);
        pDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so several failure paths may
     * call it in turn.
     */
    private void hideProgress() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Closes the popup with the same animation call used to open it, and only when the flag says
     * it is open.
     */
    private void checkIfPopupVisible() {
        if (isPopupVisible) {
            isPopupVisible = false;
            popupAnimations.performScaleAnimation(includedLayoutPopup, 0.5f, 0.0f);
        }
    }

    /**
     * Gallery-only picker with cropping, compression and a 1080 by 1080 size limit, the same
     * settings capturePhoto uses; ImagePicker reports back with ImagePicker.REQUEST_CODE, the case
     * onActivityResult handles.
     */
    private void choosePhotoFromLibrary() {
        ImagePicker.with(getActivity())
                .crop()
                .galleryOnly()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    /**
     * The answer is delivered with READ_IMAGE_CODE, which onRequestPermissionsResult uses to open
     * a photo source.
     */
    public static void takePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                READ_IMAGE_CODE);
    }

    /**
     * Camera-only counterpart of choosePhotoFromLibrary with identical crop and size settings.
     */
    private void capturePhoto() {
        ImagePicker.with(getActivity())
                .crop()
                .cameraOnly()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .start();
    }

    /**
     * Only ImagePicker's request code is handled. On success the chosen Uri is shown at once as a
     * circular crop, its path is resolved and the upload begins; RESULT_ERROR shows the library's
     * error text, and any other result, such as a back press, shows a cancel toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isPopupVisible = false;
        Log.d("IMAGE", "RC" + requestCode);
        Log.d("IMAGE", "RC2" + resultCode);
        Log.d("IMAGE", "D" + data);
        switch (requestCode) {
            case ImagePicker.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Uri fileUri = data.getData();

                    // The path must be set before updateImageNetworkCall, which opens the file at
                    // this path.
                    selectedImagePath = getRealPathFromURI(fileUri);
                    Glide.with(getActivity()).load(fileUri).centerCrop().circleCrop().into(mProfileImageView);
                    updateImageNetworkCall();

                } else if (resultCode == ImagePicker.RESULT_ERROR) {
                    Toast.makeText(getActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Task Cancelled", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Queries the Uri's provider; when no cursor comes back the Uri's own path part is returned as
     * is. Otherwise the first row is read and the cursor is closed before returning.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            String path = cursor.getString(index);
            cursor.close();

            return path;
        }
    }

    /**
     * Reports whether the device has a front camera feature.
     */
    private boolean hasCamera() {
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system content picker limited to images; its result arrives with IMAGE_LIBRARY.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, IMAGE_LIBRARY);
    }

    /**
     * Asks the server's upload-file service for temporary credentials (AccessKeyId,
     * AccessKeySecret, SecurityToken under Response.Credentials), builds an OSS client with them
     * and uploads the file at selectedImagePath into the bucket named in preferences. On success
     * the progress dialog closes and the object's public URL goes to
     * updateProfileImageNetworkCall; on upload failure the dialog closes and the error is only
     * logged, with no alert.
     */
    private void prepareStorageUploadNetworkCall() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> headers = new HashMap<String, Object>();
        headers.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.uploadfile, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {

                if (taskItem != null) {

                    if (taskItem.isError()) {
                        hideProgress();
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    } else {
                        try {
                            if (taskItem.getResponse() != null) {
                                JSONObject jObj = new JSONObject(taskItem.getResponse());
                                if (jObj.has("Response")) {
                                    JSONObject response = jObj.getJSONObject("Response");
                                    OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(response.getJSONObject("Credentials").getString("AccessKeyId"), response.getJSONObject("Credentials").getString("AccessKeySecret"), response.getJSONObject("Credentials").getString("SecurityToken"));
                                    OSS oss = new OSSClient(getActivity(), "oss-ap-southeast-1.aliyuncs.com", credentialProvider);
                                    // Object key from user id and current milliseconds, so each
                                    // upload gets a fresh key; a user with id 42 at time 1234567
                                    // gives profile_images/42_1234567.jpg.
                                    String filePath = "profile_images/" + userBO.id + "_" + System.currentTimeMillis() + ".jpg";
                                    PutObjectRequest put = new PutObjectRequest(UserSharedPreference.readBucketName(), filePath, selectedImagePath);
                                    // Asynchronous Upload Method
                                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                        @Override
                                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                            // Progress is only logged; the progress dialog stays
                                            // indeterminate.
                                            Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                                        }
                                    });
                                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                        @Override
                                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                            Log.d("PutObject", "UploadSuccess");

                                            Log.d("ETag", result.getETag());
                                            Log.d("RequestId", result.getRequestId());

                                            hideProgress();
                                            // The public URL is the fixed base address followed by
                                            // the same key used for the upload.
                                            updateProfileImageNetworkCall("https://media-bucket.example/" + filePath);
                                        }

                                        @Override
                                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                            // Request failed
                                            hideProgress();
                                            if (clientException != null) {
                                                // Client-side exception, such as network exception
                                                clientException.printStackTrace();
                                            }
                                            if (serviceException != null) {
                                                // Service exception
                                                Log.e("ErrorCode", serviceException.getErrorCode());
                                                Log.e("RequestId", serviceException.getRequestId());
                                                Log.e("HostId", serviceException.getHostId());
                                                Log.e("RawMessage", serviceException.getRawMessage());
                                            }
                                        }
                                    });


                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows progress, then picks a storage backend by the flag in Constants. The Firebase branch
     * uploads a stream of the file under the same key pattern as the other branch, then asks for
     * its download URL. A missing file fails when the stream opens, and that IOException closes
     * the progress dialog; upload and URL failures also close it.
     */
    private void updateImageNetworkCall() {
        showProgress(context);

        if (Constants.APP_HUAWEI) {
            prepareStorageUploadNetworkCall();
        } else {
            // Key example: user id 42 at time 1234567 gives the object
            // profile_images/42_1234567.jpg.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("profile_images/" + userBO.id + "_" + System.currentTimeMillis() + ".jpg");
            InputStream stream = null;
            try {
                stream = new FileInputStream(new File(selectedImagePath));

                storageReference.putStream(stream).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        hideProgress();
                    }
                }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        // Get a URL to the uploaded content
                        storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                Log.d(TAG, "" + uri);
                                // Rebuilds the URL from the Firebase Storage host, the decoded Uri
                                // path and alt=media: a path ending
                                // /o/profile_images/42_1234567.jpg becomes
                                // /o/profile_images%2F42_1234567.jpg?alt=media, re-encoding the
                                // slash after the folder; the download URL's own query string is
                                // not carried over.
                                updateProfileImageNetworkCall("https://firebasestorage.googleapis.com" + uri.getPath().replace("profile_images/", "profile_images%2F") + "?alt=media");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                hideProgress();
                            }
                        });
                    }
                });
            } catch (IOException e) {
                hideProgress();
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the picture URL as profile_picture. Any reply with a body closes the progress dialog;
     * one carrying "success" also replaces and stores the user, shows an alert, refreshes the
     * views and finally runs onPictureStored, so the callback never runs after an error reply.
     */
    private void updateProfileImageNetworkCall(String downloadUrl) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> headers = new HashMap<String, Object>();

        params.put("profile_picture", downloadUrl);

        headers.put("token", UserSharedPreference.readUserToken());

        new WebServicesVolleyTask(context, false, "", EnumUtils.ServiceName.updateProfileImage, EnumUtils.RequestMethod.POST, params, headers, new AsyncResponseCallBack() {
            @Override
            public void onTaskComplete(TaskItem taskItem) {

                if (taskItem != null) {

                    if (taskItem.isError()) {
                        hideProgress();
                        AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
                    } else {
                        try {
                            if (taskItem.getResponse() != null) {
                                hideProgress();
                                JSONObject jObj = new JSONObject(taskItem.getResponse());
                                if (jObj.has("success")) {
                                    Gson gson = new Gson();
                                    userBO = gson.fromJson(jObj.get("User").toString(), UserBO.class);
                                    ObjectSharedPreference.saveObject(userBO, "userObject");
                                    AlertOP.showAlert(context, "Profile Update", "You have successfully update your profile");
                                    // Refreshing redraws the picture from the URL the server now
                                    // holds, replacing the local preview set in onActivityResult.
                                    populateUserProfileData();
                                    if (onPictureStored != null) {
                                        onPictureStored.run();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each case decides from the first grant result only. The two camera codes open the camera,
     * the library code opens the gallery picker, and READ_IMAGE_CODE opens a photo source or, when
     * denied, asks for the permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case IMAGE_CAPTURE_REQUEST_CODE: {
                boolean permission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (permission) {
                    capturePhoto();
                } else {
                    Utils.showToast(getActivity(), getString(R.string.camera_permission_not_granted));
                }
                break;
            }
            case CAMERA_REQUEST_CODE: {
                boolean permission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (permission) {
                    capturePhoto();
                } else {
                    Utils.showToast(getActivity(), getString(R.string.camera_permission_not_granted));
                }
                break;
            }
            case CHOOSE_PHOTO_VIDEO_REQUEST_CODE: {
                boolean permission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (permission) {
                    choosePhotoFromLibrary();
                } else {
                    Utils.showToast(getActivity(), getString(R.string.image_library_permission_not_granted));
                }
                break;
            }
            case READ_IMAGE_CODE:
                boolean permission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (permission) {
                    // Up to API 28 the system content picker is opened. From API 29 an in-app grid
                    // of recent photos is shown instead. loadPhotosFromExternalStorage returns
                    // null only below API 26, so on this branch it always returns a list.
                    if (Build.VERSION.SDK_INT <= 28) {
                        pickImageFromGallery();
                    } else {
                        // From API 29 the grid is filled from recent photos; a user who picks
                        // nothing leaves selectedImagePath unchanged.
                        ArrayList<SharedStoragePhotos> photos = loadPhotosFromExternalStorage(context);
                        Log.d("ImagesCount", "" + photos.size());
                        // Four columns, scrolling vertically.
                        imageGalleryRV.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
                        final ImagesAdapter adapter = new ImagesAdapter(photos, context, false);

                        imageGalleryRV.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        adapter.setClickListener(new ImagesAdapter.ClickListeners() {
                            @Override
                            public void onRowClick(int position) {
                                // Uses the file path read from the media store's DATA column;
                                // unlike the picker path, no preview is drawn before the upload
                                // starts.
                                selectedImagePath = photos.get(position).getfilePath();
                                imageGalleryLayout.setVisibility(View.GONE);
                                updateImageNetworkCall();
                                Log.d("ImagesClick", "ImagesClick" + position);
                            }
                        });

                        btnGalleryBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the grid without starting an upload.
                                imageGalleryLayout.setVisibility(View.GONE);
                            }
                        });
                        imageGalleryLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    takePermission(getActivity());
                }
                break;
        }
    }


    /**
     * Queries the media store for images added within the last calendar month, newest by date
     * taken first, and turns each row into a SharedStoragePhotos holding id, name, size, a content
     * Uri and the file path, with the last flag false. Below API 26 nothing is queried and null is
     * returned.
     */
    public static ArrayList<SharedStoragePhotos> loadPhotosFromExternalStorage(Context context) {
        String[] projection;
        ArrayList<SharedStoragePhotos> photoAlbum;
        projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.DATA};


        // Starts empty, so a query with no matching rows returns an empty list rather than null.
        photoAlbum = new ArrayList<SharedStoragePhotos>();

        Bundle queryArgs = new Bundle();
        queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 100);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_ADDED);
        queryArgs.putString(ContentResolver.QUERY_ARG_SORT_DIRECTION, "desc");

        Date currentDate = new Date();

        Calendar prevMonth = Calendar.getInstance();
        prevMonth.setTime(currentDate);
        // The cutoff is one calendar month before now, read from the Calendar rather than from a
        // fixed number of days.
        prevMonth.add(Calendar.MONTH, -1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContentResolver resolver = context.getContentResolver();
            // date_added is stored in seconds, hence the division by 1000; a cutoff of
            // 2,592,000,000 ms is passed as the string "2592000".
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "date_added>=?",
                    new String[] {"" + prevMonth.getTimeInMillis() / 1000}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            // Try-with-resources on the existing cursor closes it even when a column lookup
            // throws.
            try (cursor) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a projected column is
                // absent, ending the loop before any row is read.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
                int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
                int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String displayName = cursor.getString(displayNameColumn);
                    int width = cursor.getInt(widthColumn);
                    int height = cursor.getInt(heightColumn);

                    // Content Uri is the external images Uri with the row id appended, so id 57
                    // gives that Uri followed by /57.
                    Uri contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    String filePath = cursor.getString(pathColumn);
                    SharedStoragePhotos albumItem =new SharedStoragePhotos(id,displayName,width,height,contentUri,filePath,false);
                    photoAlbum.add(albumItem);
                }
            }
            return photoAlbum;
        }
        // Reached only below API 26, where the query above is skipped.
        return null;
    }

}
