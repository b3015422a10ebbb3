/*
 * Receives taps by position: onItemClick from the GIF grid's images and onTagClick from its tag
 * strip.
 */
package com.example.deepak.bmaina.Interface;

public interface GifClickListner {

    void onItemClick(int position);

    void onTagClick(int position);
}
