/*
 * Fills a RecyclerView with one TextView cell per entry of the fixed EMOJI array, showing the code
 * text itself, and passes the tapped code to the OnEmojiClickListener given to the constructor.
 */
package net.quavazo.limo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.quavazo.limo.R;

/**
 * The emoji panel: one cell per emoji code. A tap hands the code to the listener, which puts it
 * into the reply as "{code}".
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    /**
     * Array order is cell order: getItemCount returns its length and onBindViewHolder indexes it
     * by position, so adding an entry adds a cell.
     */
    static final String[] EMOJI = {"微笑", "大笑", "偷笑", "害羞", "得意", "调皮", "惊讶",
            "流泪", "生气", "疑问", "晕", "酷", "赞", "握手"};

    Context context;
    OnEmojiClickListener listener;

    public EmojiAdapter(Context context, OnEmojiClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        String code = EMOJI[position];
        holder.tvEmoji.setText(code);
        // The lambda captures this position's code, so a recycled holder gets a new listener on
        // every bind and does not report the code of its previous cell.
        holder.itemView.setOnClickListener(v -> listener.onEmojiClick(code));
    }

    @Override
    public int getItemCount() {
        return EMOJI.length;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String text);
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        TextView tvEmoji;

        EmojiViewHolder(View v) {
            super(v);
            // The root of itemview_emoji must itself be a TextView, or this cast throws
            // ClassCastException.
            tvEmoji = (TextView) v;
        }
    }
}
