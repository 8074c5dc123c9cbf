/*
 * Pairs two EditText fields, a kind and an id, with the NewTag that owns them, and exposes both
 * fields through getters.
 */
package com.kt.nfc.mgr.ui;

import android.widget.EditText;

public class NewTag$SNSEdit {
	final NewTag newTag;
	private EditText kindField;
	private EditText idField;

	public NewTag$SNSEdit(NewTag tag, EditText kindField, EditText idField) {
		this.newTag = tag;
		this.kindField = kindField;
		this.idField = idField;
	}

	public EditText getKind() {
		return this.kindField;
	}

	public EditText getId() {
		return this.idField;
	}


}
