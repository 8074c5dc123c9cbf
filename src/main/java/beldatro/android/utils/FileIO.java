/*
 * Static helpers for files named by path strings: they write a byte array only when the target
 * does not exist yet, read whole files, create folders, list folder contents, and add up or delete
 * folder trees recursively. Read and write errors are swallowed and show up as 0 or null results.
 */
package beldatro.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

public class FileIO{
	
	/**
	 * Never overwrites. Returns the number of bytes written, or 0 if the file already exists or
	 * the write fails.
	 */
	public static int fileSave(String fileName, byte[] data){

		int size = 0;
		File file = new File(fileName);
		if (!file.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(file);
				try {
					fos.write(data);
					fos.flush();
				} finally {
					fos.close();
				}
				size = data.length;
			} catch (IOException e) { }
		}
		
		return size;
	}
	
	public static void fileSave(String root, String path, String name, byte[] data){
				
		checkFolder(root + path);
		// Parts are joined as root + path + "/" + name, so path must begin with a separator. For
		// example, "/data/map", "/tiles" and "1.png" give "/data/map/tiles/1.png".
		fileSave(root + path + "/" + name, data);
		
	}
	
	public static byte[] fileRead(String fileName){
		File file = new File(fileName);
		byte[] data = null;
		// Returns null when the file is missing or reading fails.
		if (file.exists()) {
			try {
			    FileInputStream fis = new FileInputStream(file);
			    try {
			        data = new byte[fis.available()];
			        fis.read(data);
			    } finally {
			        fis.close();
			    }
			}
			catch (Exception e) {
				data = null;
			}
		}
		
		return data;
	}
	
	
	public static void checkFolder(String root)
	{
		File file = new File(root);
		
		if(!file.exists())
			file.mkdirs();
	}
	
	public static File[] getListFiles(String root){
		return getListFiles(root, false);
	}
	
	public static File[] getListFiles(String root, boolean sorting){
		File file = new File(root);
		// A missing folder is created first, so listing a new path returns an empty array instead
		// of null.
		if(!file.exists()) {
			file.mkdirs();
		}
		
		File[] fs = file.listFiles();
		
		if(sorting && fs != null){
			// Sorts with File's natural order, which compares path names.
			Arrays.sort(fs);
		}
		return fs;
	}
	
	public static File[] getListFiles(String root, FilenameFilter fn){
		File file = new File(root);
		if(!file.exists())
			file.mkdirs();
		
		return file.listFiles(fn);
		
	}
	
	public static void fileDelete(String fileName) {
		File deleteFile = new File(fileName);
		deleteFile.delete();
	}

	public static long checkFolderSize(String strPath) {
		long size = 0L;

		File file = new File(strPath);
		if (file.exists()) {
			File[] fileList = file.listFiles();

			// Sums the file lengths at this level and recurses into subfolders; returns 0 for a
			// missing path.
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isFile()) {
					size = size + fileList[i].length();
				} else {
					size = size + checkFolderSize(fileList[i].getPath());
				}

			}
		}

		return size;
	}

	public static void folderDelete(String strPath, boolean _delFolder) {
		File file = new File(strPath);

		if (!file.exists()) {
			return;
		}

		File[] fileList = file.listFiles();

		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isFile()) {
				fileList[i].delete();
			} else {
				// Subfolders are always removed. The top folder is removed only when _delFolder is
				// true.
				folderDelete(fileList[i].getPath(), true);
			}
		}

		if (_delFolder) {
			file.delete();
		}
	}
	
	public static boolean getExistFile(String root) {
		File file = new File(root);

		return file.exists();

	}
	
}
