/*
 * Factory for text listeners; Library passes implementations to native instance creation.
 */
package com.pelderia.kray;

public interface EventListener {
    TextStreamListener createTextListener();
}
