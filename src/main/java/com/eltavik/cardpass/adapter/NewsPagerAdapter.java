/*
 * ViewPager adapter that shows each news item as an image page that responds to taps. Each page
 * view is also its own key: it is added to the container in instantiateItem, matched by identity
 * and removed in destroyItem. A tap opens the shared web screen for that item and then sends its
 * id to CommonRequest.discoverAdCount.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.http.CommonRequest;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {

    private Context context;
    private List<NewsBean.News> newsList;

    public NewsPagerAdapter(Context context, List<NewsBean.News> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_page, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // The banner comes from getTitle_img, and nothing more is bound until the page is tapped.
        ImageLoader2.load(context, newsList.get(position).getTitle_img(), imageView, 10);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the list when tapped, not when the page is built. The id
                // becomes the page name through string concatenation, so id 42 gives "42", and
                // getDescribe_editor fills the htmlCode extra.
                AppRouter.openWebPage(newsList.get(position).getTitle_text(), "" + newsList.get(position).getId(),
                        newsList.get(position).getUrl(), newsList.get(position).getDescribe_editor());
                // The count request is sent after the web screen has been asked to open, with the
                // same item id.
                CommonRequest.discoverAdCount(newsList.get(position).getId());
            }
        });
        container.addView(view);
        return view;
    }
}
