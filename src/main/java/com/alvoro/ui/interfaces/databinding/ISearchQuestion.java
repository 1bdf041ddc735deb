/*
 * Search result entry with a title and the result count as text.
 */
package com.alvoro.ui.interfaces.databinding;

import java.io.Serializable;

public interface ISearchQuestion extends Serializable {
    String getTitle();
    String getSearchResultNumStr();
}
