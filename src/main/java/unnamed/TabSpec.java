/*
 * Holds a tab's tag, content class and argument bundle for the pager activity. Only the tag can be
 * read, through the static getTag.
 */
package unnamed;

import android.os.Bundle;

import com.kt.nfc.mgr.tag.PagerActivity;

public class TabSpec
{
	final PagerActivity	activity;
	private String		tag;
	private Class<?>	contentClass;
	private Bundle		args;
	
	public static String getTag(TabSpec spec)
	{
		return spec.tag;
	}
	
	public TabSpec(PagerActivity activity, String tag, Class<?> toShow,
			Bundle args)
	{
		this.activity = activity;
		this.tag = tag;
		this.contentClass = toShow;
		this.args = args;
	}
}
