/*
 * Keeps its own append-only list of ConversationBO, filled one message at a time by add. Each add
 * notifies only the new last position, so earlier lines are not rebound. Each bind builds one
 * spannable line: a bold, coloured span covering only the name, then ": " and the body. Taps hand
 * the bound message to the listener given to the constructor.
 */
package app.calrefen.live.adapters.dashboard.stream;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calrefen.live.R;
import app.calrefen.live.items.ConversationBO;

import java.util.ArrayList;
import java.util.List;

/**
 * The live screen's chat lines: the sender's name in colour, then the text, or for a gift what was
 * sent. A tap on a line reports its message.
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ChatViewHolder> {

    public interface ClickListeners {
        void onRowClick(ConversationBO bo);
    }

    private final List<ConversationBO> dataSet = new ArrayList<>();
    private final Context context;
    private final ClickListeners clickListener;

    public LiveChatAdapter(Context context, ClickListeners clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void add(ConversationBO bo) {
        dataSet.add(bo);
        // After the add the new item sits at size - 1; for example, adding a third message
        // notifies position 2.
        notifyItemInserted(dataSet.size() - 1);
    }

    public ConversationBO getItem(int position) {
        return dataSet.get(position);
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        ConversationBO bo = dataSet.get(position);
        // The sender name is preferred, and the username is used only when it is null.
        String name = bo.getSenderName() != null ? bo.getSenderName() : bo.getUsername();
        // Type flag 2 formats gift_sent with the message text and the social gift count; every
        // other flag shows the text as it is.
        String text = bo.getConversationTypeFlag() == 2
                ? context.getString(R.string.gift_sent, bo.getText(), bo.getSocialGiftCount()) : bo.getText();
        SpannableStringBuilder line = new SpannableStringBuilder(name == null ? "" : name);
        // The spans are set before anything is appended, so they cover only the name.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text out of them: with the name "Ann" the
        // spans cover 0 to 3, and ": hi" stays plain.
        line.setSpan(new StyleSpan(Typeface.BOLD), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.chat_name)), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.append(": ").append(text == null ? "" : text);
        holder.chatText.setText(line);
        // A new listener replaces the old one on each bind and captures this bind's message, so a
        // recycled view reports the message it now shows.
        holder.chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRowClick(bo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final TextView chatText;

        ChatViewHolder(View itemView) {
            super(itemView);
            chatText = itemView.findViewById(R.id.chatText);
        }
    }
}
