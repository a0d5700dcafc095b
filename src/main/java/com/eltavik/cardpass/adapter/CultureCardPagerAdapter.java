/*
 * ViewPager adapter that shows one image page for each culture card. instantiateItem inflates a
 * page, loads the card's image into it, adds it to the container and returns the view itself as
 * the page key. isViewFromObject can therefore compare by identity, and destroyItem removes that
 * same view.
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
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.helper.ImageLoader2;

import java.util.List;

public class CultureCardPagerAdapter extends PagerAdapter {

    private Context context;
    private List<CultureCardBean> cardList;

    public CultureCardPagerAdapter(Context context, List<CultureCardBean> cardList) {
        this.context = context;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        // The count reads the list each time, so changes to the list need notifyDataSetChanged
        // before the pager shows them.
        return cardList.size();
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
        // Pages are built only when the pager asks for them, so each image loads at that point,
        // not in advance.
        ImageLoader2.load(context, cardList.get(position).getImageRes(), imageView, 10);
        container.addView(view);
        return view;
    }
}
