/*
 * Holds one route link's length, vertex count and vertex coordinates; GIOPSRouteParser fills them
 * from LENGTH, VERTEX_CNT and the VERTEX list.
 */
package kt.service;

import java.util.ArrayList;

import beldatro.android.map.Coord;

public class RouteLink {
	
	private int length;
	/**
	 * Taken from the VERTEX_CNT text, not from the size of the list.
	 */
	private int vertexCount;
	/**
	 * Null until setVertexs, which stores the given list itself.
	 */
	private ArrayList<Coord> vertexes;
	
	public void setLength(int length){
		
		this.length = length;
	}
	
	public void setVertexCount(int vertexCount){
		
		this.vertexCount = vertexCount;
	}
	
	public void setVertexs(ArrayList<Coord> vertexes){
		
		this.vertexes = vertexes;
	}	
	
	public int getLength(){
		
		return this.length;
	}
	
	public int getVertexCount(){
		
		return this.vertexCount;
	}
	
	public ArrayList<Coord> getVertexs(){
		
		return this.vertexes;
	}
}
