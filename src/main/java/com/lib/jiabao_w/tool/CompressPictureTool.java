/*
 * Compresses images with the Luban library into a "picDir" folder under the app's external DCIM
 * files directory and reports through small callback classes. One method handles a single path.
 * The other handles a list and reports only once the number of successes equals the number of
 * input paths. The list method tracks progress in a static counter list, with one slot per call,
 * so concurrent batches do not share a count.
 */
package com.lib.jiabao_w.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

//Luban压缩插件
public class CompressPictureTool {

    /**
     * Each batch call appends one slot and only ever updates that slot; slots are never removed.
     */
    private static List<Integer> sIndexList = new ArrayList<>();

    private static Context sApplicationContext = AppTool.getApp();

    /**
     * Resolved once when the class loads, using the application context from AppTool.
     */
    private static final String PICTURE_DIR = sApplicationContext.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/picDir";


    private CompressPictureTool() {
    }

    public static void compress(final List<String> picPaths, final CompressListener compressListener) {
        String targetDir = PICTURE_DIR;
        File file = new File(targetDir);

        if (!file.exists()) {
            file.mkdirs();
        }
        // The slot index is size - 1, captured now. For example, a third batch gets slot 2 and
        // counts its own successes there.
        sIndexList.add(0);
        int size = sIndexList.size();
        final ArrayList<File> resultList = new ArrayList<>();
        Luban.with(sApplicationContext)
                .load(picPaths)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    //设置回调
                    @Override
                    public void onStart() {
                        compressListener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        resultList.add(file);
                        // For a batch of three paths the slot goes 1, 2, 3, and onSucessed fires
                        // on the third success with all three files. resultList follows completion
                        // order.
                        Integer integer = sIndexList.get(size - 1) + 1;
                        sIndexList.set(size - 1, integer);
                        if (integer == picPaths.size()) {
                            compressListener.onSucessed(resultList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failing image is reported on its own. A batch with any failure
                        // never reaches the path count, so onSucessed is not called for it.
                        compressListener.onError(e);
                    }
                }).launch();

    }

    public static void compress(final String picPath, final CompressListenerSingle compressListener) {
        String targetDir = PICTURE_DIR;
        File file = new File(targetDir);

        if (!file.exists()) {
            file.mkdirs();
        }

        Luban.with(sApplicationContext)
                .load(picPath)
                .ignoreBy(100)
                .setTargetDir(targetDir)
                .setCompressListener(new OnCompressListener() {
                    //设置回调
                    @Override
                    public void onStart() {
                        compressListener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        compressListener.onSucessed(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        compressListener.onError(e);
                    }
                }).launch();

    }

    /**
     * Only onSucessed must be overridden; onStart and onError default to doing nothing.
     */
    public static abstract class CompressListenerSingle {

        /**
         * 压缩前的操作
         */
        public void onStart() {

        }

        /**
         * 压缩结果
         */
        public abstract void onSucessed(File outFile);

        /**
         * 产生异常
         *
         * @param throwable
         */
        public void onError(Throwable throwable) {
        }

    }

    /**
     * Same shape as CompressListenerSingle, but onSucessed receives every output file of a batch
     * at once.
     */
    public static abstract class CompressListener {

        /**
         * 压缩前的操作
         */
        public void onStart() {

        }

        /**
         * 压缩结果
         */
        public abstract void onSucessed(ArrayList<File> file);

        /**
         * 产生异常
         *
         * @param throwable
         */
        public void onError(Throwable throwable) {
        }

    }

}
