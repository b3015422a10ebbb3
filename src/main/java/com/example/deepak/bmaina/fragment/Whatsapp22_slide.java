/*
 * A dialog that turns the WhatsAppModel list in its arguments into urls and shows them through
 * Gif22_slide's pager, opened at the given position. Unlike Gif22_slide it extends the
 * support-library DialogFragment, so it is shown through a support fragment manager.
 */
package com.example.deepak.bmaina.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.deepak.bmaina.Model.WhatsAppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow of the images in the "images" argument, one a page, opened at "position".
 */
public class Whatsapp22_slide extends DialogFragment {

    public static Whatsapp22_slide newInstance() {
        return new Whatsapp22_slide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> urls = new ArrayList<>();
        // The images and position arguments must both be set before the view is created.
        for (WhatsAppModel model : (List<WhatsAppModel>) getArguments().getSerializable("images")) {
            urls.add(model.getUrl());
        }
        return Gif22_slide.slideshow(inflater, urls, getArguments().getInt("position"));
    }
}
