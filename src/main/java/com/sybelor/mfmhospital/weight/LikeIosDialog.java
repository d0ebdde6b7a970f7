/*
 * Shows a confirm dialog built from the dialog_like_ios layout, filled with a title, a message and
 * two button labels that callers set. Constructors and setters only store values in fields, and
 * onCreate reads them once when the dialog is first created, so they must be set before the dialog
 * is first shown. An empty title hides the title row, and one constructor can hide the cancel
 * button. Both buttons report to a single optional listener and then dismiss the dialog.
 */
package com.sybelor.mfmhospital.weight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

public class LikeIosDialog extends AlertDialog {
	/**
	 * Constructors that take no message set this to "", so onCreate keeps whatever message text
	 * the layout defines.
	 */
	private String mUserDefinedMsg;
	private String mUserDefinedTitle;
	private Context context;
	private Button cancelButton;
	private Button certainButton;
	private TextView titleView;
	private TextView messageView;
	private ScrollView scrollView;
	/**
	 * Only the boolean constructor sets this; every other constructor leaves it false, so both
	 * buttons show.
	 */
	private boolean cancelButtonHidden;
	private LinearLayout dialog_like_ios_llall;
	private String cancleButtonText;
	private String certainButtonText;
	
	public LikeIosDialog(Context context,boolean cancelButtonHidden) {
		super(context,R.style.style_dim_dialog);
		this.context = context;
		mUserDefinedMsg = "";
		this.cancelButtonHidden=cancelButtonHidden;
	}
	public LikeIosDialog(Context context) {
		super(context,R.style.style_dim_dialog);
		this.context = context;
		mUserDefinedMsg = "";
	}
	
	public LikeIosDialog(Context context, String mUserDefinedTitle,
			String mUserDefinedMsg) {
		super(context,R.style.style_dim_dialog);
		this.context = context;
		this.mUserDefinedTitle = mUserDefinedTitle;
		this.mUserDefinedMsg = mUserDefinedMsg;
	}
	
	/**
	 * The theme constructors replace style_dim_dialog with the caller's style; the rest behaves
	 * the same.
	 */
	public LikeIosDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		mUserDefinedMsg = "";
	}

	public LikeIosDialog(Context context, int theme, String mUserDefinedTitle,
		String mUserDefinedMsg) {
		super(context, theme);
		this.context = context;
		this.mUserDefinedTitle = mUserDefinedTitle;
		this.mUserDefinedMsg = mUserDefinedMsg;
	}

	public String getmUserDefinedMsg() {
		return mUserDefinedMsg;
	}


	public void setmUserDefinedMsg(String mUserDefinedMsg) {
		this.mUserDefinedMsg = mUserDefinedMsg;
	}


	public String getmUserDefinedTitle() {
		return mUserDefinedTitle;
	}


	public void setmUserDefinedTitle(String mUserDefinedTitle) {
		this.mUserDefinedTitle = mUserDefinedTitle;
	}

	/**
	 * One listener serves both buttons; when it is null, a tap only dismisses the dialog.
	 */
	private OnCertainButtonClickListener mOnCertainButtonClickListener;

	/**
	 * 按钮点击监听事件
	 */
	public interface OnCertainButtonClickListener {
		public void onCertainButtonClick();
		public void onCancleButtonClick();
	};

	public void setOnCertainButtonClickListener(
			OnCertainButtonClickListener mOnCertainButtonClickListener) {
		this.mOnCertainButtonClickListener = mOnCertainButtonClickListener;
	}
	public String getCancleButtonText() {
		return cancleButtonText;
	}
	public void setCancleButtonText(String cancleButtonText) {
		this.cancleButtonText = cancleButtonText;
	}
	public String getCertainButtonText() {
		return certainButtonText;
	}
	public void setCertainButtonText(String certainButtonText) {
		this.certainButtonText = certainButtonText;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in dialog_like_ios, because the results are used
		// without null checks, apart from certainButton.
		this.setContentView(R.layout.dialog_like_ios);

		dialog_like_ios_llall=(LinearLayout)this.findViewById(R.id.dialog_like_ios_llall);
		titleView = (TextView) findViewById(R.id.dialog_like_ios_title);
		messageView = (TextView) findViewById(R.id.dialog_like_ios_msg);
		cancelButton = (Button) findViewById(R.id.dialog_like_ios_cancle);
		certainButton = (Button) findViewById(R.id.dialog_like_ios_certain);
		scrollView = (ScrollView) findViewById(R.id.dialog_like_ios_scroll);
		final View centre_line=findViewById(R.id.center_line);
		//修改标题和消息显示
		if (mUserDefinedTitle == null || mUserDefinedTitle.equals("")) {
			titleView.setVisibility(View.GONE);
			findViewById(R.id.dialog_title_line).setVisibility(View.GONE);
			messageView.setTextSize(18);
			messageView.setTypeface(Typeface.DEFAULT);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			messageView.setLayoutParams(layoutParams);
		} else {
			titleView.setText(mUserDefinedTitle);
		}
		// Empty message and button texts leave the layout's own text in place rather than clearing
		// it.
		if (mUserDefinedMsg == null || mUserDefinedMsg.equals("")) {
		} else {
			messageView.setText(mUserDefinedMsg);
		}
		if (cancleButtonText == null || cancleButtonText.equals("")) {
		} else {
			cancelButton.setText(cancleButtonText);
		}
		if (certainButtonText == null || certainButtonText.equals("")) {
		} else {
			certainButton.setText(certainButtonText);
		}
		// With the cancel button hidden, the confirm button gets a different background and the
		// centre divider is hidden, so the single button fills the row on its own.
		if(cancelButtonHidden){
			cancelButton.setVisibility(View.GONE);
			if(certainButton!=null){
				certainButton.setBackgroundResource(R.drawable.dialog_like_ios_bg_button3);
				centre_line.setVisibility(View.GONE);
			}
		}
		//调整滑动的菜单尺寸
		try {
			// The cast requires the context to be an Activity; any other context throws here, and
			// the empty catch then skips both size adjustments without notice.
			DisplayMetrics dm1 = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm1);
			// Screens 480 px wide or narrower shrink the title to 15.
			if (dm1.widthPixels <= 480) {
				titleView.setTextSize(15);
			}
			int displayHeight = dm1.heightPixels;
			// The scroll area is capped at half the screen height: on a 1920 px tall display, a
			// scroll view measured taller than 960 is given a fixed height of 960 and keeps its
			// measured width.
			int maxHeight = displayHeight / 2;
			if (scrollView.getMeasuredHeight() > maxHeight) {
				scrollView.setLayoutParams(new LinearLayout.LayoutParams(scrollView.getMeasuredWidth(), maxHeight));
			}
		} catch (Exception ex) {
		}

		// The callback runs before dismiss(), so the listener still sees the dialog as showing,
		// and the dialog closes whether or not a listener is set.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnCertainButtonClickListener != null) {
					mOnCertainButtonClickListener.onCancleButtonClick();
				}
				dismiss();
			}
		});
		certainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnCertainButtonClickListener != null) {
					mOnCertainButtonClickListener.onCertainButtonClick();
				}
				dismiss();
			}
		});
	}

}
