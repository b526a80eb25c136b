/*
 * Loads the Kray native library and its resource directory, keeps the loaded handle in loadedLib,
 * and routes instance creation, parsing and release through it. Loading takes two steps: the
 * shared library is linked by System.load or System.loadLibrary, then KrayLibraryLoad is called on
 * a fresh object with the resource directory, and only a nonzero result stores that object. The
 * static parse and release helpers need a prior successful load, since they call through
 * loadedLib.
 */
package com.pelderia.kray;

import java.io.File;

public class Library {
    protected native int KrayLibraryLoad(String lib_dir);

    protected native int KrayLibraryCreateInstance();

    protected native int KrayLibraryCreateInstanceWithListener(EventListener listener);

    protected native void KrayLibraryReleaseInstance(int id);


    protected native int KrayInstanceParse(int id, String krayScript, String blockName);

    /**
     * Set only by libraryLoadCore on success; null means no usable library.
     */
    protected static Library loadedLib = null;

    public static boolean libraryLoad(String libDir,String libExtension) {
        libraryLoadWrapper(libDir,libExtension);
        return libraryLoadCore(libDir);
    }

    public static boolean libraryLoadFromJavaLibPath() {
        return libraryLoadFromJavaLibPath("");
    }

    public static boolean libraryLoadFromJavaLibPath(String resourcesRelativePath) {
        return  libraryLoadFromJavaLibPath(libraryNameCore(),resourcesRelativePath);
    }

    public static boolean libraryLoadFromJavaLibPath(String libraryName,String resourcesRelativePath) {
        // An earlier success returns at once, so later names or paths are ignored.
        if (loadedLib != null) return  true;
        String libDir = LibPathFinder.findFileInLibPath(resourcesFilename(),resourcesRelativePath); // Searches java.library.path for the resources file
        // A null name skips linking and goes straight to KrayLibraryLoad.
        if (libraryName != null) Library.libraryLoadNative(libraryName);

        return libraryLoadCore(libDir);
    }

    public static Instance createInstanceWithListner(EventListener listener) throws KrayLibraryNotFoundException {
        if (loadedLib == null) Library.libraryLoadFromJavaLibPath();
        if (loadedLib == null) throw new KrayLibraryNotFoundException();

        int instanceId = loadedLib.KrayLibraryCreateInstanceWithListener(listener);
        // Zero from the native side means creation failed, and it is reported the same way as a
        // missing library.
        if (instanceId == 0) throw new KrayLibraryNotFoundException();

        return new Instance(instanceId);
    }

    protected static String libraryNameCore() {
        String sub = System.getProperty("sun.arch.data.model");
        // Example: a property value of 64 gives "kray3c_64"; without the property the name is
        // "kray3".
        return sub!=null ? "kray3c_" + sub : "kray3";
    }

    protected static String libraryFilename(String libExtension) {
        return libraryNameCore() + libExtension;
    }

    protected static String resourcesFilename() {
        return "kray3_rsrc.ka";
    }

    protected static boolean libraryLoadCore(String libDir) {
        Library lib = new Library();
        try {
            if (lib.KrayLibraryLoad(libDir) != 0) {
                loadedLib = lib;
                return true;
            }
        } catch (UnsatisfiedLinkError e) {
            System.out.println("**! KrayLibraryLoad() not found !");
        }

        return false;
    }

    public static void libraryLoadNative(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            System.out.println("**! Kray library not loaded !");
        }
    }

    protected static void libraryLoadWrapper(String libDir,String libExtension) {
        try {
            // Link errors are swallowed here; a failed link surfaces only as false from
            // libraryLoadCore.
            System.load(new File(libDir, libraryFilename(libExtension)).getPath());
        } catch (UnsatisfiedLinkError e) {
        }
    }

    protected static void releaseInstance(int id) {
        loadedLib.KrayLibraryReleaseInstance(id);
    };

    protected static int parse(int id, String krayScript) {
        // Without a block name the block "JNI" is used.
        return loadedLib.KrayInstanceParse(id, krayScript, "JNI");
    };

    protected static int parse(int id, String krayScript, String blockName) {
        return loadedLib.KrayInstanceParse(id, krayScript, blockName);
    };
}
