/*
 * Builds each tab view for MyTabLayout from a fixed layout, splitting the adapter's page title
 * into a label and an optional count badge. The text before the first "&&" becomes the label, and
 * the number after the last "&&" decides whether the red point is shown and what it reads.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.MyTabLayout;

public class HotTabProvider implements MyTabLayout.TabProvider {
    private final LayoutInflater inflater;
    private final int tabViewLayoutId;
    private final int tabViewTextViewId;
    private final int redPointId;
    /**
     * Applied as the label's text color on every tab this provider creates.
     */
    private ColorStateList color;

    public HotTabProvider(Context context , ColorStateList color) {
        inflater = LayoutInflater.from(context);
        tabViewLayoutId = R.layout.smart_hot_tab;
        tabViewTextViewId = R.id.tvCustView;
        redPointId = R.id.red_point;
        this.color=color;
    }
    @Override
    public View createTabView(ViewGroup parent, int position, PagerAdapter adapter) {
        View view = null;
        if (tabViewLayoutId != -1) {
            view = inflater.inflate(tabViewLayoutId, parent, false);
        }
        // String.valueOf turns a null page title into the text "null".
        String tabTitle = String.valueOf(adapter.getPageTitle(position));
        TextView textView = null;
        if (tabViewTextViewId != -1 && view != null) {
            textView = (TextView) view.findViewById(tabViewTextViewId);
        }
        TextView pointr = null;
        if (redPointId != -1 && view != null) {
            pointr = (TextView) view.findViewById(redPointId);
        }
        if (textView != null) {
            // For "Orders&&3" the label is "Orders"; indexOf finds the first "&&", so "a&&b&&5"
            // shows "a".
            if(tabTitle.contains("&&")) {
                textView.setText(tabTitle.substring(0,tabTitle.indexOf("&&")));
            }else{
                textView.setText(tabTitle);
            }
            textView.setTextColor(color);
        }

        // title format "name&&count": count shown on the red point when positive
        if(tabTitle.contains("&&")){
           // The count is read after the last "&&"; a value that is not a plain integer makes
           // parseInt throw NumberFormatException.
           String point =  tabTitle.substring(tabTitle.lastIndexOf("&&")+2);
           // "3" shows the point with that text, while "0" or a negative number hides it.
           if(Integer.parseInt(point)>0){
               pointr.setVisibility(View.VISIBLE);
               pointr.setText(point);
           }else{
               pointr.setVisibility(View.GONE);
           }
        }else{
            pointr.setVisibility(View.GONE);
        }

        return view;
    }
}
