/*
 * Copies the edit box into the static preview TextView after every change, so the preview shows
 * what was typed.
 */
package com.prironex.stylishnamemakerposter;

import android.text.Editable;
import android.text.TextWatcher;

class PreviewTextWatcher implements TextWatcher {
	final TextOnPhoto photo;

	PreviewTextWatcher(TextOnPhoto activity) {
		photo = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void afterTextChanged(Editable s) {
		TextOnPhoto.preview.setText(photo.inputText.getText());
	}
}
