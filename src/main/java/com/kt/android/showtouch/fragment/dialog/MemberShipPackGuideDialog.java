/*
 * Shows a translucent, title-less membership pack guide whose close image and checkbox are wired
 * in onCreate to listener classes that receive this dialog, so what closing and checking do is
 * decided in those listeners. The caller's context is kept in a public field.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;

import unnamed.MemberShipPackGuideCloseListener;
import unnamed.MemberShipPackGuideCheckListener;

public class MemberShipPackGuideDialog extends Dialog  {

    private final String memberShipGuideDialogTag = MemberShipPackGuideDialog.class.getSimpleName();
    public Context context = null;
    private ImageView closeImage = null;
    private LinearLayout layout = null;
    private CheckBox  checkBox = null;

    public MemberShipPackGuideDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    /**
     * Takes only the context; the cancelable flag and cancel listener are not used, and the theme
     * is translucent as in the public constructor.
     */
    protected MemberShipPackGuideDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_membership_pack_guide);
        closeImage = (ImageView) findViewById(R.id.memberShip_CloseImg);
        closeImage.setOnClickListener(new MemberShipPackGuideCloseListener(this));
        layout = (LinearLayout) findViewById(R.id.memberShip_CloseBtn);
        checkBox = (CheckBox) findViewById(R.id.memberShip_CheckBox);
        // A checked-change listener fires on every toggle, including changes made from code, not
        // only on taps.
        checkBox.setOnCheckedChangeListener(new MemberShipPackGuideCheckListener(this));

    }
}
