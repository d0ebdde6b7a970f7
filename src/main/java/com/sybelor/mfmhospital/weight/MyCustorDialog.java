/*
 * Builds dialogs from the dialog_layout_cancelpay_single layout through the nested Builder.
 * Builder setters store the title, message, button texts and listeners, and each create() inflates
 * a new view, binds those values, and returns a new dialog that touches outside it don't close.
 * The builder also keeps the divider and negative button of the last dialog it created, so
 * setSingleButton can change that dialog afterwards. Button taps only call the listeners, so
 * closing the dialog is up to them.
 */
package com.sybelor.mfmhospital.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybelor.mfmhospital.R;

public class MyCustorDialog extends Dialog {
	public MyCustorDialog(Context context) {
		super(context);
	}

	public MyCustorDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MyCustorDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	/**
	 * Builder setters return the builder for chaining, and each create() reads the current fields,
	 * so one builder can produce several dialogs.
	 */
	public static class Builder {
		/**
		 * Views of the dialog this builder created last.
		 */
		private TextView negBtn;
		private View line;
		private Context context;
		private String title;
		private String message;
		/**
		 * Holds either a String or a SpannableString; create() sets only those two types as text,
		 * and any other non-null value keeps the layout's label while the button stays visible.
		 */
		private Object positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, String title, String messageStr) {
			this.context=context;
			this.title=title;
			this.message=messageStr;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// The resource text is cast to String, so the resource must resolve to plain text, not
			// a styled CharSequence.
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}
		private View view;
		/**
		 * This overload accepts a SpannableString for a styled confirm label, which the int and
		 * String paths can't carry.
		 */
		public Builder setPositiveButton(Object positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}
		/**
		 * Works only on the dialog from this builder's last create(). It does nothing before any
		 * create(), and create() shows both views again when there is a cancel text, so call it
		 * afterwards.
		 */
		public  Builder setSingleButton() {
			if(line!=null&&negBtn!=null){
			line.setVisibility(View.GONE);
			negBtn.setVisibility(View.GONE);
			}
			return this;
		}

		/**
		 * A null text makes create() hide the negative button.
		 */
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public MyCustorDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
			View view = inflater.inflate(R.layout.dialog_layout_cancelpay_single, null);
			dialog.addContentView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			// set the confirm button
			if (positiveButtonText != null) {
				if(positiveButtonText instanceof String){
				((TextView) view.findViewById(R.id.positiveButton))
						.setText(positiveButtonText.toString());
				}
				if(positiveButtonText instanceof SpannableString){
					((TextView) view.findViewById(R.id.positiveButton))
							.setText((SpannableString)positiveButtonText);
				}

				if (positiveButtonClickListener != null) {
					((TextView) view.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The listener receives this dialog and BUTTON_POSITIVE;
									// nothing here dismisses the dialog.
									positiveButtonClickListener.onClick(
											dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				view.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);

			}
			// set the cancel button
			if (negativeButtonText != null) {
				((TextView) view.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((TextView) view.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The same rule applies here with BUTTON_NEGATIVE: the
									// listener must dismiss the dialog itself if it should close.
									negativeButtonClickListener
											.onClick(
													dialog,
													DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				view.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// set the content message
			((TextView) view.findViewById(R.id.title)).setText(title);
			((TextView) view.findViewById(R.id.message)).setText(message);
			// These references are overwritten on each create() so setSingleButton acts on the
			// newest dialog. The divider is always made visible again, and the negative button's
			// visibility repeats the choice made above from negativeButtonText.
			line = view.findViewById(R.id.line);
			line.setVisibility(View.VISIBLE);
			negBtn = (TextView) view.findViewById(R.id.negativeButton);
			negBtn.setVisibility(negativeButtonText != null ? View.VISIBLE : View.GONE);
			dialog.setContentView(view);
			// Touching outside doesn't close the dialog, so the buttons handled above are the only
			// way out offered here.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
	}
}
