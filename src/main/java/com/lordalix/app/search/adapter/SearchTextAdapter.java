/*
 * Shows text search results as rows, each with a cover, a name, a word count and a click count.
 * Tapping a row does two things without waiting between them: it sends a ranking update for the
 * book with the stored token, and it opens TextTranscribeActivity with the book's id, name and
 * author. The update's response is not used.
 */
package com.lordalix.app.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.search.bean.BookMoreBean;
import com.lordalix.app.utils.GlideUtils;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class SearchTextAdapter extends RecyclerView.Adapter<SearchTextAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<BookMoreBean> moreBeanList;
    /**
     * Passed unchanged to the ranking request on every row tap.
     */
    private String token;

    public SearchTextAdapter(Context context, List<BookMoreBean> list, String token) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        moreBeanList = list;
        this.token = token;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_searchtext, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        BookMoreBean bookMoreBean = moreBeanList.get(i);
        GlideUtils.showNormalImage(context, bookMoreBean.getImg(), viewHolder.sd);
        viewHolder.name.setText(bookMoreBean.getName());
        // The label reads "word count" followed by the book's text count. The next label reads
        // "clicks" followed by its play count.
        viewHolder.textSize.setText("字数: " + bookMoreBean.getTextCount());
        viewHolder.hits.setText("点击量: " + bookMoreBean.getPlayCount());
        // Only the RelativeLayout inside the row handles taps, not the whole itemView.
        viewHolder.relativeLayout.setOnClickListener((v) -> {
            // The request is built and subscribed on a new thread for each tap. onSuccess is
            // empty, so the response is dropped. The activity below starts without waiting for it,
            // so repeated taps send repeated updates.
            new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.putHeaderTextRank(token, bookMoreBean.getId()).subscribe(new BaseObserver() {
                @Override
                public void onSuccess(String response) {

                }
            })).start();
            // Id, name and author all come from the bean captured for this position.
            context.startActivity(TextTranscribeActivity.getIntent(context, bookMoreBean.getId(), bookMoreBean.getName(), bookMoreBean.getAuthor()));
        });
    }

    @Override
    public int getItemCount() {
        return moreBeanList.size();
    }

    /**
     * Each field is found once when the holder is created and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RImageView sd;
        TextView name;
        TextView textSize;
        TextView hits;
        ImageView img;
        RelativeLayout relativeLayout;
        ViewHolder(View itemView) {
            super(itemView);
            sd = itemView.findViewById(R.id.searchtext_Sd);
            name = itemView.findViewById(R.id.searchtext_Name);
            textSize = itemView.findViewById(R.id.searchtext_Textsize);
            hits = itemView.findViewById(R.id.searchtext_Hits);
            img = itemView.findViewById(R.id.searchtext_Record);
            relativeLayout = itemView.findViewById(R.id.search_text_rl);
        }
    }
}
