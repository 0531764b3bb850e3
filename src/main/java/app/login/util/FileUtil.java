/*
 * Static helpers for files and streams: write a byte array to a new file, read a file or stream
 * into one string, delete a directory tree, and download a URL into a file. downloadFile chains
 * readAllBytes and saveBytesToFile. The read and write helpers close their streams through
 * closeAll, which rethrows any IOException as a RuntimeException.
 */
package app.login.util;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtil {

    public static void saveBytesToFile(byte[] b, String path, String name) {
        new File(path).mkdirs();
        // StatFs queries the file system holding the directory, so the directory is created first.
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Free space is available blocks times block size; for example, 1000 blocks of 4096 bytes
        // give 4,096,000 bytes, so a 5,000,000-byte array returns here without writing or
        // signalling anything.
        if ((availableBlocks * blockSize) < b.length) {
            return;
        }
        File file = new File(path, name);
        ByteArrayInputStream byteArrayInput = new ByteArrayInputStream(b);
        FileOutputStream fileoutput = null;
        // An existing file is never overwritten; the method returns quietly.
        if (file.exists()) {
            return;
        }
        try {
            file.createNewFile();
            fileoutput = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int index = -1;
            while (-1 != (index = byteArrayInput.read(temp))) {
                fileoutput.write(temp, 0, index);
            }
            fileoutput.flush();
        } catch (Exception ex) {
            // Any failure becomes unchecked, after the finally block has closed both streams.
            throw new RuntimeException(FileUtil.class.getClass().getName(), ex);
        } finally {
            closeAll(byteArrayInput, fileoutput);
        }
    }


    public static boolean exists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }


    public static void closeAll(Closeable... close) {

        // A null or empty array does nothing, and null entries are skipped.
        if (null != close && close.length > 0) {
            for (Closeable closeable : close) {
                if (null != closeable) {
                    try {
                        closeable.close();
                    } catch (IOException ex) {
                        throw new RuntimeException(FileUtil.class.getClass().getName(), ex);
                    }
                }
            }
        }
    }

    public static String readFile(String filePath) {
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(filePath);
        } catch (Exception e) {
            // A missing or unreadable file surfaces as an unchecked exception with the path in its
            // message.
            throw new RuntimeException(FileUtil.class.getName() + "readFile---->" + filePath + " not found");
        }
        return readStreamToString(fs);

    }


    public static String readStreamToString(InputStream inputStream) {

        if (null == inputStream) {
            return null;
        }

        String str = null;
        StringBuilder sb = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            sb = new StringBuilder();
            // readLine strips line terminators, so lines are joined with no separator: lines a and
            // b read back as ab.
            str = br.readLine();
            while (str != null) {
                sb.append(str);
                str = br.readLine();
            }

        } catch (Exception ex) {
            // 读取出错时返回已读取的部分内容
        } finally {
            closeAll(br, inputStream);
        }
        // On a read error the partial text is returned; sb is null only if the reader failed
        // before sb was built.
        return sb != null ? sb.toString() : null;
    }

    public static void deleteRecursively(File file) {

        if (file != null) {
            // Children go first because File.delete removes only empty directories; a null
            // listFiles result skips straight to deleting the entry itself.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; ++i) {
                        deleteRecursively(files[i]);
                    }
                }
            }
            file.delete();
        }
    }

    public static void downloadFile(String Url, String name, String path) throws IOException {
        URL url = new URL(Url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //设置连接超时为20秒
        conn.setConnectTimeout(20000);
        conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        //得到输入流
        InputStream inputStream = conn.getInputStream();
        //获取字节数组
        byte[] getData = readAllBytes(inputStream);
        saveBytesToFile(getData, path, name);
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        // Reads to end of stream in chunks of up to 1024 bytes; inputStream is not closed here.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }
}
