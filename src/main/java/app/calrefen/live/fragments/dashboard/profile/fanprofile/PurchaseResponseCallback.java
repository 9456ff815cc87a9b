/*
 * Handles the result of an asynchronous web request about one stream shown in
 * FanProfileScrollViewFragment. When the reply's Purchase value is 1, it opens
 * GoLiveStreamActivity for that stream. Otherwise it shows a price dialog. That dialog's Proceed
 * button either sends the user to the wallet when their chips fall short, or calls back into the
 * fragment's makePurchase. Request errors appear as an alert, while malformed replies are only
 * logged.
 */
package app.calrefen.live.fragments.dashboard.profile.fanprofile;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.calrefen.live.R;
import app.calrefen.live.fragments.dashboard.profile.MyWalletFragment;
import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.WebServiceUtils;

import org.json.JSONObject;

class PurchaseResponseCallback implements AsyncResponseCallBack{
    private FanProfileScrollViewFragment fragment;
    private StreamBO bo;
    /**
     * Keeps the fragment, used for every UI call, and the stream being checked. Neither argument
     * is null-checked here.
     */
    public PurchaseResponseCallback(FanProfileScrollViewFragment fragment,StreamBO bo){
        this.fragment=fragment;
        this.bo=bo;
    }
    @Override
    public void onTaskComplete(TaskItem taskItem) {
        // A null result is ignored, and no UI appears at all.
        if(taskItem!=null){
            if(taskItem.isError()){
                // Shows the message that WebServiceUtils extracts from the task, passing null as
                // the second argument to AlertOP.
                AlertOP.showAlert(fragment.getActivity(),null, WebServiceUtils.getResponseMessage(taskItem));
            }
            else{
                try{
                    if(taskItem.getResponse()!=null){
                        Log.d(fragment.TAG,taskItem.getResponse());
                        JSONObject jsonObject=new JSONObject(taskItem.getResponse());
                        // If the Purchase key is missing or JSON-null, nothing is shown. A
                        // non-integer value makes getInt throw, and the catch below swallows that
                        // exception.
                        if(!jsonObject.isNull("Purchase")){
                            int purchase=jsonObject.getInt("Purchase");
                            // A value of 1 opens the stream activity, with ARG_TYPE set to
                            // ARG_PARAM_2 and the StreamBO passed under ARG_PARAM_3. Any other
                            // integer, including 0, leads to the price dialog.
                            if(purchase==1){
                                fragment.startActivity(new Intent(fragment.getContext(), GoLiveStreamActivity.class)
                                        .putExtra(GoLiveStreamActivity.ARG_TYPE,GoLiveStreamActivity.ARG_PARAM_2)
                                        .putExtra(GoLiveStreamActivity.ARG_PARAM_3,bo));
                            }else{
                                Log.d(fragment.TAG,"Creating");
                                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);
                                // The displayed price is the stream ID parsed as a double, divided
                                // by 150 and formatted to two decimals. For example, "300" gives
                                // "$2.00". An ID that does not parse throws NumberFormatException
                                // before the dialog exists, and the catch below hides it.
                                builder.setMessage(fragment.getString(R.string.preview_private_1)+" $"+ String.format("%.2f", Double.parseDouble(bo.getStreamID()) /150)+" "+
                                        fragment.getString(R.string.preview_private_2));
                                builder.setCancelable(true);

                                builder.setPositiveButton(
                                        "Proceed",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The chip balance is compared against the unscaled
                                                // parsed ID: 250 chips against "300" is short and
                                                // opens the insufficient-chips dialog. This parse
                                                // runs later, on click, outside the try block, but
                                                // the same string has already parsed once when the
                                                // message was built.
                                                if(fragment.scrollOffset.getChips()<Double.parseDouble(bo.getStreamID())){
                                                    dialog.cancel();
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);
                                                    builder.setTitle(fragment.getString(R.string.insufficient_chip));
                                                    builder.setMessage(fragment.getString(R.string.Insufficient_tokens_message));
                                                    builder.setCancelable(true);
                                                    builder.setPositiveButton(
                                                            "Proceed",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // Sends the user to MyWalletFragment through the
                                                                    // fragment's own navigation method.
                                                                    fragment.gotoNextFragment(MyWalletFragment.newInstance(false));
                                                                }
                                                            });
                                                    builder.setNegativeButton(
                                                            "Cancel",
                                                            new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.cancel();
                                                                }
                                                            });
                                                    builder.create().show();
                                                }else{
                                                    // When there are enough chips, the purchase is
                                                    // started through the fragment before the dialog
                                                    // closes.
                                                    fragment.makePurchase(bo);
                                                    dialog.cancel();
                                                }
                                            }
                                        });

                                builder.setNegativeButton(
                                        "Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alert11 = builder.create();

                                alert11.show();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
