/*
 * Shows search results as text rows, each with a clear icon. Tapping the icon reports the row
 * position to the supplied listener, which decides what to do with it. Tapping the row opens a
 * search screen with the row's text. Which screen opens depends on whether a type was given to the
 * constructor.
 */
package com.lordalix.app.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.Search2Activity;
import com.lordalix.app.activity.SearchTextRecordActivity;
import com.lordalix.app.search.bean.SearchResult;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.MyOnItemClickListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private List<SearchResult> searchResults;
    private Context context;
    private LayoutInflater inflater;
    private MyOnItemClickListener myOnItemClickListener;
    /**
     * Set only by the four-argument constructor. With the three-argument constructor it stays
     * null.
     */
    private String mType;

    public SearchAdapter(List<SearchResult> searchResults, Context context, MyOnItemClickListener myOnItemClickListener) {
        this.searchResults = searchResults;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public SearchAdapter(List<SearchResult> searchResults, Context context, MyOnItemClickListener myOnItemClickListener, String type) {
        this.searchResults = searchResults;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myOnItemClickListener = myOnItemClickListener;
        this.mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_search, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv.setText(searchResults.get(i).getName());
        viewHolder.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this anonymous OnClickListener, the position i captured at
                // bind time, and two empty strings. If items move without a rebind, i may no
                // longer match the row.
                myOnItemClickListener.setMyItemOnClickListener(this, i, "", "");
            }
        });
        viewHolder.itemView.setOnClickListener((v) -> {
            // A non-empty type sends the tap to SearchTextRecordActivity. Otherwise
            // Search2Activity opens with the text under the "result" extra.
            if (EmptyUtils.isNotEmpty(mType)) {
                // The text is read from the view at click time, which is the name bound just
                // above.
                context.startActivity(SearchTextRecordActivity.getIntent(context, viewHolder.tv.getText().toString()));
            } else {
                Intent i2 = new Intent(context, Search2Activity.class);
                i2.putExtra("result", viewHolder.tv.getText().toString());
                context.startActivity(i2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter reads the caller's list directly, so the caller must notify the adapter
        // after changing that list.
        return searchResults.size();
    }

    /**
     * tv holds the result name, and clear is the icon whose tap goes to the listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView clear;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.searchTv);
            clear = itemView.findViewById(R.id.searchImg);
        }
    }
}
