/*
 * Keeps one key/value pair per text file in the app's private data directory. saveUserInfo
 * overwrites /data/data/<package>/<fileName>.txt with key##data. getUserInfo reads the whole file
 * back and splits it at the first ## into a map with entries "key" and "data". Both build the path
 * from AppActivity's package name in the same way, so a read must pass the same fileName that was
 * used to save.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：读写手机内存
 */
public class FileManager {
    /**
     * 保存键和数据到手机内存
     *
     * @param key      键
     * @param data     数据
     * @param fileName 文件名（不含后缀）
     * @return 是否保存成功
     */
    public static boolean saveUserInfo(String key, String data, String fileName) {
        // 拼接路径
        String path = "/data/data/" + AppActivity.getInstance().getPackageName() + "/" + fileName + ".txt";
        // Declared outside the try block so the finally block can reach a stream that opened but
        // then failed to write.
        FileOutputStream fos = null;
        boolean result;
        try {
            // 打开输出流
            fos = new FileOutputStream(path);

            // 拼接键和数据
            String content = key + "##" + data;

            // 把数据写到文件
            fos.write(content.getBytes());
            // 刷新
            fos.flush();

            // 关流
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing directory or a write error, is reported as false
            // instead of escaping as an exception.
            result = false;
        } finally {
            // 写入失败时也关流
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 从手机内存中读取键和数据
     *
     * @param fileName 文件名（不含后缀）
     * @return 包含 "key" 与 "data" 的映射，读取失败或为空时返回 null
     */
    public static Map<String, String> getUserInfo(String fileName) {
        // 拼接路径
        String path = "/data/data/" + AppActivity.getInstance().getPackageName() + "/" + fileName + ".txt";
        FileInputStream fis = null;
        try {
            // 打开输入流
            fis = new FileInputStream(path);

            // Decodes with the platform default charset, the same one String.getBytes used when
            // saving, so the text reads back unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            // 读取全部内容，数据可含换行
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[1024];
            int len;
            // read returns -1 only at end of file; each pass appends only the len chars it filled,
            // not the whole 1024-char buffer.
            while ((len = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, len);
            }
            String content = builder.toString();

            // An empty file returns null here without reaching the split.
            if (!TextUtils.isEmpty(content)) {
                // 只按第一个分隔符拆分，数据为空或含分隔符时保持原样
                String[] infos = content.split("##", 2);

                // Example: a file holding isClickNotify##1 gives key=isClickNotify and data=1. A
                // file with no ## splits into one element, so infos[1] throws and the catch leads
                // to null.
                Map<String, String> map = new HashMap<>();
                map.put("key", infos[0]);
                map.put("data", infos[1]);

                return map;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关流
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, which includes a missing file.
        return null;
    }
}
