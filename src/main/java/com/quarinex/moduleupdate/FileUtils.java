/*
 * Static helpers for the update module: locating the files directory, cutting a URL down to scheme
 * and host, readable sizes, copying a stream into a file and hex MD5 strings. The methods share no
 * state and can be called in any order.
 */
package com.quarinex.moduleupdate;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class FileUtils {

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    // 根据地址获取网站域名
    public static String getBaseUrl(String str) {
        String newStr = "";// 存放协议部分
        int pos = str.indexOf("://");
        // 若地址带有协议则将其分离
        if (pos != -1) {
            newStr = str.substring(0, pos + 3);
            str = str.substring(pos + 3);
        }
        //获取主机地址
        pos = str.indexOf("/");
        if (pos != -1) {
            str = str.substring(0, pos + 1);
        }
        return newStr + str;
    }

    // 计算文件大小，并获取单位
    public static String formatSize(long size) {
        // The "###.00" pattern always prints two decimals, e.g. 1536 gives "1.50KB". Sizes of
        // 1073741824 and above are formatted in GB.
        DecimalFormat dfor = new DecimalFormat("###.00");
        // Boundaries: 1023 gives 1023bytes, 1024 gives 1.00KB, and 1048576 gives 1.00MB.
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1048576) {
            return dfor.format(size / 1024.0f) + "KB";
        } else if (size < 1073741824) {
            return dfor.format(size / 1024.0f / 1024.0f) + "MB";
        } else {
            return dfor.format(size / 1024.0f / 1024.0f / 1024.0f) + "GB";
        }
    }

    public static void writeStreamToFile(InputStream inputStream, File file) throws IOException {

        // Missing parent directories are created and any existing file is deleted, so old contents
        // are not kept.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (file != null && file.exists()) {
            file.delete();
        }

        FileOutputStream writerStream = new FileOutputStream(file);
        try {
            // Copies in 131072-byte chunks. Both streams are closed here, the output first, and
            // the nested finally still closes the input if closing the output throws.
            byte[] buffer = new byte[2 * 64 * 1024];

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                writerStream.write(buffer, 0, len);
            }

            writerStream.flush();
        } finally {
            try {
                writerStream.close();
            } finally {
                inputStream.close();
            }
        }
    }
    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(value.getBytes());
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal String.hashCode is returned instead of a hex
            // digest.
            return String.valueOf(value.hashCode());
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // 0xFF & turns a negative byte such as -1 into 255, giving ff. A single digit like a
            // is padded to 0a, so each byte adds two characters and a 16-byte digest gives 32.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
