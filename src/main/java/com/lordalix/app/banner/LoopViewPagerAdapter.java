/*
 * Builds each banner page on demand as a centre-cropped ImageView that Glide loads from the URL at
 * that index, and removes the page when the pager discards it. getRealCount is the list size. With
 * two or more URLs, getCount reports Integer.MAX_VALUE so the pager can keep moving forward.
 * AutoLoopViewPager and CirclePageIndicator read getRealCount to start in the middle of that range
 * and to draw one dot per image. Page clicks go to the optional listener with the real index.
 */
package com.lordalix.app.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Banner pages, one image per URL. With two or more images the page count is practically
 * endless and page n shows image n % size, so the pager can keep scrolling forward; clicks report
 * the real image index.
 */
public class LoopViewPagerAdapter extends PagerAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> imageUrls;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public LoopViewPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOnclickListeners(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so that the pager and the indicator in this package can see the true image
     * count.
     */
    int getRealCount() {
        return imageUrls.size();
    }

    @Override
    public int getCount() {
        // With zero images no page is shown, and with one image there is one fixed page that does
        // not loop.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is keyed by its own ImageView, the object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reduces the virtual position to a list index; for example, position 5 with 3 URLs loads
        // image 2.
        final int realPosition = position % getRealCount();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(imageUrls.get(realPosition)).into(imageView);
        // The listener field is read at click time, so setOnclickListeners also applies to pages
        // that already exist.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(realPosition);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added for this position.
        container.removeView((View) object);
    }
}
