/*
 * Draws a row of six boxed cells over a 1 px EditText that holds the text, shows that text in the
 * cells as dots or as characters, and reports every edit to the listener. In this stub the XML
 * attributes go only to LinearLayout and are never read, unlike the library, which takes its
 * password length and colours from its own attributes.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the GridPasswordView library (com.jungly.gridpasswordview), written for this
 * project.
 * <p>
 * A row of {@link #PASSWORD_LENGTH} boxed cells over one EditText that holds the typed text. The
 * EditText is 1 px wide with transparent text; the cells show a dot per character (or the
 * character itself when the password is visible). Tapping the row focuses the EditText and opens
 * the keyboard. The listener hears every change and, once all cells are filled,
 * {@link OnPasswordChangedListener#onInputFinish(String)}.
 */
public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_DOT = "\u25CF";
    private static final int LINE_COLOR = 0xFFCCCCCC;

    private EditText mInputView;
    private TextView[] mCells;
    private boolean mPasswordVisible;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;

        mInputView = new EditText(context);
        mInputView.setBackground(null);
        mInputView.setCursorVisible(false);
        mInputView.setTextColor(Color.TRANSPARENT);
        mInputView.setPadding(0, 0, 0, 0);
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.setLongClickable(false);
        addView(mInputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));

        LinearLayout cellRow = new LinearLayout(context);
        cellRow.setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(Math.max(1, Math.round(density)), LINE_COLOR);
        cellRow.setBackground(border);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(LINE_COLOR);
        divider.setSize(Math.max(1, Math.round(density)), 0);
        cellRow.setDividerDrawable(divider);
        cellRow.setShowDividers(SHOW_DIVIDER_MIDDLE);
        mCells = new TextView[PASSWORD_LENGTH];
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setMinHeight(Math.round(44 * density));
            mCells[i] = cell;
            cellRow.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(cellRow, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        cellRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                showCells(password);
                if (mListener != null) {
                    mListener.onTextChanged(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        mListener.onInputFinish(password);
                    }
                }
            }
        });
        setPasswordType(PasswordType.NUMBER);
    }

    private void showCells(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i < password.length()) {
                mCells[i].setText(mPasswordVisible ? String.valueOf(password.charAt(i)) : PASSWORD_DOT);
            } else {
                mCells[i].setText("");
            }
        }
    }

    /**
     * Focuses the hidden input and shows the soft keyboard for it.
     */
    public void forceInputViewGetFocus() {
        mInputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
    }

    public void togglePasswordVisibility() {
        setPasswordVisibility(!mPasswordVisible);
    }

    public void setPasswordVisibility(boolean visible) {
        mPasswordVisible = visible;
        showCells(getPassWord());
    }

    public void setPasswordType(PasswordType passwordType) {
        int inputType;
        switch (passwordType) {
            case TEXT:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case TEXTVISIBLE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case TEXTWEB:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
                break;
            default:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
        }
        mInputView.setInputType(inputType);
    }

    /**
     * Replaces the text; the listener hears it like typed input. Longer text is cut to the cell
     * count.
     */
    public void setPassword(String password) {
        mInputView.setText(password);
    }

    public void clearPassword() {
        mInputView.setText("");
    }

    public String getPassWord() {
        return mInputView.getText().toString();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    public interface OnPasswordChangedListener {

        /**
         * Called after every change, with the whole current text.
         */
        void onTextChanged(String psw);

        /**
         * Called when the last cell has been filled.
         */
        void onInputFinish(String psw);
    }
}
