/*
 * Builds a tool bar by inflating the toolbar layout and adding it as the only child. Each action
 * button sits inside its own LinearLayout, and visibility is switched on those wrappers from the
 * public show flags. The flags are first read from XML; callers may then change them, but nothing
 * on screen changes until refreshVisibility is called. The bookmark area holds an add and a delete
 * button, and bookmarkAdded shows one of the two.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kt.nfc.mgr.R;

public class ToolBar extends LinearLayout {
    private LinearLayout bookmarkLayout;
	/**
	 * Written by bookmarkAdded to remember which of the two bookmark buttons is shown.
	 */
	private boolean bookmarkAdded;
	private IconButton bookmarkDelButton;
	private IconButton bookmarkAddButton;
	private LinearLayout root;
    private IconButton openButton;
    private IconButton saveButton;
    private IconButton sendButton;
    private IconButton shareButton;
    private IconButton writeButton;
    private Button editButton;
    private IconButton deleteButton;
    
    private LinearLayout editLayout;
    private LinearLayout openLayout;
    private LinearLayout saveLayout;
    private LinearLayout sendLayout;
    private LinearLayout shareLayout;
    private LinearLayout writeLayout;
    private LinearLayout deleteLayout;

    /**
     * Public, so callers can set them directly; they take effect only through refreshVisibility.
     */
    public boolean showOpen;
    public boolean showSave;
    public boolean showSend;
    public boolean showShare;
    public boolean showWrite;
    public boolean showEdit;
    public boolean showDel;
    public boolean showBookmark;

    public ToolBar(Context context) {
        super(context);
        setupViews(context, null);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context, attrs);
    }

    /**
     * "open", "share_tag_choice" and "write_tag" must match case-sensitively, while the other
     * names match in any case. A flag is true only for the value "true" in any case, and a null
     * set leaves every flag false.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int attrCount = attrs.getAttributeCount();
        for (int k = 0; k < attrCount; k++) {
            String name = attrs.getAttributeName(k);
            String value = attrs.getAttributeValue(k);

        	if ("open".equals(name)){
                showOpen = "true".equalsIgnoreCase(value);
            } else if ("save".equalsIgnoreCase(name)) {
                showSave = "true".equalsIgnoreCase(value);
            } else if ("send".equalsIgnoreCase(name)) {
                showSend = "true".equalsIgnoreCase(value);
            } else if ("share_tag_choice".equals(name)) {
                showShare = "true".equalsIgnoreCase(value);
            } else if ("write_tag".equals(name)) {
                showWrite = "true".equalsIgnoreCase(value);
            } else if ("edit".equalsIgnoreCase(name)) {
                showEdit = "true".equalsIgnoreCase(value);
            } else if ("delete".equalsIgnoreCase(name)) {
                showDel = "true".equalsIgnoreCase(value);
            } else if ("bookmark".equalsIgnoreCase(name)) {
                showBookmark = "true".equalsIgnoreCase(value);
            } 
        }
    }

    /**
     * readAttributes runs first because refreshVisibility at the end reads the flags it sets.
     */
    private void setupViews(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        root = (LinearLayout)inflater.inflate(R.layout.toolbar, null);
        openLayout = (LinearLayout)root.findViewById(R.id.tool_bar_open_layout);
        // Each action button is searched within its own wrapper, so a matching id elsewhere in the
        // layout is not picked up.
        openButton = (IconButton)openLayout.findViewById(R.id.tool_bar_open);

        saveLayout = (LinearLayout)root.findViewById(R.id.tool_bar_save_layout);
        saveButton = (IconButton)saveLayout.findViewById(R.id.tool_bar_save);

        sendLayout = (LinearLayout)root.findViewById(R.id.tool_bar_send_layout);
        sendButton = (IconButton)sendLayout.findViewById(R.id.tool_bar_send);

        shareLayout = (LinearLayout)root.findViewById(R.id.tool_bar_share_layout);
        shareButton = (IconButton)shareLayout.findViewById(R.id.tool_bar_share_tag_choice);
        
        writeLayout = (LinearLayout)root.findViewById(R.id.tool_bar_tag_layout);
        writeButton = (IconButton)writeLayout.findViewById(R.id.tool_bar_write_tag);

        editLayout = (LinearLayout)root.findViewById(R.id.tool_bar_edit_layout);
        editButton = (Button)editLayout.findViewById(R.id.tool_bar_edit);

        deleteLayout = (LinearLayout)root.findViewById(R.id.tool_bar_delete_layout);
        deleteButton = (IconButton)deleteLayout.findViewById(R.id.tool_bar_delete);
        
        // The bookmark buttons are searched from the root, not from bookmarkLayout.
        bookmarkAddButton = (IconButton)root.findViewById(R.id.tool_bar_bookmark_btn_add);
        bookmarkDelButton = (IconButton)root.findViewById(R.id.tool_bar_bookmark_btn_del);
        bookmarkLayout = (LinearLayout)root.findViewById(R.id.tool_bar_bookmark_layout);
        
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        root.setLayoutParams(layoutParams);
        addView(root);
        
        // Applies the flags just read, so the tool bar starts with only the flagged actions shown.
        refreshVisibility();
    }
    
    /**
     * Only the wrappers are shown or hidden; the buttons' own visibility is left alone, so the
     * bookmark add and delete choice made by bookmarkAdded survives. A false showBookmark hides
     * the bookmark area even after bookmarkAdded has shown it.
     */
    public void refreshVisibility(){
        openLayout.setVisibility(showOpen ? View.VISIBLE : View.GONE);
        saveLayout.setVisibility(showSave ? View.VISIBLE : View.GONE);
        sendLayout.setVisibility(showSend ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(showShare ? View.VISIBLE : View.GONE);
        writeLayout.setVisibility(showWrite ? View.VISIBLE : View.GONE);
        editLayout.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(showDel ? View.VISIBLE : View.GONE);
        bookmarkLayout.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }
    /**
     * Clears the flags only; call refreshVisibility afterwards to hide the buttons, typically
     * after setting the flags that should stay on.
     */
    public void hideAllButtons(){
    	showOpen = false;
    	showSave = false;
    	showSend = false;
    	showShare = false;
    	showWrite = false;
    	showEdit = false;
    	showDel = false;
        showBookmark = false;
    }

    public IconButton getOpen() {
        return openButton;
    }
    public IconButton getSave() {
        return saveButton;
    }
    public IconButton getSend() {
        return sendButton;
    }
    public IconButton getShare() {
        return shareButton;
    }
    public IconButton getWriteTag() {
        return writeButton;
    }
    public Button getEdit() {
        return editButton;
    }
    public IconButton getDelete() {
        return deleteButton;
    }
    public IconButton getBookmarkAdd() {
        return bookmarkAddButton;
    }
    public IconButton getBookmarkDel() {
        return bookmarkDelButton;
    }
    
    /**
     * Shows the delete button when added is true and the add button otherwise. The bookmark area
     * is forced visible here whatever showBookmark holds.
     */
    public void bookmarkAdded(boolean added){
    	bookmarkAdded = added;
    	bookmarkAddButton.setVisibility(bookmarkAdded?View.GONE:View.VISIBLE);
    	bookmarkDelButton.setVisibility(bookmarkAdded?View.VISIBLE:View.GONE);
    	bookmarkLayout.setVisibility(View.VISIBLE);
    }
}
