/*
 * Connects the Kray text stream to two EditTexts, one for output and one for input. The engine
 * calls textLine and textNewLine, which post KrayAndroidTextSetter runnables to the UI thread;
 * those runnables call addLine. On the input side, onKey stores a line when Enter is pressed and
 * notifies this object's monitor. getTextLine blocks on that monitor until a line is stored, then
 * takes it.
 */
package com.pelderia;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelderia.kray.TextStreamListener;

class KrayAndroidTextListener implements View.OnKeyListener, TextStreamListener {
	KrayMainActivity parent;

	/**
	 * Holds the finished lines; lastLine is the unfinished line after them, which textLine
	 * replaces rather than extends.
	 */
	String outputContent = "";
	String lastLine = "";

	EditText input, output;

	public KrayAndroidTextListener(KrayMainActivity p, EditText inputControl, EditText outputControl) {
		parent = p;
		input = inputControl;
		output = outputControl;
	}


	void addLine(KrayAndroidTextSetter s){
		int ol = outputContent.length();
		int limit = 4000;
		// Past 4000 characters only the newest 2000 are kept: ol=4500 keeps substring(2500, 4500).
		if(ol > limit){
			outputContent = outputContent.substring(ol - (limit / 2), ol);
		}
		if(s.newLine)
			outputContent += lastLine + "\n";
		lastLine = s.line;
		if(s.line.length() > 0)
			System.out.println("KrayLog: " + s.line);
		String text = outputContent + lastLine;
		output.setText(text);
		int tl = text.length();
		// Putting the cursor at the end of the text keeps the newest output in view.
		output.setSelection(tl, tl);
	}

	/**
	 * Holds at most one pending line; a second Enter before it is read overwrites the first.
	 */
	String lastInputLine = null;
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_ENTER)) {
			// notify needs the monitor; a line typed before getTextLine waits is kept until it
			// is read.
			synchronized (this) {
				lastInputLine = input.getText().toString();
				input.setText("");
				this.notify();
			}
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.pelderia.kray.TextStreamListener#textLine(java.lang.String)
	 */
	public void textLine(String text) {
		parent.runOnUiThread(new KrayAndroidTextSetter(false, text, this));
	}

	/* (non-Javadoc)
	 * @see com.pelderia.kray.TextStreamListener#textNewLine()
	 */
	public void textNewLine() {
		parent.runOnUiThread(new KrayAndroidTextSetter(true, "", this));
	}

	/* (non-Javadoc)
	 * @see com.pelderia.kray.TextStreamListener#getTextFlags()
	 */
	public int getTextFlags() {
		return KRAY_TEXT_GET_UNICODE;
	}

	public synchronized String getTextLine(String prompt) {
		try {
			while (lastInputLine == null)
				wait();
		} catch (InterruptedException e) {
			// An interrupt returns null and leaves any pending line in place.
			return null;
		}
		String line = lastInputLine;
		lastInputLine = null;
		return line;
	}

}
