/*
 * Pairs users.get(i) with texts.get(i) by index, one row per user. The row count comes from users
 * alone, so texts must hold at least as many entries as users, or List.get throws
 * IndexOutOfBoundsException while a later row is bound. Neither list is copied, and each row shows
 * what both lists hold at bind time. Pictures are loaded through Utils.setImageRounded with the
 * adapter's context.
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
import app.calrefen.live.items.UserBO;
import app.calrefen.live.utils.Utils;
import app.calrefen.live.utils.customviews.CustomTextView;

import java.util.List;

/**
 * Rows of a user's picture and name with a line of text under it (layout_user_row): a moment's
 * comments and likers, and the block list. texts holds one line per user.
 */
public class UserRowsAdapter extends RecyclerView.Adapter<UserRowsAdapter.RowViewHolder> {

    private final Context context;
    private final List<UserBO> users;
    private final List<String> texts;

    public UserRowsAdapter(Context context, List<UserBO> users, List<String> texts) {
        this.context = context;
        this.users = users;
        this.texts = texts;
    }

    class RowViewHolder extends RecyclerView.ViewHolder {
        ImageView userImageView;
        CustomTextView userNameTextView;
        CustomTextView textView;

        RowViewHolder(View itemView) {
            super(itemView);
            userImageView = itemView.findViewById(R.id.rowUserImageView);
            userNameTextView = itemView.findViewById(R.id.rowUserNameTextView);
            textView = itemView.findViewById(R.id.rowTextView);
        }
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        UserBO user = users.get(position);
        Utils.setImageRounded(holder.userImageView, user.getProfilePictureUrl(), context);
        holder.userNameTextView.setText(user.getUsername());
        // A null entry is bound as empty text so a recycled row does not keep the previous user's
        // line.
        holder.textView.setText(texts.get(position) != null ? texts.get(position) : "");
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
