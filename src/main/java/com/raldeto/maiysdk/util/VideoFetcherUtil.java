/*
 * Lists the regular files directly inside one directory whose names end in ".mp4" in any letter
 * case; subdirectories are not searched.
 */
package com.raldeto.maiysdk.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class VideoFetcherUtil {
    public static List<File> getAllVideos(String rootPath) {
        File rootDir = new File(rootPath);
        // A missing path, or a path that is not a directory, gives an empty list instead of an
        // error.
        if (!rootDir.exists() || !rootDir.isDirectory()) {
            return new ArrayList<>();
        }
        final String[] videoExtensions = {"mp4"};
        File[] files = rootDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                for (String ext : videoExtensions) {
                    if (name.toLowerCase().endsWith("." + ext)) {
                        return true;
                    }
                }
                return false;
            }
        });
        List<File> result = new ArrayList<>();
        // listFiles returns null when the directory cannot be read, and that case also yields an
        // empty list.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    result.add(file);
                }
            }
        }
        return result;
    }
}
