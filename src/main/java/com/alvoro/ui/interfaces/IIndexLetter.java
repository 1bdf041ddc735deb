/*
 * Declares one method that returns a letter as a String.
 */
package com.alvoro.ui.interfaces;

public interface IIndexLetter {
    String getLetter();
}
