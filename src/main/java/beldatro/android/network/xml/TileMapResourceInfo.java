/*
 * Holds the tile map description read from a server XML document. Every value is kept as the raw
 * attribute string and nothing is parsed until getUnitPerPixel is called. A filler such as
 * TileMapResourceParser sets the bounding box, origin, tile size and the normal and HD level
 * settings through the setters. It also appends one units-per-pixel string for each tile set, in
 * document order. Readers then fetch values by getter or by level index, and any field left unset
 * stays null.
 */
package beldatro.android.network.xml;

import java.util.ArrayList;

public class TileMapResourceInfo {
	private String version;
	/**
	 * Indexed by zoom level: position i holds the units-per-pixel string of the i-th tile set
	 * added.
	 */
	private ArrayList<String> unitsPerPixel;
	private String minX;
	private String minY;
	private String maxX;
	private String maxY;
	private String originX;
	private String originY;
	private String width;
	private String height;
	
	private String normalImageType;
	private String normalProfile;
	private String normalMinLevel;
	private String normalMaxLevel;
	
	private String hdProfile;
	private String hdMinLevel;
	private String hdMaxLevel;
	private String hdImageType;
	private String hdCaseType;
	
	public TileMapResourceInfo() {
		unitsPerPixel = new ArrayList<String>();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Inserts at position i and shifts later entries. i must lie between 0 and the current size or
	 * ArrayList throws IndexOutOfBoundsException, so callers add levels in order 0, 1, 2 and so
	 * on.
	 */
	public void setTileSet(int i, String v){
		this.unitsPerPixel.add(i, v);
	}
	
	public String getMinX() {
		return minX;
	}

	public void setMinX(String minX) {
		this.minX = minX;
	}

	public String getMinY() {
		return minY;
	}

	public void setMinY(String minY) {
		this.minY = minY;
	}

	public String getMaxX() {
		return maxX;
	}

	public void setMaxX(String maxX) {
		this.maxX = maxX;
	}

	public String getMaxY() {
		return maxY;
	}

	public void setMaxY(String maxY) {
		this.maxY = maxY;
	}
	
	public String getOriginX() {
		return originX;
	}

	public void setOriginX(String originX) {
		this.originX = originX;
	}

	public String getOriginY() {
		return originY;
	}

	public void setOriginY(String originY) {
		this.originY = originY;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}
	
	public String getNormalImageType() {
		return normalImageType;
	}

	public void setNormalImageType(String imageType) {
		this.normalImageType = imageType;
	}
	
	public String getNormalProfile() {
		return normalProfile;
	}

	public void setNormalProfile(String normalProfile) {
		this.normalProfile = normalProfile;
	}

	public String getNormalMinLevel() {
		return normalMinLevel;
	}

	public void setNormalMinLevel(String normalMinLevel) {
		this.normalMinLevel = normalMinLevel;
	}

	public String getNormalMaxLevel() {
		return normalMaxLevel;
	}

	public void setNormalMaxLevel(String normalMaxLevel) {
		this.normalMaxLevel = normalMaxLevel;
	}
	
	public String getHdProfile() {
		return hdProfile;
	}

	public void setHdProfile(String hdProfile) {
		this.hdProfile = hdProfile;
	}

	public String getHdMinLevel() {
		return hdMinLevel;
	}

	public void setHdMinLevel(String hdMinLevel) {
		this.hdMinLevel = hdMinLevel;
	}

	public String getHdMaxLevel() {
		return hdMaxLevel;
	}

	public void setHdMaxLevel(String hdMaxLevel) {
		this.hdMaxLevel = hdMaxLevel;
	}

	public String getHdImageType() {
		return hdImageType;
	}

	public void setHdImageType(String hdImageType) {
		this.hdImageType = hdImageType;
	}

	public String getHdCaseType() {
		return hdCaseType;
	}

	public void setHdCaseType(String hdCaseType) {
		this.hdCaseType = hdCaseType;
	}
	
	/**
	 * Parses the stored string on every call. A level past the list size throws
	 * IndexOutOfBoundsException, a null entry (a tile set without the attribute) throws
	 * NullPointerException, and a non-numeric entry throws NumberFormatException.
	 */
	public float getUnitPerPixel(int level){
		return Float.parseFloat(this.unitsPerPixel.get(level));
	}
}
