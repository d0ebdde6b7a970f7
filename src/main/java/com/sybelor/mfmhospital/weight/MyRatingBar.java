/*
 * A horizontal row of star images that shows a rating and, when clickable, lets the user change it
 * by tapping stars. The constructor reads size, spacing, star count, step mode, initial rating and
 * the three drawables from XML attributes, creates one ImageView per star and paints the starting
 * rating. Every tap handler and outside caller goes through setStar, which stores the new rating,
 * notifies both listeners and repaints every star as full, half or empty. The current rating lives
 * in starStep, which the tap handler reads to decide where the filled part ends.
 */
package com.sybelor.mfmhospital.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sybelor.mfmhospital.R;

import java.math.BigDecimal;

public class MyRatingBar extends LinearLayout {
    private float starImageSize;
    private float starPadding;
    /**
     * Current rating, set from the starStep attribute (default 1.0) and overwritten by every
     * setStar call; the click handler reads it to find the last filled star.
     */
    private float starStep;
    private boolean mClickable;
    /**
     * With Full, a tap on the last filled star is ignored, so taps only set whole-star ratings;
     * with Half, that same tap toggles the star between half and full.
     */
    private StepSize stepSize;
    private Drawable starHalfDrawable;
    private Drawable starEmptyDrawable;
    private int starCount;
    private Drawable starFillDrawable;

    private OnRatingChangeListener onRatingChangeListener;

    private StarPingjianumListener onStarPingjianumListener;

    /**
     * The drawable setters change only what later setStar calls paint; stars already on screen
     * keep their image until then.
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    /**
     * Only gates the star tap handling; super is not called, so the view's own clickable state is
     * left as it was.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStarPingjianumListener(StarPingjianumListener starPingjianumListener) {
        this.onStarPingjianumListener = starPingjianumListener;
    }


    /**
     * Only views built by getStarImageView use this size, and those are created in the
     * constructor, so a later call does not resize existing stars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starImageSize = typedArray.getDimension(R.styleable.RatingBar_starImageSize, 20);
        starPadding = typedArray.getDimension(R.styleable.RatingBar_starPadding, 10);
        starStep = typedArray.getFloat(R.styleable.RatingBar_starStep, 1.0f);
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.RatingBar_stepSize, 1));
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.RatingBar_starHalf);
        mClickable = typedArray.getBoolean(R.styleable.RatingBar_clickable, true);
        typedArray.recycle();

        // Every star starts empty and gets its own tap handler; indexOfChild relies on the stars
        // being the only children, added in order.
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // wholeStar becomes the index of the last star that is at least partly
                        // filled: rating 2.5 gives 2, and rating 3.0 gives 3 minus 1, which is 2;
                        // rating 0 gives -1, so any tap falls into the first branch.
                        int wholeStar = (int) starStep;
                        if (new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(wholeStar))).floatValue() == 0) {
                            wholeStar--;
                        }

                        // A tap beyond the filled part fills up to and including the tapped star,
                        // e.g. tapping index 4 sets rating 5.
                        if (indexOfChild(v) > wholeStar) { // not fill
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == wholeStar) { // where fill
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            // Drawables are compared by constant state, so a tap on the half star
                            // (rating 2.5, index 2) sets 3, and a tap on a full last star (rating
                            // 3.0, index 2) sets 2.5.
                            if (imageView.getDrawable().getCurrent().getConstantState()
                                    .equals(starHalfDrawable.getConstantState())) { // fill to full
                                setStar(indexOfChild(v) + 1);
                            } else { // fill to half
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else { // already fill
                            setStar(indexOfChild(v) + 1);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Paints the initial rating from the attribute and also fires any listener already set,
        // though none can be set yet inside the constructor.
        setStar(starStep);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        // The size attribute is a float dimension and is rounded to whole pixels for both width
        // and height; the right-only margin also follows the last star.
        LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);//4个参数按顺序分别是左上右下
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Listeners get the raw value before the stars are repainted; star is expected to lie between
     * 0 and starCount, since its whole part indexes the children.
     */
    public void setStar(float star) {
        if (null != onRatingChangeListener) {
            onRatingChangeListener.onRatingChange(star);
        }
        if (null != onStarPingjianumListener) {
            onStarPingjianumListener.setStarnum(star);
        }

        starStep = star;
        int wholeStar = (int) star;
        // BigDecimal built from the float's string form gives an exact fraction, e.g. 2.5 becomes
        // "2.5" minus "2", which is 0.5.
        float middleStar = new BigDecimal(Float.toString(star)).subtract(new BigDecimal(Integer.toString(wholeStar)))
                .floatValue();
        for (int i = 0; i < wholeStar; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        for (int i = wholeStar; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        // Any nonzero fraction shows the half drawable, so 2.3 is drawn the same as 2.5.
        if (middleStar > 0) {
            ((ImageView) getChildAt(wholeStar)).setImageDrawable(starHalfDrawable);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public interface StarPingjianumListener {
        void setStarnum(float starpingjianum);
    }

    public enum StepSize {
        /**
         * The rating will only be increased or decreased in increments of 0.5.
         */
        Half(0),
        /**
         * The rating will only be increased or decreased in increments of 1.
         */
        Full(1);

        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Maps the stepSize attribute value: 0 gives Half and 1 gives Full; any other value
         * throws, which fails construction of the rating bar.
         */
        public static StepSize fromStep(int step) {
            switch (step) {
                case (0):
                    return Half;
                case (1):
                    return Full;
            }
            throw new IllegalArgumentException();
        }
    }

}
