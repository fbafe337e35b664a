/*
 * Fills a grid with the child categories of one classify section, showing each child's name. A tap
 * opens one of two detail screens, chosen by comparing the section name given at construction
 * against a fixed category name. The user id and token are only stored here.
 */
package com.lordalix.app.record.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.activity.ClassifyDetailsActivity;
import com.lordalix.app.activity.ClassifyDetailsAlbumActivity;
import com.lordalix.app.record.bean.ClassifyItemBean;

import java.util.List;

public class ClassifyGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The grid's contents; getCount, getItem and every tap read from this list by position.
     */
    private List<ClassifyItemBean.DataBean.ChildrenBean> childrenBeans;
    private String mUserId;
    private String novelStore;
    private String mToken;

    public ClassifyGridViewAdapter(Context context, List<ClassifyItemBean.DataBean.ChildrenBean> childrenBeans, String novelstore) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.childrenBeans = childrenBeans;
        this.novelStore = novelstore;
    }

    @Override
    public int getCount() {
        return childrenBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return childrenBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        view = layoutInflater.inflate(R.layout.adapter_classify_gridview_item, null);
        TextView textView = view.findViewById(R.id.classify_gridview_item);
        textView.setText(childrenBeans.get(i).getName());
        LinearLayout linearLayout = view.findViewById(R.id.gridview_item_classify_ll);
        // Captures the position i, so the tap opens the child that was at that position when the
        // row was built.
        linearLayout.setOnClickListener(view1 -> {
            Skip(i);
        });
        return view;
    }

    private void Skip(int i) {
        // TextUtils.equals is null-safe, so a null section name simply takes the first branch. The
        // first branch opens ClassifyDetailsActivity with picture, name, description, id and the
        // fixed "0"; a match opens ClassifyDetailsAlbumActivity with only id and name.
        if (!TextUtils.equals("长篇故事", novelStore)) {
            context.startActivity(ClassifyDetailsActivity.getIntent(context, childrenBeans.get(i).getPic(), childrenBeans.get(i).getName(),
                    childrenBeans.get(i).getDescription(), childrenBeans.get(i).getId(), "0"));
        } else {
            context.startActivity(ClassifyDetailsAlbumActivity.getIntent(context, childrenBeans.get(i).getId(), childrenBeans.get(i).getName()));
        }
    }

    public void setUserId(String mUserId, String mToken) {
        this.mUserId = mUserId;
        this.mToken = mToken;
    }
}
