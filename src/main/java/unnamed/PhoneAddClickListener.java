/*
 * Adds an empty phone field to the NewTag form. It passes the form's phone list, its phone
 * container and the number 3 to addEmptyField.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.ui.NewTag;

//전화번호 항목 만드는 리스너
public class PhoneAddClickListener implements View.OnClickListener
{
	final NewTag	newTag;
	
	public PhoneAddClickListener(NewTag newTag)
	{
		this.newTag = newTag;
	}
	@Override
	public void onClick(View v)
	{
		NewTag.addEmptyField(this.newTag, this.newTag.phones,
				NewTag.getPhoneContainer(this.newTag), 3);
	}
}
