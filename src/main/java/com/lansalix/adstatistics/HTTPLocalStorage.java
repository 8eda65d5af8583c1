/*
 * Maps a network URL to a local cache path named by the MD5 hex of the URL plus a derived
 * extension. The path is on external storage when it is mounted with more than 1 MiB free, and
 * under the inner path otherwise. The existence check and the temp-name helper reuse that
 * computation, so each call queries the storage state and free space again.
 */
package com.lansalix.adstatistics;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HTTPLocalStorage {
	private static final String TAG = "LocalStorage";
	/**
	 * Joined directly between the external directory's absolute path and the file name, so its
	 * slashes supply the separators.
	 */
	public static String TMP_FILE_PATH = "/tmp/tmp/";
	public static String TMP_INNER_PATH ="/tmp/";
	/**
	 * Each byte becomes two hex digits: "%2x" pads with a space and prints a negative byte as
	 * unsigned, then spaces turn to zeros, so 0x0a gives "0a" and 16 bytes give 32 characters. The
	 * result is null if MD5 is unavailable.
	 */
	private static String getMD5DigestString(String stingToBeDigest)
    {
    	String md5Digest =null;
    	try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
			byte[] byArray = msgDigest.digest (stingToBeDigest.getBytes());  
			if ( byArray.length>0 )
			{
				md5Digest=new String();
				for (int i = 0; i < byArray.length; i++) { 
					md5Digest+=String.format("%2x", byArray[i]);
				}
				md5Digest=md5Digest.replace(' ', '0');
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Digest;
    }
	
	/**
	 * A null computed name makes new File throw, which is swallowed here, so the result is null,
	 * just as when no file exists.
	 */
	public static String getLocalPictureFullPathOfTheURLIfExist(String url)
    {
    	String ret=null;
    	try{
	    	String fileName=getNetFileLocalFullName(url);
			File file = new File(fileName);
			if ( file.exists() )
				ret=fileName;
    	}catch(Exception e)
    	{    		
    	}
		return ret;
    }
	
	/**
	 * Returns null unless the URL has more than 7 characters and a dot after index 0. A slash
	 * after the last dot, or a suffix from the dot longer than 5 characters, gives ".unknow".
	 * ".jpg", ".jpeg" and ".png", in any case, become ".til".
	 */
	public static String getNetFileLocalFullName(String url) {
		String fileFullName = null;
		String ext;
		if ( url != null && url.length()>7 && url.lastIndexOf('.')>0)
		{
			if ( url.lastIndexOf('/') > url.lastIndexOf('.') || url.length()-url.lastIndexOf('.') > 5 )			
				ext=".unknow";
			else
				ext=url.substring(url.lastIndexOf('.'));
			if ( ext.equalsIgnoreCase(".jpg")
					|| ext.equalsIgnoreCase(".jpeg")
					|| ext.equalsIgnoreCase(".png") )
				ext=".til";
			File sdCardDir = Environment.getExternalStorageDirectory();
			if(Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)
					&& HTTPLocalStorage.getAvailableStore(sdCardDir.getAbsolutePath()) > 1024*1024 ){ 
				fileFullName = sdCardDir.getAbsolutePath() + TMP_FILE_PATH +getMD5DigestString(url)+ext; 						
			}else{ 
				fileFullName = TMP_INNER_PATH +getMD5DigestString(url)+ext; 
			}
		}		
		return fileFullName;
	}
	public static String getNetFileLocalTempName(String url)
	{
		String fileFullName=getNetFileLocalFullName(url);
		String tmpFileName= fileFullName+"tmp";
		return tmpFileName;
	}
	public static String getExternalStoragePath() {
		String sdDir = null;
		String state=Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			if (Environment.getExternalStorageDirectory().canWrite()) {
				sdDir = Environment.getExternalStorageDirectory().getPath();
			}
		}
		return sdDir;
	}

	/**
	 * Free space is available blocks times block size, e.g. 300 blocks of 4096 bytes give
	 * 1,228,800 bytes, just over the 1,048,576 threshold above.
	 */
	public static long getAvailableStore(String filePath) {
		StatFs statFs = new StatFs(filePath);
		// 获取block的SIZE
		long blocSize = statFs.getBlockSize();
		// 获取BLOCK数量
		long totalBlocks = statFs.getBlockCount();
		// 可使用的Block的数量
		long availaBlock = statFs.getAvailableBlocks();
		return availaBlock * blocSize;
	}
}
