/*
 * Shows a bottom-sheet profile card for either a user or a stream's broadcaster, chosen by the
 * integer type given to newInstance; any type other than TYPE_USERBO reads the stream's
 * user_details. setupDialog inflates the layout, binds views, restores the user or stream from the
 * arguments, then initViews wires the clicks and hides the block button for the logged-in user,
 * and populateUserProfileData fills in the fields. A click either dismisses and posts a block
 * message on the event bus, sends a follow or unfollow request whose callback updates the
 * is_follow flag, topic subscription and button style, or opens another fragment inside
 * GoLiveStreamActivity.
 */
package app.calrefen.live.utils.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.home.broadcasters.BroadcastersFragment;
import app.calrefen.live.fragments.dashboard.profile.UserActions;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.items.UserBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.tasks.WebServicesVolleyTask;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.EnumUtils;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.SnackBarUtil;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.WebServiceUtils;
import app.calrefen.live.utils.customviews.CustomTextView;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;
import app.calrefen.live.utils.sharedpreferences.ObjectSharedPreference;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for all four clickable views, dispatching on view ID in onClick.
 */
public class GoLiveHomeProfileDialog extends BottomSheetDialogFragment implements View.OnClickListener {
   /**
    * Read from ObjectSharedPreference in initViews; its id decides whether the block button shows
    * and whether following is allowed.
    */
   UserBO loggedInUser;
   /**
    * Set only when type is not TYPE_USERBO; its user_details then supplies every displayed value
    * and the follow target.
    */
   StreamBO stream;
   /**
    * Set only when type is TYPE_USERBO; it is the object whose is_follow flag the follow callback
    * rewrites.
    */
   UserBO user;
   @BindView(R.id.btnBlockUser)
   ImageView btnBlockUser;
   @BindView(R.id.diamondsCountBoxTextView)
   CustomTextView diamondsCountBoxTextView;
   @BindView(R.id.followArtistParent)
   LinearLayout followArtistParent;
   @BindView(R.id.followTextView)
   TextView followTextView;
   @BindView(R.id.mProfileImageView)
   ImageView mProfileImageView;
   @BindView(R.id.profileIDTextView)
   CustomTextView profileIDTextView;
   @BindView(R.id.profileNameTextView)
   CustomTextView profileNameTextView;
   @BindView(R.id.profileParent)
   LinearLayout profileParent;
   @BindView(R.id.topSpenderIV)
   ImageView topSpenderIV;
   @BindView(R.id.userLevelBoxTextView)
   CustomTextView userLevelBoxTextView;
   /**
    * Within this class only TYPE_USERBO is ever compared, so every other value takes the stream
    * path; the full value is also passed on to FanProfileViewFragment.
    */
   public static int TYPE_USERBO = 1;
   public static int TYPE_STREAMBO = 2;
   public static int TYPE_MOMENTBO = 3;
   public static int TYPE_COMMENTBO = 4;
   public static int TYPE_LIKEDBO = 5;
   public static int TYPE_BLOCK_USERBO = 6;
   boolean initialized = false;
   private final String TAG = "Yume";
   /**
    * Defaults to TYPE_USERBO, which stays in force if the fragment has no arguments.
    */
   private int type = TYPE_USERBO;
   /**
    * Dismisses the fragment once the sheet reports STATE_HIDDEN. Without this, swiping the sheet away
    * would leave the fragment attached.
    */
   private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      }

      // Other states, such as collapsed or expanded, are ignored.
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
         if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            GoLiveHomeProfileDialog.this.dismiss();
         }

      }
   };

   /**
    * Opens a manufacturer-specific autostart settings screen chosen by Build.MANUFACTURER,
    * compared case-insensitively against five names; for any other maker the intent is left with
    * no component.
    */
   private void addAutoStartup() {
      try {
         Intent intent = new Intent();
         String manufacturer = Build.MANUFACTURER;
         if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
         } else if ("oppo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
         } else if ("vivo".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
         } else if ("Letv".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
         } else if ("Honor".equalsIgnoreCase(manufacturer)) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
         }

         // The activity is started only when the package manager resolves at least one match, so a
         // screen missing on this device leads to no launch instead of an
         // ActivityNotFoundException.
         List<ResolveInfo> activities = this.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
         if (activities.size() > 0) {
            this.startActivity(intent);
         }
      } catch (Exception e) {
         // Any failure, including a missing context after the fragment detaches, is only logged,
         // so the follow flow carries on.
         Log.e("exc", String.valueOf(e));
      }
   }

   /**
    * Sends a follow or unfollow request for userId; the token argument is not read, since the
    * header comes from UserSharedPreference. On success the callback rewrites is_follow, stores
    * the returned counts, updates the push-topic subscription, posts a bus message and restyles
    * the button.
    */
   private void fanFollowNetworkCall(final Context context, final String userId, final boolean follow, String token) {
      HashMap<String, Object> requestParams = new HashMap<>();
      HashMap<String, Object> requestHeaders = new HashMap<>();
      // The parameter key differs by direction: follow_user_id for following, unfollow_user for
      // unfollowing.
      if (follow) {
         requestParams.put("follow_user_id", userId);
      } else {
         requestParams.put("unfollow_user", userId);
      }

      requestHeaders.put("token", UserSharedPreference.readUserToken());
      // The service name is picked by the same follow flag as the parameter key, so the endpoint
      // and its parameter always match.
      new WebServicesVolleyTask(context, true, "", follow ? EnumUtils.ServiceName.follow_user : EnumUtils.ServiceName.unfollow_user, EnumUtils.RequestMethod.POST, requestParams, requestHeaders, new AsyncResponseCallBack() {
         public void onTaskComplete(TaskItem taskItem) {
            // A null result is ignored; an error result is shown in an alert with the server's
            // message and leaves the UI unchanged.
            if (taskItem != null) {
               if (taskItem.isError()) {
                  AlertOP.showAlert(context, null, WebServiceUtils.getResponseMessage(taskItem));
               } else {
                  try {
                     // The flag goes on the same object the type selects elsewhere, as "1" or "0",
                     // so a later click toggles the other way without reloading.
                     if (taskItem.getResponse() != null) {
                        (GoLiveHomeProfileDialog.this.type == TYPE_USERBO ? GoLiveHomeProfileDialog.this.user : GoLiveHomeProfileDialog.this.stream.user_details).is_follow = follow ? "1" : "0";
                        UserActions.storeMyCounts(taskItem);
                        if (follow) {
                           // Subscribing to the topic named after the followed user ties push
                           // messages to the follow; the unfollow branch unsubscribes from the
                           // same topic.
                           FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + userId);
                           // The message text ADD_FOLLOW, or ADD_UNFOLLOW below, is what bus
                           // listeners receive to react to the change.
                           GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("ADD_FOLLOW"));
                           GoLiveHomeProfileDialog.this.followTextView.setText(R.string.following);
                           GoLiveHomeProfileDialog.this.followArtistParent.setBackground(GoLiveHomeProfileDialog.this.getContext().getResources().getDrawable(R.drawable.button_border_pink_white_inner));
                           // The prompt appears only while the saved autostart flag is false; the
                           // flag is saved only inside the button's listener, so the prompt can
                           // return on a later follow until that button is pressed.
                           if (!UserSharedPreference.readAutostart()) {
                              AlertOP.showAlert(context, GoLiveHomeProfileDialog.this.getString(R.string.autostart_permission), GoLiveHomeProfileDialog.this.getString(R.string.autostart_text_permission), new DialogInterface.OnClickListener() {
                                 public void onClick(DialogInterface dialog, int whichButton) {
                                    GoLiveHomeProfileDialog.this.addAutoStartup();
                                    UserSharedPreference.saveAutostart(true);
                                 }
                              });
                           }
                        } else {
                           FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/" + userId);
                           GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("ADD_UNFOLLOW"));
                           GoLiveHomeProfileDialog.this.followTextView.setText(R.string.follow);
                           GoLiveHomeProfileDialog.this.followArtistParent.setBackground(GoLiveHomeProfileDialog.this.getContext().getResources().getDrawable(R.drawable.button_border_black_white_inner));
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
    * Must run after ButterKnife.bind and after type, user or stream are restored, since it touches
    * bound views and reads the target's id.
    */
   private void initViews() {
      this.loggedInUser = ObjectSharedPreference.getObject(UserBO.class, "userObject");
      this.topSpenderIV.setOnClickListener(this);
      this.followArtistParent.setOnClickListener(this);
      this.profileParent.setOnClickListener(this);
      this.btnBlockUser.setOnClickListener(this);
      // The block button is hidden when the shown profile is the logged-in user's own, comparing
      // id strings with equals.
      if (this.type == TYPE_USERBO) {
         if (this.user.id.equals(this.loggedInUser.id)) {
            this.btnBlockUser.setVisibility(View.GONE);
         } else {
            this.btnBlockUser.setVisibility(View.VISIBLE);
         }
      } else if (this.stream.user_details.id.equals(this.loggedInUser.id)) {
         this.btnBlockUser.setVisibility(View.GONE);
      } else {
         this.btnBlockUser.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Only one of stream and user is kept: user for TYPE_USERBO, stream for any other type. Both
    * are stored under the same "OBJECT" key, so setupDialog must use the same type test to read it
    * back.
    */
   public static GoLiveHomeProfileDialog newInstance(StreamBO stream, UserBO user, int type) {
      Bundle args = new Bundle();
      if (type == TYPE_USERBO) {
         args.putParcelable("OBJECT", user);
      } else {
         args.putParcelable("OBJECT", stream);
      }

      // Stored so setupDialog can tell which class the "OBJECT" argument holds.
      args.putInt("type", type);
      GoLiveHomeProfileDialog fragment = new GoLiveHomeProfileDialog();
      fragment.setArguments(args);
      return fragment;
   }

   /**
    * Fills the follow button, level boxes, name, ID label and avatar from either user or
    * stream.user_details. Any exception is logged and stops the fill, so fields set before the
    * failure keep their new values.
    */
   private void populateUserProfileData() {
      try {
         if (this.type == TYPE_USERBO) {
            if (this.user != null) {
               if (this.type == TYPE_USERBO) {
                  // is_follow is a string: "1" shows the following text with the pink border, and
                  // any other value shows follow with the black border.
                  if (this.user.getIs_follow().equals("1")) {
                     this.followTextView.setText(R.string.following);
                     this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_pink_white_inner));
                  } else {
                     this.followTextView.setText(R.string.follow);
                     this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_black_white_inner));
                  }
               } else if (this.stream.getUser_details().getIs_follow().equals("1")) {
                  this.followTextView.setText(R.string.following);
                  this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_pink_white_inner));
               } else {
                  this.followTextView.setText(R.string.follow);
                  this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_black_white_inner));
               }

               TextView levelTextView = this.userLevelBoxTextView;
               StringBuilder builder;
               if (this.type == TYPE_USERBO) {
                  builder = new StringBuilder();
                  builder.append(this.user.getUserProgressDetailBO().getUser_level());
                  // Appending "" changes nothing; the builder just turns the numeric level into
                  // text, e.g. level 12 becomes "12".
                  builder.append("");
               } else {
                  builder = new StringBuilder();
                  builder.append(this.stream.getUser_details().getUserProgressDetailBO().getUser_level());
                  builder.append("");
               }

               levelTextView.setText(builder.toString());
               // The diamonds box shows the artist level, not a diamond count.
               TextView diamondsTextView = this.diamondsCountBoxTextView;
               if (this.type == TYPE_USERBO) {
                  builder = new StringBuilder();
                  builder.append(this.user.getUserProgressDetailBO().getArtist_level());
                  builder.append("");
               } else {
                  builder = new StringBuilder();
                  builder.append(this.stream.getUser_details().getUserProgressDetailBO().getArtist_level());
                  builder.append("");
               }

               diamondsTextView.setText(builder.toString());
               CustomTextView nameTextView = this.profileNameTextView;
               String value;
               if (this.type == TYPE_USERBO) {
                  value = this.user.getUsername();
               } else {
                  value = this.stream.getUser_details().getUsername();
               }

               // The username is shown upper-cased, e.g. "anna" becomes "ANNA"; a null username
               // throws here and is caught below.
               value = value.toUpperCase();

               nameTextView.setText(value);
               CustomTextView idTextView = this.profileIDTextView;
               StringBuilder idBuilder = new StringBuilder();
               // The ID line is the localized label, one space, then the raw id string, e.g.
               // "<label> 1024".
               idBuilder.append(this.getString(R.string.yume_id_no));
               idBuilder.append(" ");
               if (this.type == TYPE_USERBO) {
                  value = this.user.id;
               } else {
                  value = this.stream.getUser_details().id;
               }

               idBuilder.append(value);
               idTextView.setText(idBuilder.toString());
               Context activity = this.getActivity();
               if (this.type == TYPE_USERBO) {
                  value = this.user.getProfilePictureUrl();
               } else {
                  value = this.stream.getUser_details().getProfilePictureUrl();
               }

               // The avatar is loaded rounded through Utils with the hosting activity as context.
               Utils.setImageRounded(this.mProfileImageView, value, activity);
               return;
            }
         } else if (this.stream != null) {
            if (this.stream.getUser_details().getIs_follow().equals("1")) {
               this.followTextView.setText(R.string.following);
               this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_pink_white_inner));
            } else {
               this.followTextView.setText(R.string.follow);
               this.followArtistParent.setBackground(this.getContext().getResources().getDrawable(R.drawable.button_border_black_white_inner));
            }

            TextView levelTextView = this.userLevelBoxTextView;
            StringBuilder builder;
            if (this.type == TYPE_USERBO) {
               builder = new StringBuilder();
               builder.append(this.user.getUserProgressDetailBO().getUser_level());
               builder.append("");
            } else {
               builder = new StringBuilder();
               builder.append(this.stream.getUser_details().getUserProgressDetailBO().getUser_level());
               builder.append("");
            }

            levelTextView.setText(builder.toString());
            TextView diamondsTextView = this.diamondsCountBoxTextView;
            if (this.type == TYPE_USERBO) {
               builder = new StringBuilder();
               builder.append(this.user.getUserProgressDetailBO().getArtist_level());
               builder.append("");
            } else {
               builder = new StringBuilder();
               builder.append(this.stream.getUser_details().getUserProgressDetailBO().getArtist_level());
               builder.append("");
            }

            diamondsTextView.setText(builder.toString());
            CustomTextView nameTextView = this.profileNameTextView;
            String value;
            if (this.type == TYPE_USERBO) {
               value = this.user.getUsername();
            } else {
               value = this.stream.getUser_details().getUsername();
            }

            value = value.toUpperCase();

            nameTextView.setText(value);
            CustomTextView idTextView = this.profileIDTextView;
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(this.getString(R.string.yume_id_no));
            idBuilder.append(" ");
            if (this.type == TYPE_USERBO) {
               value = this.user.id;
            } else {
               value = this.stream.getUser_details().id;
            }

            idBuilder.append(value);
            idTextView.setText(idBuilder.toString());
            Context activity = this.getActivity();
            if (this.type == TYPE_USERBO) {
               value = this.user.getProfilePictureUrl();
            } else {
               value = this.stream.getUser_details().getProfilePictureUrl();
            }

            Utils.setImageRounded(this.mProfileImageView, value, activity);
         }
      } catch (Exception e) {
         LogUtils.e("populateUserProfileData", "" + e.getMessage());
         return;
      }

   }

   /**
    * Each case that leaves the sheet dismisses it first, then acts, so the next screen or the bus
    * message follows the sheet's closing.
    */
   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.btnBlockUser:
         // The id string is parsed to an int on this thread, so a non-numeric id throws
         // NumberFormatException before the background task runs.
         this.dismiss();
         (new CallEventBusAsyncTask()).execute(Integer.parseInt(this.type == TYPE_USERBO ? this.user.id : this.stream.user_details.id));
         return;
      case R.id.followArtistParent:
         // Following yourself is refused with a snackbar; ids are compared as strings.
         if (!this.loggedInUser.id.equals(this.type == TYPE_USERBO ? this.user.id : this.stream.user_details.id)) {
            if ((this.type == TYPE_USERBO ? this.user : this.stream) != null) {
               boolean isFollow = false;
               if (this.type == TYPE_USERBO) {
                  isFollow = this.user.getIs_follow().equals("1");
               } else {
                  isFollow = this.stream.getUser_details().getIs_follow().equals("1");
               }

               // The request direction is the opposite of the current flag: "1" sends an unfollow,
               // anything else sends a follow.
               if (isFollow) {
                  this.fanFollowNetworkCall(this.getActivity(), this.type == TYPE_USERBO ? this.user.id : this.stream.getUser_details().getId(), false, UserSharedPreference.readUserToken());
               } else {
                  this.fanFollowNetworkCall(this.getActivity(), this.type == TYPE_USERBO ? this.user.id : this.stream.getUser_details().getId(), true, UserSharedPreference.readUserToken());
               }
            }
         } else {
            SnackBarUtil.showSnackbar(this.getActivity(), this.getString(R.string.cant_follow_self), false);
         }
         break;
      case R.id.profileParent:
         // Both user and stream are passed on with the type, so the next fragment can pick
         // whichever one is set.
         this.dismiss();
         // The navigation happens only inside GoLiveStreamActivity; from any other host the click
         // just closes the sheet.
         if (this.getActivity() instanceof GoLiveStreamActivity) {
            ((GoLiveStreamActivity)this.getActivity()).gotoNextFragment(FanProfileViewFragment.newInstance(this.user, this.stream, null, this.type, true));
         }
         break;
      case R.id.topSpenderIV:
         // Opens BroadcastersFragment with argument 2 in the same host activity.
         this.dismiss();
         if (this.getActivity() instanceof GoLiveStreamActivity) {
            ((GoLiveStreamActivity)this.getActivity()).gotoNextFragment(BroadcastersFragment.newInstance(2));
         }
      }

   }

   /**
    * Builds the sheet's content in place of onCreateView. The order matters: bind views, restore
    * arguments, wire them in initViews, hook the sheet behavior, then populate.
    */
   @Override
   @SuppressLint({"RestrictedApi"})
   public void setupDialog(Dialog dialog, int style) {
      super.setupDialog(dialog, style);
      View contentView = View.inflate(this.getContext(), R.layout.dialog_go_live_home_profile, null);
      dialog.setContentView(contentView);
      ButterKnife.bind(this, contentView);
      // Without arguments, type stays TYPE_USERBO and neither user nor stream is set.
      if (this.getArguments() != null) {
         this.type = this.getArguments().getInt("type");
         if (this.type == TYPE_USERBO) {
            this.user = this.getArguments().getParcelable("OBJECT");
         } else {
            this.stream = this.getArguments().getParcelable("OBJECT");
         }
      }

      this.initViews();
      // The content view's parent is the sheet container, whose CoordinatorLayout params carry the
      // BottomSheetBehavior; its background is made transparent so only the layout's own
      // background shows.
      CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)((View)contentView.getParent()).getLayoutParams()).getBehavior();
      ((View)contentView.getParent()).setBackgroundColor(ContextCompat.getColor(this.getActivity(), android.R.color.transparent));
      // The hide-to-dismiss callback is attached only when the behavior really is a
      // BottomSheetBehavior.
      if (behavior != null && behavior instanceof BottomSheetBehavior) {
         ((BottomSheetBehavior)behavior).setBottomSheetCallback(this.bottomSheetCallback);
      }

      // The translucent status bar flag is applied only on API 21 and newer, and only when the
      // dialog has a window.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         Window window = this.getDialog().getWindow();
         if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         }
      }

      // Runs last, after initViews has loaded loggedInUser and set the click listeners.
      this.populateUserProfileData();
   }

   /**
    * Only calls the superclass show with the same manager and tag.
    */
   @Override
   public void show(FragmentManager fragmentManager, String tag) {
      super.show(fragmentManager, tag);
   }

   /**
    * Posts the block request on a background thread; the bus message carries the text "BlockUser"
    * and the user id.
    */
   private class CallEventBusAsyncTask extends AsyncTask<Object, String, String> {
      protected String doInBackground(Object... params) {
         // params[0] must be an Integer; the block click is the only caller and passes the parsed
         // id.
         GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BlockUser", (Integer)params[0]));
         return null;
      }
   }
}
