/*
 * Keeps an EditText at no more than maxLen characters and shows the count as "len/maxLen" in a
 * TextView. It reads the EditText passed to its constructor, so it belongs on that same field.
 * Both change callbacks check the length: text within the limit updates the counter, and longer
 * text is replaced by its first maxLen characters.
 */
package com.sybelor.mfmhospital.weight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthWatcher implements TextWatcher{
	private int maxLen=0;
	private EditText editText = null;
	private TextView tv_sugg_text_count;

	public MaxLengthWatcher(int maxLen, EditText editText,
							TextView tv_sugg_text_count){
		this.maxLen=maxLen;
		this.editText=editText;
		this.tv_sugg_text_count = tv_sugg_text_count;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable=editText.getText();  
        int len = editable.length();  
          
        // For example, with maxLen 200, pasting text that makes 205 characters cuts the text to
        // its first 200, and the counter is not updated on this path.
        if(len > maxLen){  
            editText.setText("");
			editText.setText(String.valueOf(editable).substring(0, maxLen));
        }else{
			tv_sugg_text_count.setText(len+"/"+maxLen);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		int len=s.length();
		if(len<=maxLen){
			tv_sugg_text_count.setText(len+"/"+maxLen);
		}else{
			editText.setText(String.valueOf(s).substring(0, maxLen));
			// setText places the caret back at the start, so it is moved to the end of the cut
			// text.
			editText.setSelection(maxLen);
		}
	}

}
