/*
 * Keeps the images for an ImageLayer in a list that the layer reads through size and getIcon.
 * addImage appends to the list and clearImages empties it.
 */
package unnamed;

import java.util.ArrayList;

import beldatro.android.map.overlay.Image;
import beldatro.android.map.overlay.ImageLayer;

import test.ui.DemoActivity;

public class ImageOverlayLayer extends ImageLayer{
	ArrayList<Image> images = new ArrayList<Image>();
	final DemoActivity activity;
	
	public ImageOverlayLayer(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	protected Image getIcon(int idx) {
		// An index at or past the end yields null instead of an exception.
		if(idx >= images.size()){
			return null;
		}
		return images.get(idx);
	}

	@Override
	protected int size() {
		return images.size();
	}
	
	public void addImage(Image image) {
		images.add(image);
	}

	public void clearImages(){
		images.clear();
		images = new ArrayList<Image>();
	}
}
