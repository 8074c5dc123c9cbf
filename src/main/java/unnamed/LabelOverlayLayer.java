/*
 * Keeps the labels for a LabelsLayer in a list that the layer reads through size and getLabel.
 * addLabel appends to the list and clearLabels empties it.
 */
package unnamed;

import java.util.ArrayList;

import beldatro.android.map.overlay.Label;
import beldatro.android.map.overlay.LabelsLayer;

import test.ui.DemoActivity;

public class LabelOverlayLayer extends LabelsLayer{
	ArrayList<Label> labels = new ArrayList<Label>();
	final DemoActivity activity;
	public LabelOverlayLayer(DemoActivity activity){
		this.activity = activity;
	}
	@Override
	protected Label getLabel(int idx) {
		// An index at or past the end yields null instead of an exception.
		if(idx >= labels.size()){
			return null;
		}
		return labels.get(idx);
	}

	@Override
	protected int size() {
		return labels.size();
	}
	public void addLabel(Label label){
		labels.add(label);
	}
	
	public void clearLabels(){
		labels.clear();
		labels = new ArrayList<Label>();
	}

	
}
