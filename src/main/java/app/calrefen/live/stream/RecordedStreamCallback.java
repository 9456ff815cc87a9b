/*
 * Turns the recorded-stream settings reply into playback. A reply with no index list plays its
 * single RecordUrl. An index list with one entry, or a stream named private, plays the last entry.
 * Several entries fill the activity's list view with start times, and picking a row plays that
 * recording and reports the pick. When no recording is found, the player stops and the activity
 * finishes. The shared slot reorUrl and the activity's getmRecordUrl field end up holding the last
 * URL sent to the player.
 */
package app.calrefen.live.stream;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.calrefen.live.interfaces.AsyncResponseCallBack;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.items.TaskItem;
import app.calrefen.live.utils.AlertOP;
import app.calrefen.live.utils.WebServiceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the recorded-stream lookup of bo. It plays one recording, shows a list to pick
 * from, or closes the screen when there is none.
 */
class RecordedStreamCallback implements AsyncResponseCallBack {
    final GoLiveStreamActivity activity;
    final StreamBO bo;

    RecordedStreamCallback(GoLiveStreamActivity activity, StreamBO bo) {
        this.activity = activity;
        this.bo = bo;
    }

    /**
     * The reply must contain a Record_setting object; otherwise the lookup throws and the
     * exception is swallowed below.
     */
    public void onTaskComplete(TaskItem taskItem) {
        // A one-element array lets the click listener created below overwrite the URL, which a
        // plain captured local could not.
        String[] reorUrl = new String[]{""};
        if (taskItem != null) {
            if (taskItem.isError()) {
                AlertOP.showAlert(this.activity, null, WebServiceUtils.getResponseMessage(taskItem));
            } else {
                try {
                    if (taskItem.getResponse() != null) {
                        Log.d("Yume", taskItem.getResponse());
                        JSONArray recordArray;
                        JSONObject object = new JSONObject(taskItem.getResponse()).getJSONObject("Record_setting");
                        Log.d("Yume", "Testing: " + object);
                        // Without an index list, a missing or empty RecordUrl counts as no
                        // recording and closes the screen.
                        if (object.isNull("RecordIndexInfoList")) {
                            if (!object.isNull("RecordUrl") && !object.getString("RecordUrl").isEmpty()) {
                                reorUrl[0] = object.getString("RecordUrl");
                                this.activity.playaliplayer(reorUrl[0]);
                                this.activity.getmRecordUrl = reorUrl[0];
                                // PubNub is started with true after playback begins. Both
                                // single-recording paths do this, but picking a row from the list
                                // does not.
                                this.activity.initPubNub(true);
                            } else {
                                this.activity.stopPlayer();
                                this.activity.finish();
                            }
                        } else {
                            int i;
                            // TotalNum only decides whether any recording exists. The array length
                            // then replaces it, so the loop and the last-index choice follow the
                            // actual array.
                            int total = object.getInt("TotalNum");
                            Log.d("Yume", "Testing1: " + total);
                            if (total > 0) {
                                recordArray = object.getJSONObject("RecordIndexInfoList").getJSONArray("RecordIndexInfo");
                                total = recordArray.length();
                                Log.d("Yume", "Array: " + recordArray);
                                // A private stream plays its last listed entry even when several
                                // exist; for example, with three entries it plays index 2.
                                if (recordArray.length() <= 1 || this.bo.stream_name.equals("private")) {
                                    reorUrl[0] = recordArray.getJSONObject(total - 1).getString("RecordUrl");
                                    Log.d("Yume", "Recordaddress: " + reorUrl[0]);
                                    this.activity.playaliplayer(reorUrl[0]);
                                    this.activity.getmRecordUrl = reorUrl[0];
                                    this.activity.initPubNub(true);
                                } else {
                                    this.activity.recordLV.setVisibility(View.VISIBLE);
                                    String[] recordList = new String[total];
                                    i = 0;
                                    while (true) {
                                        if (i >= total) {
                                            break;
                                        }
                                        // StartTime has its T and Z removed to fit the yyyy-MM-dd
                                        // HH:mm:ss pattern and is parsed in the device's default
                                        // time zone. For example, a value ending T22:30:00Z reads
                                        // as 22:30:00 and, after the shift below, formats as
                                        // 06:30:00 on the next day.
                                        recordList[i] = recordArray.getJSONObject(i).getString("StartTime").replace("T", " ").replace("Z", "");
                                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        Date date = inputFormat.parse(recordList[i]);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(date);
                                        // The value is shifted by 8 hours before
                                        // formatting. This shifted text is both what is shown and
                                        // what is sent when a row is picked.
                                        cal.add(Calendar.HOUR, 8);
                                        recordList[i] = inputFormat.format(cal.getTime());
                                        i++;
                                    }
                                    // Rows use the platform's one-line list layout, and every
                                    // getView call sets white, centred text, including on recycled
                                    // views.
                                    ArrayAdapter<String> recordAdapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, android.R.id.text1, recordList) {
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            View v = super.getView(position, convertView, parent);
                                            TextView text = v.findViewById(android.R.id.text1);
                                            text.setTextColor(Color.WHITE);
                                            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            return v;
                                        }
                                    };
                                    this.activity.recordLV.setAdapter(recordAdapter);
                                    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                                        // The row position indexes recordArray directly, since row
                                        // i was built from entry i.
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = recordArray.getJSONObject(position);
                                            } catch (JSONException e1) {
                                                e1.printStackTrace();
                                            }
                                            try {
                                                reorUrl[0] = jsonObject.getString("RecordUrl");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            RecordedStreamCallback.this.activity.playaliplayer(reorUrl[0]);
                                            // The server is told the stream owner's id and the
                                            // shifted time text of the picked row.
                                            RecordedStreamCallback.this.activity.getselectedStreamNetworkCall(RecordedStreamCallback.this.bo.userId, recordList[position]);
                                            // The list is hidden only after the pick has been
                                            // played and reported.
                                            RecordedStreamCallback.this.activity.getmRecordUrl = reorUrl[0];
                                            RecordedStreamCallback.this.activity.recordLV.setVisibility(View.GONE);
                                        }
                                    };
                                    this.activity.recordLV.setOnItemClickListener(itemClickListener);
                                }
                            } else {
                                this.activity.stopPlayer();
                                this.activity.finish();
                            }
                        }
                    }
                } catch (Exception e2) {
                    // JSON and date parse failures are printed and dropped.
                    e2.printStackTrace();
                }
            }
        }
    }
}
