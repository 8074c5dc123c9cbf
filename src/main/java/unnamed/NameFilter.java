package unnamed;

import java.io.File;
import java.io.FilenameFilter;

import beldatro.android.network.MapManager;

public class NameFilter implements FilenameFilter{
	
	/*
	 * Instance Variables
	 */
	final MapManager mapManager; //parent object
	String nameFragment = "";
	
	public NameFilter(MapManager mapManager, String nameFragment){
		this.mapManager = mapManager;
		this.nameFragment = nameFragment;
	}
	
	/**
	 * The fragment may appear anywhere in the name. An empty fragment accepts every file.
	 */
	@Override
	public boolean accept(File dir, String name){
		//accept the files that contain the name fragment
		return (name.contains(nameFragment));
	}

}
