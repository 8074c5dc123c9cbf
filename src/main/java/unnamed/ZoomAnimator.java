package unnamed;

import beldatro.android.map.KMap;

/*
  Animates a zoom step of the map by scaling the current tiles over a number of frames
  and changing the zoom level once the animation is done.
*/
public class ZoomAnimator implements Runnable{
	
	/*
	 * Instance Variables
	 */
	final KMap map; //the parent map view
	boolean running; //flag for indicating animation is running
	float stepSize; //the size of a step
	int steps; //number of steps to animate (use to control the length of the animation
	int frame; //the current animation step
	/**
	 * Chosen by animateZoom: 1 zooms in, 2 zooms out, 3 to 6 ease the scale back to 1.0, 2.0 or
	 * 0.5 and may stop early, and 0 matches no branch.
	 */
	int phase; 
	
	private ZoomAnimator(final KMap map) {
		this.map = map;
		running = false;
		stepSize = 0;
		steps = 8; //8 steps long by default
		frame = 0;
		phase = 0;
	}
	
	//the second argument is ignored
	public ZoomAnimator(final KMap map, ZoomAnimator unused) {
		this(map);
	}
	
	//to animate the zoom
	//val holds the information to animate the zoom in + 2.0, out -1
	public void animateZoom(float val) {
		// A value matching no branch, such as exactly 1, leaves phase 0, so the animation ends
		// with no zoom level change.
		phase = 0;
		if (val == 2) {
			//zooming in
			phase = 1; 
			// With 8 steps each frame adds 0.125, so a scale of 1.0 reaches 2.0 after 8 frames.
			stepSize= 1.0f/steps;
		}else if (val == -1){
			phase = 2;
			// With 8 steps each frame subtracts 0.0625, taking 1.0 down to 0.5.
			stepSize= -0.5f/steps;
		}else if ((val> 1) && (val <= 1.2f) ) {
			phase = 3; 
			// Phases 3 to 6 divide by steps-1, so the target is reached in 7 frames. Here each
			// frame subtracts about 0.0286.
			stepSize= -0.2f/(steps-1);
		}else if (val > 1.19f ){
			phase = 4;
			// For val 1.5 each frame adds (2.0-1.5)/7, about 0.0714, moving the scale toward 2.0.
			stepSize= ((2.0f)-val)/(steps-1);
		}else if ((val<1) && (val >= 0.9f)) {
			phase = 5; 
			stepSize= 0.1f/(steps-1);
		}else if (val < 0.89f){
			phase = 6;
			// For val 0.7 each frame subtracts 0.2/7, moving the scale toward 0.5.
			stepSize= (-(val - 0.5f))/(steps-1);
		}
	
		// Drops any frame still queued so two animations never post interleaved frames.
		map.removeCallbacks(this);
		frame = 0;
		running = true;

		// Unlocked in run only for phases 0, 3 and 5. The other phases go through setZoomLevel
		// instead.
		KMap.setLockedView(map, true); //lock view from user input
		// Filtering stays off for the scaled frames and is turned back on when the animation ends.
		KMap.getPaint(map).setFilterBitmap(false);
		KMap.getPaint(map).setDither(true);
		map.post(this);
	}
	
	@Override
	public void run() {
		// Reaching the step count leads into the cleanup branch on this same call, so no extra
		// post is needed.
		if (frame >= steps && running) running = false; //stop after the last step no matter what
		
		if (running) {
			//animate one step
			KMap.setPinchScale(map, KMap.getPinchScale(map)+stepSize);
			
			// Each clamp pins the scale to its target and ends the animation on the next run.
			if (phase==3) {
				if (KMap.getPinchScale(map) < 1.0f) 
				{
					KMap.setPinchScale(map, 1.0f);
					//stop prematurely
					running = false;
				}				
			} else 	if (phase==4) {
				if (KMap.getPinchScale(map) > 2.0f) 
				{
					KMap.setPinchScale(map, 2.0f);
					//stop prematurely
					running = false;
				}				
			} else 	if (phase==5) {
				if (KMap.getPinchScale(map) > 1.0f) 
				{
					KMap.setPinchScale(map, 1.0f);
					//stop prematurely
					running = false;
				}				
			} else 	if (phase==6) {
				if (KMap.getPinchScale(map) < 0.5f) 
				{
					KMap.setPinchScale(map, 0.5f);
					//stop prematurely
					running = false;
				}				
			} 
			
			frame++;
			map.invalidate();
			//run next frame
			map.post(this);
		}else {
			//animation is done, so reload tile set
			KMap.getPaint(map).setFilterBitmap(true);
			KMap.getPaint(map).setDither(false);
			
			if (KMap.isMoved(map)) KMap.setMoved(map, false); //prepare for next move
			// The scale is reset before the zoom level changes, so the new level draws unscaled.
			KMap.setPinchScale(map, 1.0f);
			if (phase ==1 || phase==4) //update zoom level in MapView (will cause calculations to be redone and tiles to be reloaded as needed
				map.setZoomLevel(map.getZoomLevel()+1);
			else if (phase==2 || phase ==6) //update zoom level in MapView (will cause calculations to be redone and tiles to be reloaded as needed
				map.setZoomLevel(map.getZoomLevel()-1);
			else {
				KMap.setLockedView(map, false);
				KMap.computeTilesFor(map); //tiles need to be computed since we will have new set of tiles
				KMap.invalidateMap(map);
			}
		
		}
		
	}


}
