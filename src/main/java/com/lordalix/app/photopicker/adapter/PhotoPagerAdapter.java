/*
 * Pages through image paths, one image view per page. A path starting with "http" is parsed as a
 * URI, and any other path is read as a local file. Images load through Glide with fixed options,
 * but only when AndroidLifecycleUtils allows it. Tapping an image triggers back navigation on the
 * host activity. Pages leaving the pager are removed and their Glide requests cleared. Returning
 * POSITION_NONE makes every page rebuild after a data change.
 */
package com.lordalix.app.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordalix.app.R;
import com.lordalix.app.photopicker.utils.AndroidLifecycleUtils;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private RequestManager mGlide;
    private List<String> paths = new ArrayList<>();

    public PhotoPagerAdapter(RequestManager glide, List<String> paths) {
        // The caller's list is kept by reference, not copied, and getCount reads its current size.
        this.paths = paths;
        mGlide = glide;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.__picker_picker_item_pager, container, false);

        ImageView ivPager = itemView.findViewById(R.id.iv_pager);

        String path = paths.get(position);

        Uri uri = null;
        // Any prefix match counts, so "https" addresses take this branch too.
        if(path.startsWith("http")){//网络地址
            uri = Uri.parse(path);
        }else{
            uri= Uri.fromFile(new File(path));
        }

        // If loading is not allowed, the view stays empty with no placeholder.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            // override(800, 800) limits the decoded size. The placeholder shows during loading and
            // the broken-image drawable on failure.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .dontTransform()
                    .override(800, 800)
                    .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp);
            // setDefaultRequestOptions changes the shared RequestManager's defaults for later
            // loads, not just this one. A 10%-size thumbnail shows first.
            mGlide.setDefaultRequestOptions(options).load(uri).thumbnail(0.1f).into(ivPager);
        }

        ivPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container's context is used, and back is pressed only if it is an Activity
                // that is not finishing.
                if ((context instanceof Activity)) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                }
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Cancels any pending load for the removed view so it cannot fill a detached page.
        mGlide.clear(view);
    }

    /**
     * With POSITION_NONE, ViewPager destroys and recreates every page on notifyDataSetChanged, so
     * removed or reordered paths show up.
     */
    @Override
    public int getItemPosition(Object object) {
        // 禁止ViewPage的缓存机制
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }
}
