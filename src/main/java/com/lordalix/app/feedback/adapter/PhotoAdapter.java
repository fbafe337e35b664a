/*
 * Lays out the caller's photo paths as image cells and appends one add cell while fewer than MAX
 * paths exist. getItemCount and getItemViewType together decide whether that cell exists and where
 * it sits.
 */
package com.lordalix.app.feedback.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordalix.app.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Picked feedback photos, followed by an "add photo" cell (view type 1) while fewer than three
 * are picked. The list is the caller's own, so a notify shows its changes.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;
    private static final int MAX = 3;
    private Context context;
    private ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.item_add : R.layout.item_photo;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add cell has nothing to bind. Photo cells load the file at the same index through
        // Glide.
        if (getItemViewType(position) == TYPE_PHOTO) {
            Glide.with(context).load(new File(photoPaths.get(position))).into(holder.ivPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // With 2 paths the count is 3 and position 2 is the add cell. With 3 paths the count stays
        // 3 and no add cell appears.
        return photoPaths.size() < MAX ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last path is the add cell, and getItemCount includes
        // that position only below MAX.
        return position == photoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        public ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
        }
    }
}
