/*
 * Shows each FunctionListBean's name in an item_pop_function cell and forwards taps to the
 * FunctionOnItemClickListener passed in. The adapter keeps no selection state of its own.
 */
package com.lordalix.app.classify.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.classify.bean.FunctionListBean;
import com.lordalix.app.utils.FunctionOnItemClickListener;

import java.util.List;

/**
 * Sub-category cells of FunctionActivity's pop-up grid. A tap hands the cell's name and id to the
 * listener.
 */
public class FunctionPopAdapter extends RecyclerView.Adapter<FunctionPopAdapter.ViewHolder> {
    private Context context;
    private List<FunctionListBean> data;
    private FunctionOnItemClickListener listener;

    public FunctionPopAdapter(Context context, List<FunctionListBean> data, FunctionOnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pop_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FunctionListBean bean = data.get(position);
        holder.tv.setText(bean.getName());
        // A new listener is set on every bind, so it always carries the bean at the cell's current
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is the anonymous OnClickListener itself, not the view or the
                // adapter. The name comes before the id.
                listener.setMyItemOnClickListener(this, bean.getName(), bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list shows an empty grid here instead of
        // throwing, and onBindViewHolder is then never called.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.item_pop_function_tv);
        }
    }
}
