/*
 * Fills each row from a StreamDetailsBO. The created_at text is parsed with seconds and shown to
 * the minute. The duration, given in milliseconds, is converted to hours with two decimals. There
 * is only one view type, and setDataSet swaps the list reference without notifying observers.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.StreamDetailsBO;
import app.calrefen.live.items.UserBO;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * List of past streams showing id, name, start time and duration in hours; a tap on a row is
 * reported to the click listener.
 */
public class MyStreamDetailsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The size is taken once at construction and is not updated by setDataSet or clearItems.
     */
    int count;
    ClickListeners clickListener;
    UserBO currentUser;
    public final int VIEW_TYPE_ITEM = 0;

    class ItemTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.stream_id)
        TextView stream_id;
        @BindView(R.id.stream_name)
        TextView stream_name;
        @BindView(R.id.stream_date)
        TextView stream_date;
        @BindView(R.id.stream_time)
        TextView stream_time;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position reported is the row's current adapter position, which can be
                    // NO_POSITION (-1) for a row that is being removed.
                    if (clickListener != null) clickListener.onRowClick(getAdapterPosition());
                }
            });
        }
    }

    private List<StreamDetailsBO> dataSet;
    public MyStreamDetailsAdapter(List<StreamDetailsBO> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;
        this.count = dataSet.size();
    }


    @Override
    public int getItemViewType(int position) {

        // Returns 0 for every row, which equals VIEW_TYPE_ITEM, so onCreateViewHolder always
        // builds an item holder.
        return  0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case VIEW_TYPE_ITEM:
                View streamView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_streamdetails, parent, false);
                return new ItemTypeViewHolder(streamView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {

        StreamDetailsBO stream = dataSet.get(position);

        if (viewHolder instanceof ItemTypeViewHolder) {

            ItemTypeViewHolder streamHolder = (ItemTypeViewHolder) viewHolder;
            streamHolder.stream_id.setText(stream.getid());
            streamHolder.stream_name.setText(stream.getName());
            String dateString = stream.getcreated_at();
            String pattern = "yyyy-MM-dd HH:mm";
            // The input must include seconds; text in any other shape throws ParseException, and
            // the date view then keeps the text from the last row bound to it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = simpleDateFormat.parse(dateString);
                SimpleDateFormat simpleDateFormat_output = new SimpleDateFormat(pattern);
                String date_string = simpleDateFormat_output.format(date);
                streamHolder.stream_date.setText(date_string);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: a duration of "5400000" gives 5400 seconds, then 1.5 hours, shown as "1.50
            // hr"; text that is not a number throws NumberFormatException, which is not caught
            // here.
            float streamtime = Float.parseFloat(stream.getduration())/1000;
            float hourtime = streamtime / 3600f;

            // String.format uses the default locale, so the decimal separator may be a comma.
            streamHolder.stream_time.setText(String.format("%.2f", hourtime)  + " hr");

        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public void setDataSet(List<StreamDetailsBO> streamdetails){
        // Only the reference is replaced; the caller must notify the adapter for the rows to
        // change.
        dataSet = streamdetails;
    }

    public void clearItems() {
        // The current list is emptied in place without notifying observers.
        dataSet.clear();
    }

    public interface ClickListeners {
        void onRowClick(int position);
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
}
