package com.pelderia.kray;

public interface TextStreamListener {
    /**
     * Bit flags returned by getTextFlags.
     */
    int KRAY_TEXT_GET_INTERRUPT = 1; // Get: interrupted
    int KRAY_TEXT_GET_UNICODE   = 2; // Get: text string is Unicode

   void   textLine(String text);
   void   textNewLine();
   int    getTextFlags();
   String getTextLine(String prompt);
}
