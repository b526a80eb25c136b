/*
 * Bridges text stream callbacks to a reader and a print stream, by default the console. Output is
 * printed without added newlines except in textNewLine, and getTextLine prints the prompt, then
 * reads one line.
 */
package com.pelderia.kray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class StdInOutTextStreamListener implements TextStreamListener {
        BufferedReader in;
        PrintStream    out;

        public StdInOutTextStreamListener() {
            in  = new BufferedReader(new InputStreamReader(System.in));
            out = System.out;
        }

        public StdInOutTextStreamListener(BufferedReader iStream, PrintStream oStream) {
            in  = iStream;
            out = oStream;
        }

        public StdInOutTextStreamListener(InputStream iStream, PrintStream oStream) {
            in  = new BufferedReader(new InputStreamReader(iStream));
            out = oStream;
        }

        public void textLine(String text) {
            out.print(text);
        }

        public void textNewLine() {
            out.println();
        }


        /**
         * Reports Unicode text and never sets the interrupt flag.
         */
        public int getTextFlags() {
            return TextStreamListener.KRAY_TEXT_GET_UNICODE;
        }

        public String getTextLine(String prompt) {
            String result = null;
            try {
                out.print(prompt);
                // Yields null at end of input or when reading throws IOException, which is
                // swallowed.
                result = in.readLine();
            } catch (IOException e) { }
    		 return result;
        }
    }
