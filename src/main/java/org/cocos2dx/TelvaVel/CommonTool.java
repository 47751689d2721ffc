/*
 * Provides file, path, intent and version helpers for the game activity. Every helper that touches
 * the activity reads the static ms_curAct, so SetCurrentActivity must run before any of them.
 * getAppDataPath works out the data directory on its first call and keeps it in ms_appDatapath.
 * CheckDataDir, CheckCacheFile and CopyAssetFileToPath all build their paths from that cached
 * directory. CopyCacheFile copies the two packs named respack and scriptpack from the assets, and
 * CheckCacheFile reports whether both are present.
 */
package org.cocos2dx.TelvaVel;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonTool {

    /**
     * The result is true only when both respack and scriptpack exist under the data path.
     * scriptpack is checked only after respack is found.
     */
    static boolean CheckCacheFile()
    {
        boolean bret = false;
        // CheckDataDir returns true on every path, so this branch always runs. bret is reset to
        // false and is set to true only once both entries have been found.
        bret = CheckDataDir();
        Log.d("commontool","CheckCacheFile");
        if(bret)
        {   
            bret = false;

            String strCachePath = getAppDataPath();
            String strResPath = strCachePath + "/respack";
            File filePath =  new File(strResPath);
            if(filePath.exists()) 
            {
                strResPath = strCachePath + "/scriptpack";
                filePath =  new File(strResPath);
                if(filePath.exists()) 
                {
                    bret = true;
                }
            }

        }   
        return bret;
    }

    /**
     * mkdir creates only the last directory level, under the external or internal files directory
     * chosen in getAppDataPath. Its result is ignored, and the method returns true in every case.
     */
    static boolean CheckDataDir()
    {   
        String strDataPath = getAppDataPath();
        File filePath =  new File(strDataPath);
        if(!filePath.exists())
        {   
            filePath.mkdir();
        }   
        return true;
    }   

    /**
     * Copies an asset to the data path under strFileName, overwriting any existing file. Returns
     * false on any exception; the streams opened are closed either way.
     */
    static boolean CopyAssetFileToPath(String strAssetPath,String strFileName)
    {
        boolean bret = false;

        bret = CheckDataDir();
        if(bret)
        {   
            OutputStream fsFileStream = null;
            InputStream fsAssetFileStream = null;
            try
            {   
                Log.d("commontool"," start CopyAssetFileToPath "+ strAssetPath +"    "+ strFileName);
                // FileOutputStream truncates any existing file at this path before the copy
                // begins.
                String strPath = getAppDataPath() + "/" + strFileName;

                fsFileStream = new FileOutputStream(strPath);
                fsAssetFileStream = ms_curAct.getAssets().open(strAssetPath);
                // The copy moves data in 1024-byte chunks and stops when read returns 0 or -1. For
                // example, a 2500-byte asset is written as 1024, 1024 and 452 bytes, and then read
                // returns -1.
                byte[] pBuffer = new byte[1024];
                int nLen = fsAssetFileStream.read(pBuffer);
                while(nLen > 0)
                {   
                    fsFileStream.write(pBuffer, 0, nLen);
                    nLen = fsAssetFileStream.read(pBuffer);
                }   
                fsFileStream.flush();
                fsAssetFileStream.close();
                fsFileStream.close();
                Log.d("commontool"," success CopyAssetFileToPath " +strFileName);
                // The finally block still runs after this return.
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.d("commontool"," fail CopyAssetFileToPath " +strFileName);
                bret = false;
            }
            finally
            {
                try
                {
                    if(fsAssetFileStream != null)
                        fsAssetFileStream.close();
                    if(fsFileStream != null)
                        fsFileStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bret;
    }

    /**
     * Copies the same two names that CheckCacheFile looks for. scriptpack is copied only if
     * respack succeeded, so a failure on scriptpack leaves respack copied but still returns false.
     */
    static boolean CopyCacheFile()
    {   
        boolean bret = false;
        Log.d("commontool","CopyCacheFile");

        bret = CopyAssetFileToPath("respack","respack");
        if(bret)
            bret = CopyAssetFileToPath("scriptpack","scriptpack");

        return bret;
    }   

    /**
     * Sends an ACTION_VIEW intent through the current activity. It returns false even when the
     * intent is started. startActivity throws ActivityNotFoundException if no app can handle the
     * URI.
     */
    static boolean openUrl(String url) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse(url));
        ms_curAct.startActivity(mIntent);
        return false;
    }

    public static void goInstallApk(String strApkPath) {
        Log.d("commontool","goInstallApk "+strApkPath);
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setDataAndType(Uri.parse("file://" + strApkPath),
                "application/vnd.android.package-archive");
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ms_curAct.startActivity(mIntent);
    }

    /**
     * Prefers the app's external files directory and falls back to the internal files directory
     * when getExternalFilesDir returns null. In both cases "/telvavel" is appended, and the result
     * is kept for every later call.
     */
    public static String  getAppDataPath()
    {
        if(ms_appDatapath == "")
        {
            File sdFile = ms_curAct.getExternalFilesDir(null);
            if(null != sdFile)
            {
                String strDataPath = sdFile.getPath();
                ms_appDatapath = strDataPath+"/telvavel";
            }
            else
            {
                File file = ms_curAct.getFilesDir();
                String strDataPath =  file.getAbsolutePath();
                ms_appDatapath = strDataPath+"/telvavel";
            }
        }
        return ms_appDatapath;
    }

    /**
     * Unlike getAppDataPath, this value is not cached, has no internal fallback and adds no
     * "/telvavel" suffix. It returns an empty string when external storage is unavailable, and
     * otherwise returns the path with a trailing slash.
     */
    public static String getAppCachePath()
    {
        String strCachePath = "";
        File sdFile = ms_curAct.getExternalFilesDir(null);
        if(null != sdFile)
        {
            strCachePath = sdFile.getAbsolutePath();
            strCachePath += "/";
        }
        return strCachePath;
    }

    public static float getAppVersion() {
        PackageManager pm = ms_curAct.getPackageManager();
        float f = 1.0f;
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(
                    ms_curAct.getPackageName(), 0);
            // The versionName must parse as a float. For example, "2.5" gives 2.5f, while "1.2.3"
            // throws, is caught, and leaves the default of 1.0f.
            f = Float.parseFloat(mPackageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * Must be called before any other method here, because each of them dereferences ms_curAct.
     */
    static void SetCurrentActivity(TelvaVel act)
    {
        ms_curAct = act;
    }

    /**
     * An empty string means the data path has not been worked out yet.
     */
    private static String ms_appDatapath = "";
    private static TelvaVel ms_curAct = null;
}
