/*
 * Binds a caller-owned list of ProfileItemsBO to recycled rows inflated from one layout. Each
 * holder finds its three views once and registers itself as the row's click handler. Binding reads
 * the item at the given position straight from that list, so the caller must notify the adapter
 * after changing the list. Taps go to the ClickListeners set with setClickListener, which may be
 * attached or replaced at any time because the holder reads the field on each click.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.ProfileItemsBO;
import app.calrefen.live.utils.customviews.CustomTextView;

import java.util.List;

/**
 * Menu rows of a profile page (layout_profile_item): an icon, a label and a value. A tap reports
 * the row's position.
 */
public class MyProfileAdapter extends RecyclerView.Adapter<MyProfileAdapter.ItemViewHolder> {

    private Context context;
    private List<ProfileItemsBO> dataSet;
    /**
     * Null until setClickListener is called; until then taps are ignored.
     */
    private ClickListeners clickListener;

    public interface ClickListeners {
        void onRowClick(int position);
    }

    public MyProfileAdapter(List<ProfileItemsBO> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView itemImageView;
        CustomTextView profileItemNameTextView;
        CustomTextView itemValueTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemImageView = itemView.findViewById(R.id.itemImageView);
            profileItemNameTextView = itemView.findViewById(R.id.profileItemNameTextView);
            itemValueTextView = itemView.findViewById(R.id.itemValueTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so the right row is reported after rows shift. It
            // is NO_POSITION while a row is being removed or before a pending layout, and such
            // taps are dropped rather than passed on as -1.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.onRowClick(position);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ProfileItemsBO item = dataSet.get(position);
        // 0 stands for a row without an icon.
        if (item.getItemLocalImage() != 0) {
            // Visibility is set in both branches because a recycled holder may come from an
            // icon-less row whose image was GONE.
            holder.itemImageView.setVisibility(View.VISIBLE);
            holder.itemImageView.setImageResource(item.getItemLocalImage());
        } else {
            holder.itemImageView.setVisibility(View.GONE);
        }
        holder.profileItemNameTextView.setText(item.getItemName());
        // A null value is bound as empty text so a recycled row does not keep the previous row's
        // value.
        holder.itemValueTextView.setText(item.getItemValue() != null ? item.getItemValue() : "");
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public ProfileItemsBO getItem(int position) {
        return dataSet.get(position);
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
}
