/*
 * A base for popup windows tied to a BaseActivity. Every constructor stores the activity and then
 * runs a fixed setup sequence: build the PopupWindow, let the subclass find views and set
 * listeners, load data and apply the animation style. show places the popup at a ShowLocation and
 * show(View) drops it below an anchor; both run onShowPre first and post onShowPost after showing.
 * An activity that implements ICoveringLayer gets showCoveringLayer on each show and
 * hideCoveringLayer on dismiss, after which any IOnDismissListener is notified.
 */
package com.sybelor.mfmhospital.weight.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;

public abstract class BasePopWindow {

	protected int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	protected int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	protected BaseActivity mAct;
	protected View mContentView;
	protected PopupWindow mPop;
	public Context context;
	public Activity activity;
	public BasePopWindow(BaseActivity act) {
		this.mAct = act;
		this.context=act;
		this.activity=act;
		init();
	}
	/**
	 * This is read during construction. For the animation style to apply, a subclass must set it
	 * true in a hook that runs earlier in init, such as onCreate or findViews.
	 */
	protected boolean openAnimation;
	public BasePopWindow(BaseActivity act, int w, int h) {
		this.mAct = act;
		context=act;
		activity=act;
		mWidth = w;
		mHeight = h;
		init();
	}  public BasePopWindow(BaseActivity act, int w, int h, TextView t) {
		this.mAct = act;
		context=act;
		activity=act;
		mWidth = w;
		mHeight = h;
		init();
	}


	protected BasePopWindow(BaseActivity act, View contentView) {
		this.mAct = act;
		context=act;
		activity=act;
		mContentView = contentView;
		mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
		init();
	}

	/**
	 * These hooks run inside the base constructor, so fields a subclass sets in its declarations
	 * or constructor are not yet assigned when they are called. mPop must exist before findViews
	 * and the listeners run, which is why onCreate comes first.
	 */
	private void init() {
		onCreate();
		findViews(mContentView);
		setListenerNative();
		loadData();
		initPopAnimationStyle();
	}

	protected void initPopAnimationStyle() {
		if(openAnimation){
			mPop.setAnimationStyle(R.style.Animation_CustomPopup);
		}
	}


	private void setListenerNative() {

		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mAct instanceof ICoveringLayer) {
					((ICoveringLayer) mAct).hideCoveringLayer();
				}
				if (BasePopWindow.this.IonDismissListener != null) {
					IonDismissListener.dismiss();
				}
			}
		});
		setListener();
	}

	protected void onCreate() {
		mPop = createPopWindow();
		mPop.setOutsideTouchable(true);
	}

	protected PopupWindow createPopWindow() {
		if (mContentView == null) {
			// The layout root must be a ViewGroup because inflate casts to one. With a null
			// parent, the attach flag has no effect.
			mContentView = inflate(getContentViewLayoutId(), null, true);
		}
		return new PopupWindow(mContentView, mWidth, mHeight);
	}

	protected abstract int getContentViewLayoutId();

	protected abstract void setListener();

	protected abstract void findViews(View rootView);

	protected ViewGroup inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
		return (ViewGroup) (mAct.getLayoutInflater().inflate(layoutId, parent, attachToRoot));
	}



	protected void loadData() {
	}


	public View getContentView() {
		return mContentView;
	}

	protected int getDefaultBackgroundColor() {
		return Color.WHITE;
	}

	public void outClickDismiss() {
		getContentView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public boolean isShow() {
		return mPop.isShowing();
	}

	public void show() {
		onShowPre();
		ShowLocation sl = getShowLocation();
		if (mAct instanceof ICoveringLayer) {
			((ICoveringLayer) mAct).showCoveringLayer();
		}
		// If a subclass location has no parent, the popup falls back to the window's decor view.
		sl.parent = sl.parent == null ? mAct.getWindow().getDecorView() : sl.parent;
		final PopupWindow pop = mPop;
		pop.showAtLocation(sl.parent, sl.gravity, sl.x, sl.y);
		pop.update();
		// Posting defers onShowPost, and with it the show animation, to a later pass of the
		// parent's message queue after the popup is shown.
		sl.parent.post(new Runnable() {
			@Override
			public void run() {
				onShowPost();
			}
		});
	}

	public void show(View v) {
		onShowPre();
		ShowLocation sl = getShowLocation();
		if (mAct instanceof ICoveringLayer) {
			((ICoveringLayer) mAct).showCoveringLayer();
		}
		sl.parent = sl.parent == null ? mAct.getWindow().getDecorView() : sl.parent;
		final PopupWindow pop = mPop;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// 弹窗高度取锚点下方到屏幕底部的距离
			Rect rect = new Rect();
			v.getGlobalVisibleRect(rect);
			// For example, a 2000 px tall screen and an anchor whose visible bottom is at 600 px
			// give a 1400 px popup. This height stays set for later shows.
			int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			pop.setHeight(h);
		}
		pop.showAsDropDown(v);
		pop.update();
		// Here the ShowLocation parent is only used to post onShowPost; placement follows the
		// anchor.
		sl.parent.post(new Runnable() {
			@Override
			public void run() {
				onShowPost();
			}
		});
	}

	public void dismiss() {
		startDismissAnimationAndDismiss();
	}

	protected void startDismissAnimationAndDismiss() {

		mPop.dismiss();
	}

	protected void onShowPre() {
	}

	protected void onShowPost() {
		startShowAnimition();
	}

	protected void startShowAnimition() {
	}

	protected ShowLocation getShowLocation() {
		return new ShowLocation(mAct.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	protected class ShowLocation {
		public View parent;
		public int gravity = 0;
		public int x;
		public int y;

		public ShowLocation(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public ShowLocation(int gravity, int x, int y) {
			this(x, y);
			this.gravity = gravity;
		}

		public ShowLocation(View parent, int gravity, int x, int y) {
			this(gravity, x, y);
			this.parent = parent;
		}
	}

	public interface ICoveringLayer {
		public void showCoveringLayer();

		public void hideCoveringLayer();
	}


	private IOnDismissListener IonDismissListener;

	public void setIOnDismissListener(IOnDismissListener l) {
		IonDismissListener = l;
	}

	public interface IOnDismissListener {
		public void dismiss();
	}

}
