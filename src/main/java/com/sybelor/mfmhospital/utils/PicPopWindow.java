/*
 * Shows a list of image URLs in a full-screen black popup holding a ViewPager, with each page
 * loaded by Glide and a "current/total" label near the bottom. One shared instance tracks the
 * popup on screen in popupWindow. Each showPopWindow call dismisses that popup first, and the
 * dismiss listener clears the field only when it still points at the window that closed. Tapping
 * any page dismisses the popup.
 */
package com.sybelor.mfmhospital.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 全屏图片预览弹窗：左右滑动浏览，底部显示页码，点击图片关闭
 */
public class PicPopWindow {

    private static final PicPopWindow INSTANCE = new PicPopWindow();

    /**
     * The popup on screen, null once dismissed.
     */
    private PopupWindow popupWindow;

    private PicPopWindow() {
    }

    public static PicPopWindow getInstance() {
        return INSTANCE;
    }

    /**
     * Shows urls full screen over anchor's window, starting at position. A preview still open is
     * replaced.
     */
    public void showPopWindow(final Context context, View anchor, final List<String> urls, int position) {
        // Dismissing here runs the old window's listener, which clears popupWindow before the new
        // window is stored below.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24dp converted to pixels, e.g. 72 px at density 3.
        indicatorParams.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's ImageView as its key, so the key and the view
                // are the same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at tap time, so the tap closes whichever preview is
                        // current.
                        popupWindow.dismiss();
                    }
                });
                Glide.with(context).load(urls.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages the pager no longer keeps are removed from the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based, e.g. page index 2 of 5 shows "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(position);
        // onPageSelected does not fire when the start position is already the current page, as
        // with 0, so the label for the first page shown is set here.
        indicator.setText((position + 1) + "/" + urls.size());

        // The last argument makes the popup focusable, so it receives key events such as Back.
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without this check, an earlier window dismissed late would clear the reference
                // to a newer one.
                if (popupWindow == window) {
                    popupWindow = null;
                }
            }
        });
        popupWindow = window;
        // The popup is centred over anchor's window; anchor supplies only the window.
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
