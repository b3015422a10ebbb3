/*
 * A dialog that shows image urls in a swipeable ViewPager, one image per page, starting at a given
 * index. onCreateView reads the App_Model list and start index from its arguments, maps the models
 * to their urls, and hands them to the static slideshow builder. Whatsapp22_slide uses that
 * builder too, so changes to paging or image loading affect both dialogs.
 */
package com.example.deepak.bmaina.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.deepak.bmaina.Model.App_Model;
import com.example.deepak.bmaina.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow of the GIFs in the "images" argument, one a page, opened at "position".
 */
public class Gif22_slide extends DialogFragment {

    /**
     * Sets no arguments. The caller must add images and position before the view is created,
     * because onCreateView reads both.
     */
    public static Gif22_slide newInstance() {
        return new Gif22_slide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> urls = new ArrayList<>();
        for (App_Model model : (List<App_Model>) getArguments().getSerializable("images")) {
            urls.add(model.getUrl());
        }
        // A missing position reads as 0, which opens the first image.
        return slideshow(inflater, urls, getArguments().getInt("position"));
    }

    /**
     * A pager of the urls' images opened at position; Whatsapp22_slide shows its images through it
     * too.
     */
    static ViewPager slideshow(final LayoutInflater inflater, final List<String> urls, int position) {
        // The pager is the dialog's entire view.
        ViewPager pager = new ViewPager(inflater.getContext(), null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so an identity check matches a page
                // to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without attaching and then added by hand, because instantiateItem must
                // put the page into the container itself.
                ImageView image = (ImageView) inflater.inflate(R.layout.item_image, container, false);
                Picasso.with(container.getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added when the pager drops a page far from
                // the current one.
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so there are pages to move to. With three urls and
        // position 2, the pager opens on the last one.
        pager.setCurrentItem(position);
        return pager;
    }
}
