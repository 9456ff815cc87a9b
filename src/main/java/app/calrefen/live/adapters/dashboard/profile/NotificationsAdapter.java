/*
 * Mirrors a caller-owned list of NotificationListBO into rows, with each row's switch both showing
 * and writing back the item's isNotificationOn flag. The holder is its switch's checked-change
 * listener. onBindViewHolder detaches it, applies the stored state and reattaches it, so only user
 * changes reach onCheckedChanged. onCheckedChanged updates the item and then tells the
 * ClickListeners, if one is set. The disabled flag is shared by all rows and applied on every
 * bind, which is why viewDisable rebinds the whole list.
 */
package app.calrefen.live.adapters.dashboard.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.NotificationListBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

/**
 * Per-broadcaster notification switches (layout_notification_item). While viewDisable(true) is in
 * force every row is dimmed and its switch cannot be changed. A change of a switch is stored on
 * its NotificationListBO and reported with the row position.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ItemViewHolder> {

    private Context context;
    private List<NotificationListBO> dataSet;
    private ClickListeners clickListener;
    /**
     * False by default, so rows start enabled and fully opaque.
     */
    private boolean disabled;

    public interface ClickListeners {
        void onSwitchChanged(int position, boolean notificationOn);
    }

    public NotificationsAdapter(List<NotificationListBO> dataSet, Context context) {
        this.dataSet = dataSet;
        this.context = context;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        ImageView notificationItemImageView;
        CustomTextView notificationItemNameTextView;
        SwitchButton notificationItemSwitch;

        ItemViewHolder(View itemView) {
            super(itemView);
            notificationItemImageView = itemView.findViewById(R.id.notificationItemImageView);
            notificationItemNameTextView = itemView.findViewById(R.id.notificationItemNameTextView);
            notificationItemSwitch = itemView.findViewById(R.id.notificationItemSwitch);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is read when the switch changes, not captured at bind, so the right
            // item is updated after rows shift. NO_POSITION means the row is leaving the list, and
            // the change is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is updated before the listener runs, so a later rebind of this row shows
            // the switch as the user left it.
            dataSet.get(position).setNotificationOn(isChecked);
            if (clickListener != null) {
                clickListener.onSwitchChanged(position, isChecked);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        NotificationListBO item = dataSet.get(position);
        Utils.setImageRounded(holder.notificationItemImageView, item.getImageURL(), context);
        holder.notificationItemNameTextView.setText(item.getName());
        // The listener is detached while the recycled switch takes this row's state.
        holder.notificationItemSwitch.setOnCheckedChangeListener(null);
        // With the listener detached, this setChecked cannot be reported as a change the user
        // never made.
        holder.notificationItemSwitch.setChecked(item.isNotificationOn());
        holder.notificationItemSwitch.setOnCheckedChangeListener(holder);
        // Enabled state and alpha are set on every bind, in both cases, so a recycled row cannot
        // keep a stale dimmed look; 0.5 halves the row's opacity.
        holder.notificationItemSwitch.setEnabled(!disabled);
        holder.itemView.setAlpha(disabled ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /** Dims every row and locks its switch (true), or makes them usable again (false). */
    public void viewDisable(boolean disable) {
        this.disabled = disable;
        // Rebinds every visible row so the new flag takes effect at once; the list itself is
        // unchanged.
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListeners clickListener) {
        this.clickListener = clickListener;
    }
}
