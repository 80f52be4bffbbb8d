/*
 * Static helpers that keep no state of their own. They scale sizes against
 * AppConstants.densityDpi, choose a storage root, open URLs, and read network or stream data into
 * bytes or UTF-8 text. They also delete directory trees, split strings (plainly, with bracket
 * regions left intact, or into key/value maps), format elapsed time, call methods by reflection
 * and read a channel value from manifest metadata. getImage hands its response stream to
 * readStream, and the map-building split is built on the plain split.
 */
package com.ixlelia.ghzj.main.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Utils {

    /**
     * Integer arithmetic truncates the result; with densityDpi 480, pix2Dip(100) = 100*240/480 =
     * 50. densityDpi is read on every call, so a later change to it changes the results.
     */
    public static int pix2Dip(int pixs){
        return pixs * DisplayMetrics.DENSITY_HIGH /AppConstants.densityDpi;
    }

    /**
     * This is the inverse of pix2Dip; with densityDpi 480, dip2Pix(50) = 480*50/240 = 100.
     */
    public static int dip2Pix(int dip){
        return AppConstants.densityDpi * dip / DisplayMetrics.DENSITY_HIGH;
    }


    public static File getRootFile(Context context){
        // When external storage is mounted, the root is the "lmdg" folder there, created if it is
        // missing. The result of mkdirs is not checked. Otherwise the app's internal files
        // directory is used.
        boolean sdCardExist=Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        File root = null;
        if(sdCardExist){
            root = new File(Environment.getExternalStorageDirectory(), "lmdg");
            if (!root.exists()) {
                root.mkdirs();
            }
        }else{
            root = context.getFilesDir();
        }
        return root;
    }

    public static void openUrl(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static byte[] getImage(String urlpath) throws Exception {

        URL url = new URL(urlpath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");

        //设置超时间为6秒
        conn.setConnectTimeout(6 * 1000);

        byte[] data = null;
        // Any status other than 200 skips reading the body, so the caller gets null instead of an
        // empty array.
        if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
            InputStream inputStream = conn.getInputStream();
            data = Utils.readStream(inputStream);
        }
        conn.disconnect();
        return data;
    }

    /**
     * Copies the stream in 1024-byte chunks until end of stream. It closes the input stream, so
     * the caller must not use that stream again.
     */
    public static byte[] readStream(InputStream inStream) throws Exception{//这个方法是得到图片的字节数组
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();//内存流
        byte[] buffer = new byte[1024];
        int len = 0;
        while( (len=inStream.read(buffer)) != -1){
            outstream.write(buffer, 0, len);//将1024字节数组中的字节写入到内存流中
        }

        outstream.close();
        inStream.close();
        return outstream.toByteArray();
    }


    /**
     * 删除文件或目录
     * @param dir
     */
    public static void delDir(File dir) {
        // Goes depth first: plain files are deleted, subdirectories are handled by a recursive
        // call, and the directory itself is deleted last, once it is empty. The boolean results of
        // delete are ignored.
        if (dir.isDirectory()) {
            File[] files=dir.listFiles();
            for(File f:files){
                if(f.isFile()){
                    f.delete();
                }else{
                    delDir(f);
                }
            }
        }
        dir.delete();
    }


    /**
     * Makes two passes: the first counts separators, the second cuts at each one. Empty pieces are
     * kept, so "a,,b," gives ["a","","b",""], and an empty target gives [""].
     */
    public static String[] split(String target, char separator) {
        int size = target.length();
        int idx=target.indexOf(separator, 0);
        int count = 0;
        while(idx!=-1 && idx<size){
            count++;
            if (idx >= 0) {
                idx++;
            }
            idx = target.indexOf(separator, idx);
        }

        String[] result = new String[count + 1];
        int beginIdx = 0;
        for (int i = 0; i < count; i++) {
            int endIdx = target.indexOf(separator, beginIdx);
            result[i] = target.substring(beginIdx, endIdx);
            beginIdx = endIdx + 1;
        }
        result[count] = target.substring(beginIdx);
        return result;
    }

    /**
     * A separator that falls between exclude_s and exclude_e is not a split point. For example,
     * splitJS("a,{b,c},d", ',', '{', '}') gives ["a","{b,c}","d"]. Nesting is not counted: the
     * first exclude_e ends the protected region.
     */
    public static String[] splitJS(String target, char separator, char exclude_s, char exclude_e) {
        List<String> ss = new ArrayList<String>();
        int i = 0;
        int j = 0;
        boolean b = false;
        for (j = 0;j<target.length();j++) {
            if (target.charAt(j) == separator) {
                if (!b) {
                    ss.add(target.substring(i, j));
                    i = j + 1;
                }
            } else if (target.charAt(j)==exclude_s){
                b = true;
            } else if (target.charAt(j)==exclude_e) {
                b = false;
            }
        }
        ss.add(target.substring(i, j));
        String[] rs = new String[ss.size()];
        int ii = 0;
        for (String s : ss) {
            rs[ii++] = s;
        }
        return rs;
    }



    /**
     * Splits the string on c, then splits each piece on c0. Only pieces that yield exactly two
     * parts become entries, so "a=1&x&b=2=3" with '&' and '=' gives {a=1}. A repeated key keeps
     * its last value.
     */
    public static HashMap<String, String> split(String result, char c, char c0){
        String[] rs = split(result, c);
        HashMap<String, String> ht = new HashMap<String, String>();
        if (rs!=null) {
            for (int i = 0;i<rs.length;i++) {
                String s = rs[i];
                if (s!=null) {
                    String[] ss = split(s, c0);
                    if (ss!= null) {
                        if (ss.length==2) {
                            ht.put(ss[0], ss[1]);
                        }
                    }
                }
            }
        }
        return ht;
    }

    public static String getTimeDistance(long lastTime) {
        String s ;
        // A lastTime of zero always returns the fixed one-minute label and never measures elapsed
        // time.
        if (lastTime == 0) {
            s = "1分钟";
        } else {
            // Elapsed time moves to the next larger unit at each threshold, with a month counted
            // as 30 days and a year as 12 such months. For example, 5400 seconds becomes 90
            // minutes, then 1 hour, so the result is "1小时".
            int d_s = (int) ((System.currentTimeMillis() - lastTime) / (1000));
            if (d_s < 60) {
                s = d_s + "秒";
            } else {
                int d_m = d_s / 60;
                if (d_m < 60) {
                    s = d_m + "分";
                } else {
                    int d_h = d_m / 60;
                    if(d_h < 24){
                        s = d_h + "小时";
                    }else {
                        int d_d = d_h / 24;
                        if(d_d < 30){
                            s = d_d + "天";
                        }else {
                            int d_mh = d_d / 30;
                            if(d_mh < 12){
                                s = d_mh + "月";
                            }else {
                                int d_y = d_mh / 12;
                                s = d_y + "年";
                            }
                        }
                    }
                }
            }
        }
        return s;
    }

    public static void callHiddenWebMethod(Class<?> aClass, String methodName, Object object, Object[] args)
    {
        try {
            // getMethod is given only the name, so it finds only a public method with no
            // parameters, and args are then passed to that method. A missing method or a failed
            // call is logged under a tag that includes the method name.
            Method method = aClass.getMethod(methodName);
            method.invoke(object,args);
        } catch (NoSuchMethodException e) {
            Log.e("No such method: " + methodName, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("Illegal Access: " + methodName, e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("Invocation Target Exception: " + methodName, e.getMessage());
        }
    }


    public static String getContent(InputStream inputStream) throws IOException {
        // Reads into a 1 MB buffer and stops when read returns zero or -1. The stream is closed
        // before the bytes are decoded as UTF-8.
        byte[] buf = new byte[1024 * 1024];
        int off = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while((off = inputStream.read(buf))>0){
            bos.write(buf, 0, off);
        }
        inputStream.close();

        return new String(bos.toByteArray(), "UTF-8");
    }

    public static String getChannelName(Context context){
        // "android" is returned only when the package lookup fails. Otherwise the result is the
        // UMENG_CHANNEL metadata string, which is null if that key is absent.
        String channelName = "android";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e1) {
        }
        return channelName;
    }
}
