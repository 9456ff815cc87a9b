/*
 * Shows a list of transfer records in a RecyclerView with one row per TransferDetails and a single
 * view type. onCreateViewHolder inflates transfer_layout and wraps it in an ItemTypeViewHolder,
 * whose constructor binds five text fields. onBindViewHolder then copies a record's id, sender,
 * receiver, creation time and chips into those fields. The adapter keeps the caller's list by
 * reference rather than a copy.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.TransferDetails;
import app.calrefen.live.items.UserBO;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class TransferDetailsAdapter extends RecyclerView.Adapter {

    public final int VIEW_TYPE_ITEM = 0;
    /**
     * This holds the list size at construction only; clearItems and setDataSet do not update it,
     * and getItemCount reads the list instead.
     */
    int itemCount;
    Context context;
    UserBO user;
    ClickListeners clickListener;
    //The items to display in your RecyclerView
    private List<TransferDetails> dataSet;
    public TransferDetailsAdapter(List<TransferDetails> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;
        this.itemCount =  dataSet.size();
    }

    /**
     * This empties the caller's own list object. The RecyclerView redraws only after one of this
     * adapter's notify methods is called.
     */
    public void clearItems(){
        this.dataSet.clear();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * This swaps the list reference, so getItemCount reports the new list's size straight away.
     */
    public void setDataSet(List<TransferDetails> response) {
        this.dataSet = response;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TransferDetails bean = dataSet.get(position);

        if (holder instanceof ItemTypeViewHolder) {

            final ItemTypeViewHolder typeViewHolder = (ItemTypeViewHolder) holder;

            // Concatenating with "" turns each value into text, so a null field shows as "null".
            // It also keeps an int from being read as a string resource id by setText.
            typeViewHolder.tf_id.setText("" + bean.id);
            typeViewHolder.sender_id.setText("" + bean.sender);
            typeViewHolder.receive_id.setText("" + bean.receiver);
            typeViewHolder.datetime.setText("" + bean.created_at);
            typeViewHolder.chips.setText("" + bean.chips);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // getItemViewType always returns VIEW_TYPE_ITEM, so the switch below always assigns a
        // holder before the return.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_ITEM:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.transfer_layout, parent, false);
                holder = new ItemTypeViewHolder(view);
                break;
        }

        return holder;
    }

    public void setClickListener(ClickListeners listener) {
        this.clickListener = listener;
    }

    // The interface used to send the clicks
    public interface ClickListeners {
        void onRowClick(int position);
    }


    class ItemTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tf_id)
        TextView tf_id;

        @BindView(R.id.sender_id)
        TextView sender_id;

        @BindView(R.id.receive_id)
        TextView receive_id;

        @BindView(R.id.datetime)
        TextView datetime;

        @BindView(R.id.chips)
        TextView chips;


        public ItemTypeViewHolder(View v) {
            super(v);
            // This fills the five @BindView fields from v before onBindViewHolder reads them.
            ButterKnife.bind(this, v);
        }

    }



}
