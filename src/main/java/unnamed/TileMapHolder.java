/*
 * Holds the outcome of a tile map setup: a CommonUtils and six TileMapResourceInfo slots, with
 * indexes 0 to 2 reached through setInfo and getInfo and 3 to 5 through setExtraInfo and
 * getExtraInfo. The enabled flag starts true and disable is the only way to change it.
 */
package unnamed;

import beldatro.android.network.xml.TileMapResourceInfo;
import beldatro.android.utils.CommonUtils;

public class TileMapHolder {
	
	CommonUtils utils;
	TileMapResourceInfo baseInfo;
	TileMapResourceInfo roadInfo;
	TileMapResourceInfo labelInfo;
	TileMapResourceInfo poiInfo;
	TileMapResourceInfo trafficInfo;
	TileMapResourceInfo satelliteInfo;
	boolean enabled=true;
	
	TileMapHolder() {}
	
	public void disable() {
		enabled=false;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public void setUtils(CommonUtils utils) {
		this.utils = utils;
	}
	
	public CommonUtils getUtils() {
		return this.utils;
	}
	
	
	/**
	 * 인자로 들어오는 TileMapResourceInfo를 필드에 세팅한다.<br>
	 */
	public void setInfo(int index, TileMapResourceInfo info) {
		// Only 0, 1 and 2 are stored; setInfo(3, info) silently does nothing, so extra resources
		// must go through setExtraInfo.
		switch(index) {
			case 0: baseInfo = info; break;
			case 1: roadInfo = info; break;
			case 2: labelInfo = info; break;
		}
	}
	
	/**
	 * 인자로 들어오는 index에 해당하는 필드값의 TileMapResourceInfo를 반환한다.<br>
	 * @return TileMapResourceInfo
	 */
	public TileMapResourceInfo getInfo(int index) {
		// Unknown indexes return null, the same as an unset slot.
		TileMapResourceInfo returnTileMapResourceInfo = null;
		switch(index) {
			case 0: returnTileMapResourceInfo = baseInfo; break;
			case 1: returnTileMapResourceInfo = roadInfo; break;
			case 2: returnTileMapResourceInfo = labelInfo; break;
		}
		
		return returnTileMapResourceInfo;
	}
	
	public void setExtraInfo(int index, TileMapResourceInfo info) {
		switch(index) {
			case 3: poiInfo = info; break;
			case 4: trafficInfo = info; break;
			case 5: satelliteInfo = info; break;
		}
	}
	
	public TileMapResourceInfo getExtraInfo(int index) {
		TileMapResourceInfo returnTileMapResourceInfo = null;
		switch(index) {
			case 3: returnTileMapResourceInfo = poiInfo; break;
			case 4: returnTileMapResourceInfo = trafficInfo; break;
			case 5: returnTileMapResourceInfo = satelliteInfo; break;
		}
		
		return returnTileMapResourceInfo;
	}
}
