/*
 * Loads the kray native library from a given folder and from java.library.path, then drives
 * Instance parsing through a listener over in-memory streams. It also checks how LibPathFinder
 * searches path entries. All output goes into one buffer, which JUnit recreates for each test
 * because it builds a new test object each time.
 */
package com.pelderia.kray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** Runs with java.library.path set to the folder of the kray3 stand-in (see pom.xml). */
public class LibraryTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * The reader serves the given input, and the autoflushing PrintStream writes into out. The
     * supplier hands the same listener to the instance.
     */
    private Instance instance(String input) throws KrayLibraryNotFoundException {
        TextStreamListener text = new StdInOutTextStreamListener(
                new BufferedReader(new StringReader(input)), new PrintStream(out, true));
        return Library.createInstanceWithListner(() -> text);
    }

    @Test
    public void loadsFromAFolderAndParsesWithTheDefaultAndANamedBlock() throws Exception {
        assertTrue(Library.libraryLoad(System.getProperty("java.library.path"), ".so"));
        // /proc/self/maps lists the files mapped into this process, so this proves the file was
        // actually loaded.
        assertTrue(Files.readString(Path.of("/proc/self/maps")).contains("/kray3c_64.so"));
        Instance instance = instance("");
        assertEquals(1, instance.parse("render;"));
        // The default block's output is labelled "JNI", while a named block is labelled with its
        // name.
        assertEquals(1, instance.parse("render;", "Scene"));
        instance.release();
        // A second release must neither fail nor write anything.
        instance.release();
        assertEquals("JNI: render;\nScene: render;\n", out.toString());
    }

    @Test
    public void loadsFromTheJavaLibraryPath() throws Exception {
        // Resetting loadedLib keeps the test from depending on a library that an earlier test
        // recorded.
        Library.loadedLib = null;
        assertTrue(Library.libraryLoadFromJavaLibPath());
        assertTrue(Files.readString(Path.of("/proc/self/maps")).contains("/libkray3c_64.so"));
    }

    @Test
    public void consoleOverGivenStreamsReadsLinesAfterAPromptUntilEndOfInput() throws Exception {
        Instance instance = instance("one\ntwo\n");
        // Each read of a line is preceded by "> ", including the last read, which hits end of
        // input. Parse then answers 3.
        assertEquals(3, instance.parse("kray '',3;"));
        instance.release();
        assertEquals("JNI: kray '',3;\n> one\n> two\n> ", out.toString());
    }

    @Test
    public void libPathFinderFindsTheResourcesFileDirectlyOrInASubFolderOfEachLibraryPathEntry() throws Exception {
        File dir = Files.createTempDirectory("kray").toFile();
        File sub = new File(dir, "res");
        sub.mkdir();
        new File(sub, "kray3_rsrc.ka").createNewFile();
        String[] paths = { "/nonexistent", dir.getPath() };
        // Entries that do not exist are skipped. A hit is the folder holding the file, with a
        // trailing separator.
        assertEquals(sub.getPath() + File.separator, LibPathFinder.findFileInPath(paths, "kray3_rsrc.ka", "res"));
        // With no subfolder the file is looked for directly in each entry, and here it is found
        // nowhere, so the answer is "".
        assertEquals("", LibPathFinder.findFileInPath(paths, "kray3_rsrc.ka", ""));
        paths[1] = sub.getPath();
        assertEquals(sub.getPath() + File.separator, LibPathFinder.findFileInPath(paths, "kray3_rsrc.ka", ""));
        String libPath = System.getProperty("java.library.path");
        // findFileInLibPath splits this property on the path separator. The property is JVM-wide,
        // so it is restored in finally.
        System.setProperty("java.library.path", "/nonexistent" + File.pathSeparator + dir.getPath());
        try {
            assertEquals(sub.getPath() + File.separator, LibPathFinder.findFileInLibPath("kray3_rsrc.ka", "res"));
        } finally {
            System.setProperty("java.library.path", libPath);
        }
    }
}
