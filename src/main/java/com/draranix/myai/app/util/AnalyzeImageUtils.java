/*
 * Stores images and the bundled "best.onnx" model under the app cache directory and declares a
 * native inference method. saveBitmapToCache and saveBytesToCache write into a "photo" subfolder,
 * and copyModelToCache writes into a "model" subfolder. Each helper returns an absolute path, or
 * null after an IOException, so callers must check the result. The native method takes a model
 * path and an image path, and these helpers can supply both.
 */
package com.draranix.myai.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AnalyzeImageUtils {


    /**
     * Implemented in native code. The library that provides it must be loaded before the first
     * call, or the JVM throws UnsatisfiedLinkError.
     */
    public native int infer(String modelPath, String jpgPath);


    /**
     * The file name comes from the current time in milliseconds, so two calls in the same
     * millisecond produce the same path and the second write replaces the first. The quality value
     * 100 has no effect for PNG.
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap) {
        File file = null;
        // 缓存文件目录
        File filesDir = new File(context.getCacheDir(),"photo");
        // 文件名
        String fileName = "myai"+"_"+System.currentTimeMillis()+".jpg";
        // mkdir creates only this one level, because the cache directory itself already exists.
        // Its result is not checked, so a failure shows up as an IOException below and the method
        // returns null.
        if(!filesDir.exists()){
            filesDir.mkdir();
        }
        file = new File(filesDir,fileName);
        FileOutputStream fileOutputStream = null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream);
            fileOutputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this null reaches the caller.
            return null;
        }finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }
    /**
     * Writes the bytes exactly as given, with no decoding. A null array throws a
     * NullPointerException, which is not caught here.
     */
    public static String saveBytesToCache(Context context, byte[] jpgBits) {
        File file = null;
        // 缓存文件目录
        File filesDir = new File(context.getCacheDir(),"photo");
        // 文件名
        String fileName = "myai"+"_"+System.currentTimeMillis()+".jpg";
        if(!filesDir.exists()){
            filesDir.mkdir();
        }
        file = new File(filesDir,fileName);
        FileOutputStream fileOutputStream = null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(jpgBits);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Copies the asset again on every call, overwriting any earlier copy, so its cost grows with
     * the model size.
     */
    public static String copyModelToCache(Context context)  {

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {

            // 获取APK包中assets目录下的模型文件的输入流
            inputStream = context.getAssets().open("best.onnx");

            // 获取应用程序的缓存目录
            File modelFolder = new File(context.getCacheDir(), "model");

            // 如果模型文件夹不存在，则创建文件夹
            if (!modelFolder.exists()) {
                // mkdirs also creates any missing parent directories.
                modelFolder.mkdirs();
            }

            // 创建输出流，指向目标路径
            File modelFile = new File(modelFolder, "best.onnx");
            fileOutputStream = new FileOutputStream(modelFile);

            // 创建缓冲区
            byte[] buffer = new byte[1024];
            int bytesRead;

            // 从输入流读取数据并写入输出流
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }

            // 关闭输入流和输出流
            fileOutputStream.flush();
            // The finally block closes both streams again, which covers the case where an
            // exception skips these lines.
            inputStream.close();
            fileOutputStream.close();

            // 将复制到的缓存文件的绝对路径返回
            return modelFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an IOException was caught above.
        return null;
    }
}
