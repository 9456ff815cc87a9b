/*
 * Binds a list of NewGoddessMachoBO cards to layout_stream_item rows. Each row loads the card's
 * image with Glide, shows its text, and shows a formatted on-mic count. Row taps are passed to
 * ClickListeners with the adapter position.
 */
package app.calrefen.live.adapters.dashboard.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.calrefen.live.R;
import app.calrefen.live.items.NewGoddessMachoBO;

import java.util.List;

/**
 * Live stream cards of the home pages: the host's picture, the stream's title and how many are on
 * the mic. A tap on a card reports its position.
 */
public class LiveStreamAdapter extends RecyclerView.Adapter<LiveStreamAdapter.CardViewHolder> {

    private final List<NewGoddessMachoBO> cards;
    private final ClickListeners clickListener;

    public LiveStreamAdapter(List<NewGoddessMachoBO> cards, ClickListeners clickListener) {
        // The list is kept by reference, so the caller's later changes to it show after a notify.
        this.cards = cards;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stream_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        NewGoddessMachoBO card = cards.get(position);
        // The placeholder shows while the image loads. Glide replaces any earlier load on a
        // recycled row's ImageView.
        Glide.with(holder.itemView.getContext()).load(card.getImageURL())
                .placeholder(R.drawable.place_holder_videos).into(holder.streamImageView);
        holder.streamNameTextView.setText(card.getImageText());
        // The on_mic string resource takes the card's mic count as its format argument.
        holder.micCountTextView.setText(holder.itemView.getContext().getString(R.string.on_mic, card.getMicCount()));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public interface ClickListeners {
        void onRowClick(int position);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView streamImageView;
        final TextView streamNameTextView;
        final TextView micCountTextView;

        CardViewHolder(View itemView) {
            super(itemView);
            streamImageView = itemView.findViewById(R.id.streamImageView);
            streamNameTextView = itemView.findViewById(R.id.streamNameTextView);
            micCountTextView = itemView.findViewById(R.id.micCountTextView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows inserts and moves. During a
                    // removal it can be RecyclerView.NO_POSITION, and that value is passed on as
                    // is.
                    clickListener.onRowClick(getAdapterPosition());
                }
            });
        }
    }
}
