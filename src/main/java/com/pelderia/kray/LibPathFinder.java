package com.pelderia.kray;

import java.io.File;

// Looks through list of paths, trying to find path containing fileName (optionally inside subDir)

class LibPathFinder extends ClassLoader {
    /**
     * Delegates class loading to the given parent loader.
     */
    LibPathFinder(ClassLoader cl) {
        super(cl);
    }

    /**
     * Returns the directory part of the first readable match, or "" if none.
     */
    public static String findFileInPath(String[] paths, String fileName, String subDir) {
        for (int i = 0; i < paths.length; ++i) {
            File resDir;
            // An empty subDir means the file is looked for directly in each path.
            if (subDir.isEmpty()) {
                resDir = new File(paths[i], fileName);
            } else {
                resDir = new File(paths[i], subDir);
                resDir = new File(resDir, fileName);
            }
            if (resDir.canRead()) {
                String foundPath = resDir.getPath();
                // Keeps the trailing separator, e.g. "lib/res/kray3_rsrc.ka" gives "lib/res/".
                return foundPath.substring(0, foundPath.length() - fileName.length());
            }
        }
        return "";
    }

    /**
     * Splits on the system's path separator, ':' or ';'.
     */
    public static String findFileInLibPath(String fileName, String subDir) {
        // Gets system paths to look for library
        String[] paths = System.getProperty("java.library.path").split(File.pathSeparator);
        return findFileInPath(paths, fileName, subDir);
    }

};
